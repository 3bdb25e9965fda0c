package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * The level-complete panel's button: hides the panel and moves on to the next level.
 */
final class NextLevelListener implements Button.ClickListener {
    final SlideHintActor panel;

    NextLevelListener(SlideHintActor panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(Button button) {
        panel.visible = false;
        panel.level.nextLevel();
    }
}
