// Stand-in for the StartApp SDK: a banner that loads when made, a plain text view once it fills.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.StartAppSDK;

public class Banner extends TextView {

	public Banner(Context context, final BannerListener listener) {
		super(context);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(Banner.this);
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (StartAppSDK.canFill(getContext())) {
					setText("StartApp ad");
					listener.onReceiveAd(Banner.this);
				} else {
					listener.onFailedToReceiveAd(Banner.this);
				}
			}
		});
	}
}
