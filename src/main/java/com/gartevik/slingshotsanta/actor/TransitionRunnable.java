package com.gartevik.slingshotsanta.actor;

final class TransitionRunnable implements Runnable {
	final TransitionCallback owner;
	
	TransitionRunnable(TransitionCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// The loaded menu pack is fetched before the new MenuScreen is constructed.
		owner.menu.game.game.resourceManager.fetchMenuPack();
		owner.menu.game.game.setScreen(new com.gartevik.slingshotsanta.screen.MenuScreen(owner.menu.game.game));					
	}
}
