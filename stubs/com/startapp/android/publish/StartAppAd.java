// Stand-in for the StartApp SDK: a full-screen ad and the splash, shown as plain dialogs.
package com.startapp.android.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd implements Ad {

	private final Context context;
	private boolean ready;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/**
	 * This stub ignores savedInstanceState and shows its splash dialog on every call; the StartApp
	 * SDK uses it to skip the splash on restore.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		if (StartAppSDK.canFill(activity))
			show(activity, "StartApp splash");
	}

	private static void show(Context context, String title) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title);
		dialog.show();
	}

	public boolean isReady() {
		return ready;
	}

	public boolean showAd() {
		if (!ready)
			return false;
		ready = false;
		show(context, "StartApp ad");
		return true;
	}

	public void loadAd(final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = StartAppSDK.canFill(context);
				if (ready)
					listener.onReceiveAd(StartAppAd.this);
				else
					listener.onFailedToReceiveAd(StartAppAd.this);
			}
		});
	}
}
