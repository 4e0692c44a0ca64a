// Stand-in for the Facebook Audience Network SDK: a full-screen ad, shown as a plain dialog.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdError error = AdError.check(context, placementId);
				loaded = error == null;
				if (error != null)
					listener.onError(InterstitialAd.this, error);
				else
					listener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public boolean show() {
		if (!loaded)
			return false;
		Dialog dialog = new Dialog(context);
		// Unlike the SDK, which opens its own full-screen activity, this stub shows a Dialog
		// titled "Facebook ad", and the tests read that title.
		dialog.setTitle("Facebook ad");
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
		dialog.show();
		listener.onInterstitialDisplayed(this);
		return true;
	}
}
