/*
 * Holds the ad settings and the banner and interstitial objects for one activity. setVisible
 * records in active whether ads were asked for, and shows the banner only if ads are not hidden.
 * refresh posts a ReloadBannerTask to the activity's UI thread.
 */
package com.gartevik.slingshotsanta.manager;

import com.gartevik.slingshotsanta.SantaAvtivity;

import ads.Banner;
import ads.Interstitial;

/**
 * Places and shows the banner and holds the ad settings that the stats answer sets. hide_ad
 * (adsHidden) keeps the banner hidden.
 */
public final class AdManager {
    public SantaAvtivity activity;
    public String adNetwork = "";
    public boolean directoryExit;
    public boolean adsHidden;
    public boolean adBuddizSuppressed;
    public boolean xplodeEnabled;
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    public int interstitialChancePercent;
    public boolean active;
    public final Banner banner = new Banner();
    public final Interstitial interstitial = new Interstitial();

    public AdManager(SantaAvtivity activity) {
        this.activity = activity;
    }

    public void setPlacement(int placement) {
        banner.setPlacement(placement);
    }

    public void setVisible(boolean visible) {
        active = visible;
        // Example: setVisible(true) with adsHidden true keeps the banner hidden while active still
        // turns true.
        banner.setVisible(visible && !adsHidden);
    }

    public void refresh() {
        activity.runOnUiThread(new ReloadBannerTask(this));
    }
}
