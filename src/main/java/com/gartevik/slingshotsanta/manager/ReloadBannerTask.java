package com.gartevik.slingshotsanta.manager;

/**
 * Loads the banner's unit id on the UI thread.
 */
final class ReloadBannerTask implements Runnable {
    final AdManager adManager;

    ReloadBannerTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        adManager.banner.load(adManager.bannerAdUnitId);
    }
}
