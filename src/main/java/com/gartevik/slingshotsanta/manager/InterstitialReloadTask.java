package com.gartevik.slingshotsanta.manager;

/**
 * Loads the interstitial's unit id on the UI thread.
 */
final class InterstitialReloadTask implements Runnable {
    final AdManager adManager;

    InterstitialReloadTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        adManager.interstitial.load(adManager.interstitialAdUnitId);
    }
}
