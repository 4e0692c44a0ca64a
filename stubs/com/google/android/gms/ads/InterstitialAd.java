// Stand-in for Google Mobile Ads: a full-screen ad, shown as a plain dialog. The listener is read
// when the answer comes, so it may be set after loadAd.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				int errorCode = adRequest.errorCode(context, adUnitId);
				loaded = errorCode < 0;
				if (loaded)
					listener.onAdLoaded();
				else
					listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Dialog dialog = new Dialog(context);
		dialog.setTitle("AdMob ad");
		dialog.show();
		loaded = false;
	}
}
