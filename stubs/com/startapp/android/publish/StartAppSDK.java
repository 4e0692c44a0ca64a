// Stand-in for the StartApp SDK: keeps the ids it is started with. Its ads fill once it has an
// app id and the device is online.
package com.startapp.android.publish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StartAppSDK {

	private static String appId = "";

	public static void init(android.app.Activity activity, String developerId, String appId,
			boolean returnAds) {
		StartAppSDK.appId = appId == null ? "" : appId;
	}

	public static boolean canFill(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return appId.length() > 0 && info != null && info.isConnected();
	}
}
