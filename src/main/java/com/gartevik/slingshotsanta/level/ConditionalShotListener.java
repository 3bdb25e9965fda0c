package com.gartevik.slingshotsanta.level;

import com.gartevik.slingshotsanta.event.Callback;

final class ConditionalShotListener implements Callback {
        private final boolean aPlus;
        final LevelScreen level;

        ConditionalShotListener(LevelScreen level, boolean aPlus) {
                this.level = level;
                this.aPlus = aPlus;
        }

        @Override
        public final void onComplete() {
                // Shows the level-complete panel with the A+ flag. The ads refresh only past level
                // index 4 with an activity, and any exception is swallowed.
                if (this.level.hud != null) {
                        try {
                                this.level.hud.setSlideHintVisible(this.aPlus);
                                if (this.level.game.activity != null && this.level.data.currentLevel.index > 4) {
                                        this.level.game.ads.refresh();
                                }
                        } catch (Exception e) {
                        }
                }
        }
}
