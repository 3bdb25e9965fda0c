package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class HudRevealListener implements OnActionCompleted {
        final MainMenuScreen screen;

        HudRevealListener(MainMenuScreen screen) {
                this.screen = screen;
        }

        @Override
        public final void completed(Action action) {
                // There is no null check here, so the ads must exist when the action completes.
                this.screen.game.ads.setPlacement(1);
                this.screen.game.ads.setVisible(true);
        }
}
