// Stand-in for Google Mobile Ads (the old API this code is written against, which no registry
// serves): callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
