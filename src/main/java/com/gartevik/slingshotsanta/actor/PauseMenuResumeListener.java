package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

final class PauseMenuResumeListener implements Button.ClickListener {
	final PauseMenu menu;

	PauseMenuResumeListener(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(Button button) {
		// hide() resumes the game and re-enables the box's input.
		menu.hide();
	}
}
