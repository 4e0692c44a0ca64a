/*
 * Builds a vertical layout with a Close button on top and the full-screen ad below it. The ad is
 * read from FullScreenAdvertisment's static fields, which its fetch must already have filled.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the library's own full-screen ad, the image or the HTML, with a button that closes it.
 */
public class FullAddScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing finishes only this activity.
				finish();
			}
		});
		layout.addView(close);
		// Type 2 shows the downloaded bitmap. Every other type, including 0 before anything has
		// loaded, goes to the HTML branch.
		if (FullScreenAdvertisment.smAdsType == 2) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(FullScreenAdvertisment.fullAdsBitmap);
			layout.addView(imageView);
		} else {
			WebView webView = new WebView(this);
			webView.loadDataWithBaseURL("", FullScreenAdvertisment.AdsImageHTML, "text/html", "UTF-8", "");
			layout.addView(webView);
		}
		setContentView(layout);
	}
}
