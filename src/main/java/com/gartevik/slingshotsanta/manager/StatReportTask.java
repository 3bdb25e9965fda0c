/*
 * Sends one device report on a background thread and applies the server's key=value reply to ad
 * settings, a stored preference and the shared UpdateState. doInBackground reads only the first
 * StatReporterVO, issues a GET, joins the body into one string and walks its pairs, then may show
 * an update dialog. Any exception, from the network or from a non-numeric value, ends the work
 * early and is only printed.
 */
package com.gartevik.slingshotsanta.manager;

import android.os.AsyncTask;

import com.badlogic.gdx.Gdx;
import com.gartevik.slingshotsanta.data.vo.StatReporterVO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class StatReportTask extends AsyncTask<StatReporterVO, Object, Void> {
	private AdManager adManager;

	@Override
	protected final Void doInBackground(StatReporterVO... params) {

		String androidId = params[0].androidId;
		String model = params[0].model;
		String version = params[0].version;
		// Kept in a field; the parsed reply writes its settings onto this object.
		adManager = params[0].adManager;

		try {
			// Only the model is URL-encoded; androidId and version go in as given, and the random
			// rnd value makes each request URL different.
			HttpClient httpclient = new DefaultHttpClient();
			// The "stats.url" setting points the report at another server.
			String url = System.getProperty("stats.url", "http://stats.example/ios/event.php")
					+ "?app_id=26"
					+ "&udid=" + androidId + "&model="
					+ URLEncoder.encode("Android " + model) + "&version="
					+ version + "&rnd=" + Math.random();
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = null;
			StringBuffer stb = new StringBuffer("");
			String ls = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				stb.append(line + ls);
			}
			reader.close();
			// Lines were joined with the line separator, so removing \n and \r runs them together
			// into one string.
			String responseString = stb.toString().replaceAll("\n", "");
			responseString = responseString.replaceAll("\r", "");
			int newVersion=0;
			
			if(responseString.length()>0){
				
				// The response is a list of key=value pairs separated by '&'.
				String[] splitters = responseString.split("&");
				boolean forceUpdate = false;
				for (int i = 0; i < splitters.length; i++) {
					
					// Only the text between the first and second '=' is the value: "a=b=c" gives
					// "b".
					String[] dataSplit = splitters[i].split("=");
					if (dataSplit.length < 2) continue;
					String key = dataSplit[0];
					String value =dataSplit[1];
					
					if(key.equalsIgnoreCase("ad_type")) {
						adManager.adNetwork = value.trim();							
					}
					if(key.equalsIgnoreCase("version"))
					{
						// A non-numeric value throws here or in the other numeric keys, and the
						// outer catch stops the remaining pairs; pairs handled earlier keep their
						// effect.
						newVersion = Integer.valueOf(value.trim());
						UpdateState.getInstance().latestVersion = newVersion;					
					}
					if(key.equalsIgnoreCase("force_update"))
					{
						forceUpdate = Integer.valueOf(value.trim()) == 1;							
					}
					
					if(key.equalsIgnoreCase("directory_exit")){
						if(Integer.valueOf(value.trim())==1){
							adManager.directoryExit = true;
						}else{
							adManager.directoryExit = false;
						}
					}
					if(key.equalsIgnoreCase("hide_ad")){
						if(Integer.valueOf(value.trim())==1){
							adManager.adsHidden = true;
						}else{
							adManager.adsHidden = false;
						}
					}
					if(key.equalsIgnoreCase("hide_ad_buddiz")){
						if(Integer.valueOf(value.trim())==1){
							adManager.adBuddizSuppressed = true;
						}else{
							adManager.adBuddizSuppressed = false;
						}
					}
					if(key.equalsIgnoreCase("admobe_key")) {
						adManager.bannerAdUnitId = value.trim();							
						// The banner reload is posted to the UI thread; the interstitial key below
						// does the same.
						adManager.activity.runOnUiThread(new ReloadBannerTask(adManager));						
					}
					if(key.equalsIgnoreCase("i_admobe_key")) {
						adManager.interstitialAdUnitId = value.trim();							
						adManager.activity.runOnUiThread(new InterstitialReloadTask(adManager));						
					}
					if(key.equalsIgnoreCase("prime_ad_percentage")) {
						adManager.interstitialChancePercent = Integer.parseInt(value.trim());													
					}
					if(key.equalsIgnoreCase("xplode")) {
						if(Integer.valueOf(value.trim())==1){
							adManager.xplodeEnabled = true;
						}else{
							adManager.xplodeEnabled = false;
						}
						// Stored under "SANTA" and flushed at once so the flag survives a restart.
						Gdx.app.getPreferences("SANTA").putBoolean("isXplodeOn", adManager.xplodeEnabled);
						Gdx.app.getPreferences("SANTA").flush();
					}
				}
				// Only a version key above zero applies forceUpdate or shows a dialog: with
				// currentVersion 10, "version=12&force_update=1" shows the forced dialog, and
				// "version=10" shows none.
				if(newVersion > 0){
					UpdateState updateState = UpdateState.getInstance();
					updateState.forceUpdate = forceUpdate;
					
					if(updateState.currentVersion<updateState.latestVersion){
						if(updateState.forceUpdate){
							updateState.activity.showForceUpdateDialog();
						}else{
							updateState.activity.showUpdateDialog();
						}
					}
				}
				
			}
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
