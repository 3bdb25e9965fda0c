package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

final class PauseMenuMenuListener implements Button.ClickListener {
	final PauseMenu menu;

	PauseMenuMenuListener(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(Button button) {
		// hide() runs first, which also resumes the level, then restartLevel() is called.
		menu.hide();
		menu.restartLevel();
	}
}
