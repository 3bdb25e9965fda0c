package com.gartevik.slingshotsanta.level;

import com.gartevik.slingshotsanta.event.Callback;

final class ShotCompleteListener implements Callback {
        final LevelScreen level;

        ShotCompleteListener(LevelScreen level) {
                this.level = level;
        }

        @Override
        public final void onComplete() {
                LevelScreen.endIntroPan(this.level);
                // Cleared after endIntroPan runs, so endIntroPan still sees the old cameraSnapped
                // value.
                this.level.cameraSnapped = false;
        }
}
