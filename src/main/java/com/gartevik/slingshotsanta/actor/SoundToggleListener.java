package com.gartevik.slingshotsanta.actor;

import com.gartevik.slingshotsanta.actor.widget.ToggleListener;

final class SoundToggleListener implements ToggleListener {
	final PauseMenu menu;
	
	SoundToggleListener(PauseMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onToggle() {
		// toggle sound on/off
		menu.game.data.progress.soundOn = !menu.game.data.progress.soundOn;
		menu.game.data.progress.save();
		if(menu.game.data.progress.soundOn) {
			menu.game.data.sound.enableSound();
		} else {
			menu.game.data.sound.disableSound();
		}
	}
}
