// Stand-in for the Facebook Audience Network SDK: a banner, a plain text view once it fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private final String placementId;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (AdError.check(getContext(), placementId) == null)
					setText("Facebook ad");
			}
		});
	}

	public void destroy() {
		setText("");
	}
}
