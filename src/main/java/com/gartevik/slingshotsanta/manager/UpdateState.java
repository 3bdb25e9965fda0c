/*
 * Holds one shared record of the current and latest versions, the force flag and the activity that
 * shows update dialogs, created on first getInstance.
 */
package com.gartevik.slingshotsanta.manager;

import com.gartevik.slingshotsanta.SantaAvtivity;

public final class UpdateState {

	public SantaAvtivity activity;
	public int currentVersion;
	public int latestVersion;
	public boolean forceUpdate = false;

	private static UpdateState instance = null;

	private UpdateState() {

	}

	public static synchronized UpdateState getInstance() {

		if (instance == null) {
			instance = new UpdateState();
		}
		return instance;
	}
}
