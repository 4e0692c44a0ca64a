// Stand-in for the RevMob SDK: a session that makes full-screen ads, link ads and a banner. Its ads
// fill while the device is online. Listeners may be null.
package com.revmob;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;

public class RevMob {

	private RevMobBanner banner;

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		return new RevMobFullscreen(activity, listener);
	}

	/**
	 * The listener is ignored in this stub, so link ads report nothing back, unlike the SDK.
	 */
	public RevMobLink createAdLink(Activity activity, RevMobAdsListener listener) {
		return new RevMobLink(activity);
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner(activity);
	}

	public void showBanner(Activity activity, int gravity) {
		showBanner(activity, gravity, null, null);
	}

	/**
	 * The placementId and listener are ignored in this stub; one banner per session is created and
	 * then reused.
	 */
	public void showBanner(Activity activity, int gravity, String placementId, RevMobAdsListener listener) {
		if (banner == null) {
			banner = createBanner(activity);
			activity.addContentView(banner, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		}
		banner.setVisibility(android.view.View.VISIBLE);
	}

	public void hideBanner(Activity activity) {
		if (banner != null)
			banner.setVisibility(android.view.View.GONE);
	}
}
