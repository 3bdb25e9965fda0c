package com.gartevik.slingshotsanta.level;

import com.gartevik.slingshotsanta.event.Callback;

final class RetryListener implements Callback {
        final LevelScreen game;

        RetryListener(LevelScreen game) {
                this.game = game;
        }

        @Override
        public final void onComplete() {
                // Each completion resets the current shot on this screen.
                this.game.resetShot();
        }
}
