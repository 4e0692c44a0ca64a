// Stand-in for the Facebook Audience Network SDK: a native ad whose parts are plain text and
// placeholder images.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

	public static class Image {
		private final int color;

		Image(int color) {
			this.color = color;
		}
	}

	private final Context context;
	private final String placementId;
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdError error = AdError.check(context, placementId);
				if (error != null)
					listener.onError(NativeAd.this, error);
				else
					listener.onAdLoaded(NativeAd.this);
			}
		});
	}

	/**
	 * The title, body, call to action and images are fixed values in this stub, whereas the SDK
	 * returns what the loaded ad carries.
	 */
	public String getAdTitle() {
		return "Facebook native ad";
	}

	public String getAdBody() {
		return "An ad for placement " + placementId;
	}

	public String getAdSocialContext() {
		return "Sponsored";
	}

	public String getAdCallToAction() {
		return "Learn More";
	}

	public Image getAdIcon() {
		return new Image(Color.BLUE);
	}

	public Image getAdCoverImage() {
		return new Image(Color.LTGRAY);
	}

	/**
	 * Nothing is downloaded here: the view only gets a plain color.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
		imageView.setImageDrawable(new ColorDrawable(image.color));
	}

	public void registerViewForInteraction(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onAdClicked(NativeAd.this);
			}
		});
	}
}
