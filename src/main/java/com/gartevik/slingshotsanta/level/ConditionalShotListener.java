package com.gartevik.slingshotsanta.level;

import com.gartevik.slingshotsanta.event.Callback;

final class ConditionalShotListener implements Callback {
        private final boolean enabled;
        final LevelScreen game;

        ConditionalShotListener(LevelScreen game, boolean enabled) {
                this.game = game;
                this.enabled = enabled;
        }

        @Override
        public final void onComplete() {
                // Shows the level-complete panel with the A+ flag. The ads refresh only past level
                // index 4 with an activity, and any exception is swallowed.
                if (this.game.hud != null) {
                        try {
                                this.game.hud.setSlideHintVisible(this.enabled);
                                if (this.game.game.activity != null && this.game.data.currentLevel.index > 4) {
                                        this.game.game.ads.refresh();
                                }
                        } catch (Exception e) {
                        }
                }
        }
}
