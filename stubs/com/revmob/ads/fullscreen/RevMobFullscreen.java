// Stand-in for the RevMob SDK: a full-screen ad, loaded when made and shown as a plain dialog;
// show() before it has loaded shows it as soon as it loads.
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {

	private final Activity activity;
	private final RevMobAdsListener listener;
	private boolean loaded;
	private boolean showWhenLoaded;

	public RevMobFullscreen(final Activity activity, final RevMobAdsListener listener) {
		this.activity = activity;
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = RevMob.isOnline(activity);
				if (listener != null && loaded)
					listener.onRevMobAdReceived();
				else if (listener != null)
					listener.onRevMobAdNotReceived("No connection");
				if (loaded && showWhenLoaded)
					show();
			}
		});
	}

	public void show() {
		if (!loaded) {
			showWhenLoaded = true;
			return;
		}
		showWhenLoaded = false;
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("RevMob ad");
		dialog.show();
		if (listener != null)
			listener.onRevMobAdDisplayed();
	}
}
