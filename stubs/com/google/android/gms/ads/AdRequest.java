// Stand-in for Google Mobile Ads: an ad request. It fills when the ad unit id is given and the
// device is online; otherwise it fails with one of the error codes below.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** The error code this request for the unit meets now, or -1 when it fills. */
	int errorCode(Context context, String adUnitId) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return ERROR_CODE_NETWORK_ERROR;
		if (adUnitId == null || adUnitId.trim().length() == 0)
			return ERROR_CODE_INVALID_REQUEST;
		return -1;
	}
}
