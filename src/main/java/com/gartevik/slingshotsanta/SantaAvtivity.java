/*
 * Sets up the game on Android. At creation it picks the art set from the display's longer and
 * shorter sides and starts the libgdx Game. It then fills the shared UpdateState and starts a
 * StatReportTask with the device id, model, version code and the game's ad manager. The update
 * dialogs and the store page are built through runOnUiThread, so any thread can ask for them.
 */
package com.gartevik.slingshotsanta;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.gartevik.slingshotsanta.data.vo.StatReporterVO;
import com.gartevik.slingshotsanta.manager.StatReportTask;
import com.gartevik.slingshotsanta.manager.UpdateState;

/**
 * The game's activity: picks the art set from the display, starts the game and reports to the
 * stats server, whose answer may ask for an update.
 */
public class SantaAvtivity extends AndroidApplication {
    public Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer side is passed as width and the shorter as height, so the art set is picked
        // the same in portrait and landscape; a 720x1280 display gives (1280, 720).
        setScreenSize(Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        // setScreenSize has already run here, so the AdManager factors are set before initialize
        // starts the game.
        game = new Game(this);
        initialize(game, false);

        UpdateState updateState = UpdateState.getInstance();
        updateState.activity = this;
        try {
            // Only the app's own package is looked up, so the checked exception is rethrown
            // unchecked rather than handled.
            updateState.currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        StatReporterVO report = new StatReporterVO();
        report.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        report.model = Build.MODEL;
        report.version = String.valueOf(updateState.currentVersion);
        // The report carries the game's ad manager, so the stats answer can reach its settings.
        report.adManager = game.ads;
        new StatReportTask().execute(report);
    }

    /**
     * The landscape screen's height picks the art set: 800 and up the 1280x800 set, 480 and up the
     * 800x480 set, anything smaller the 480x320 one.
     */
    static void setScreenSize(int width, int height) {
        // Example: a display with a shorter side of 720 is under 800 but at least 480, so {480,
        // 800} is chosen.
        AdManager.screenSize = height >= 800 ? new int[]{800, 1280} : height >= 480 ? new int[]{480, 800} : new int[]{320, 480};
        // With {480, 800}, x = 1 and y = 1; with {320, 480}, x = 0.6 and y about 0.667; with {800,
        // 1280}, x = 1.6 and y about 1.667.
        float x = AdManager.screenSize[1] / 800f;
        float y = AdManager.screenSize[0] / 480f;
        AdManager.scaleX = AdManager.unitWidth = AdManager.uiScaleX = AdManager.paddingX = x;
        AdManager.scaleY = AdManager.unitHeight = AdManager.uiScaleY = AdManager.paddingY = y;
        // The font and general scales follow the height factor y; heightScale, widthScale, uiScale
        // and gameScale are left as they are.
        AdManager.offsetScale = AdManager.aspectScale = AdManager.scale = AdManager.scaleD = AdManager.fontScale = y;
    }

    public void showUpdateDialog() {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, (dialog, which) -> openStorePage())
                .setNegativeButton(R.string.update_later, null)
                .show());
    }

    /**
     * Cannot be dismissed: the only way on is the store.
     */
    public void showForceUpdateDialog() {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_forced_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    openStorePage();
                    // The dialog cannot be dismissed, so finishing after opening the store leaves
                    // no way back into the game.
                    finish();
                })
                .show());
    }

    public void openStorePage() {
        // The market: link goes to whatever app handles it; with none, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
