package com.gartevik.slingshotsanta.actor;

final class TransitionRunnable implements Runnable {
	final TransitionCallback owner;
	
	TransitionRunnable(TransitionCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// The loaded menu pack is fetched before the new MenuScreen is constructed.
		owner.menu.level.game.resourceManager.fetchMenuPack();
		owner.menu.level.game.setScreen(new com.gartevik.slingshotsanta.screen.MenuScreen(owner.menu.level.game));					
	}
}
