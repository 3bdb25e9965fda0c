package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;
import com.gartevik.slingshotsanta.actor.FeedbackDialog;

final class PlayButtonListener implements ClickListener {
        private final FeedbackDialog dialog;
        final MainMenuScreen screen;

        PlayButtonListener(MainMenuScreen screen, FeedbackDialog dialog) {
                this.screen = screen;
                this.dialog = dialog;
        }

        @Override
        public final void clicked(Button actor) {
                this.screen.game.openStorePage();
                // A show count of 6 is saved, which ends the review prompts.
                this.screen.game.context.progress.reviewShowCount = 6;
                this.screen.game.context.progress.save();
                // The dialog is hidden only after the store page and the settings change.
                this.dialog.hide();
        }
}
