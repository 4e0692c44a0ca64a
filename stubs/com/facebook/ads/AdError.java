// Stand-in for the Facebook Audience Network SDK: why an ad did not load. An ad needs a
// placement id and a connection; without either it fails with one of these.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdError {

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** The error a request for this placement meets now, or null when it fills. */
	static AdError check(Context context, String placementId) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return new AdError(1000, "Network Error");
		if (placementId == null || placementId.trim().length() == 0)
			return new AdError(1001, "No Fill");
		return null;
	}
}
