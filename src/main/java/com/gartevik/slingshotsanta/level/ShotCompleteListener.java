package com.gartevik.slingshotsanta.level;

import com.gartevik.slingshotsanta.event.Callback;

final class ShotCompleteListener implements Callback {
        final LevelScreen level;

        ShotCompleteListener(LevelScreen level) {
                this.level = level;
        }

        @Override
        public final void onComplete() {
                LevelScreen.finishShot(this.level);
                // Cleared after finishShot runs, so finishShot still sees the old cameraSnapped
                // value.
                this.level.cameraSnapped = false;
        }
}
