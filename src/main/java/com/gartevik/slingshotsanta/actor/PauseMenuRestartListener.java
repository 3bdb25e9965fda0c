package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

final class PauseMenuRestartListener implements Button.ClickListener {
	final PauseMenu menu;

	PauseMenuRestartListener(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(Button button) {
		// Starts the asset reload and loading-screen transition in goToMenu().
		menu.goToMenu();
	}
}
