package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;
import com.gartevik.slingshotsanta.actor.FeedbackDialog;

final class PlayButtonListener implements ClickListener {
        private final FeedbackDialog button;
        final MainMenuScreen screen;

        PlayButtonListener(MainMenuScreen screen, FeedbackDialog button) {
                this.screen = screen;
                this.button = button;
        }

        @Override
        public final void clicked(Button actor) {
                this.screen.game.reset();
                // A show count of 6 is saved, which ends the review prompts.
                this.screen.game.context.progress.reviewShowCount = 6;
                this.screen.game.context.progress.save();
                // The dialog is hidden only after the reset and the settings change have run.
                this.button.hide();
        }
}
