/*
 * Checks the banner view that walks CurrentConfiguration.BannerPrefrence. The network codes set
 * there decide which ad view it adds, a network that fails hands over to the next one, and pause
 * and resume reload the own banner. The codes used are 101 StartApp, 102 AdMob, 103 own banner,
 * 105 RevMob and 107 Facebook, as the expected views show.
 */
package com.sm.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvidor.lifehacks.AppTest;
import com.ralvidor.lifehacks.HacksActivity;
import com.revmob.ads.banner.RevMobBanner;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.startapp.android.publish.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class SMBannerAdsViewTest extends AppTest {

	/**
	 * Sets the preference first, then builds the view, and idles the main looper so that the ad
	 * loads posted on it run before the caller looks.
	 */
	static SMBannerAdsView banner(HacksActivity hacks, int... preference) {
		CurrentConfiguration.BannerPrefrence = preference;
		SMBannerAdsView banner = new SMBannerAdsView(hacks, hacks);
		ShadowLooper.idleMainLooper();
		return banner;
	}

	/**
	 * The own banner is child 0, a WebView that turns visible once its content arrives; the HTML
	 * last passed to loadDataWithBaseURL is returned.
	 */
	static String ownBanner(SMBannerAdsView banner) throws Exception {
		WebView web = (WebView) banner.getChildAt(0);
		waitFor(() -> web.getVisibility() == View.VISIBLE);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void ownBannerShowsAnImageOrHtmlAndOpensItsClick() throws Exception {
		HacksActivity hacks = launch();
		SMBannerAdsView banner = banner(hacks, 103);
		assertTrue(ownBanner(banner).contains("<img src=\"http://www.smads.example/images/banner.png\""));
		// A touch on the own banner starts WebViewActivity with the click URL in urlToOpen, and
		// that activity loads the URL into the WebView of its content.
		banner.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent open = shadowOf(hacks).getNextStartedActivity();
		assertEquals("http://www.smads.example/click/banner", open.getStringExtra("urlToOpen"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.smads.example/click/banner", shadowOf(web).getLastLoadedUrl());

		// With SMID "html" the banner must show an anchor to its click link instead of an image.
		SMAdsConfig.SMID = "html";
		assertTrue(ownBanner(banner(hacks, 103)).contains("<a href=\"http://www.smads.example/click/html\">"));
	}

	@Test
	public void failuresMoveOnToTheNextNetwork() throws Exception {
		HacksActivity hacks = launch();
		networkFails();
		StartAppSDK.init(hacks, "", "", true);
		// With the network failing, the order 103, 101, 102 tries the own banner, then StartApp,
		// then AdMob, so three children mean every attempt was added.
		SMBannerAdsView banner = banner(hacks, 103, 101, 102);
		waitFor(() -> banner.getChildCount() == 3);
		assertEquals("", ((TextView) banner.getChildAt(1)).getText().toString());
		// AdMob's text is set by a runnable posted on the main looper, so the looper idles once
		// more before the check.
		ShadowLooper.idleMainLooper();
		assertEquals("AdMob ad", ((TextView) banner.getChildAt(2)).getText().toString());
		assertEquals("Facebook ad", ((TextView) banner(hacks, 107).getChildAt(1)).getText().toString());
	}

	@Test
	public void revMobBannerHidesAndShowsAndOwnBannerResumes() throws Exception {
		HacksActivity hacks = launch();
		SMBannerAdsView banner = banner(hacks, 105);
		ViewGroup content = hacks.findViewById(android.R.id.content);
		// The RevMob banner sits as the last child of the activity's content view, not inside the
		// banner view.
		View revMob = content.getChildAt(content.getChildCount() - 1);
		assertTrue(revMob instanceof RevMobBanner);
		banner.hideRevMob(hacks);
		assertEquals(View.GONE, revMob.getVisibility());
		banner.showRevMob(hacks, Gravity.BOTTOM);
		assertEquals(View.VISIBLE, revMob.getVisibility());
		// Resuming the RevMob banner's view starts no own banner over it.
		banner.resumeBannerAd();
		// Idles for a second so any delayed reload could run; the own banner's WebView must stay
		// hidden afterwards.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10))
			ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getChildAt(0).getVisibility());

		SMBannerAdsView own = banner(hacks, 103);
		ownBanner(own);
		own.pauseBannerAd();
		// Clearing the recorded requests after the pause means the banner.jsp request seen later
		// comes from the resume.
		server.requests.clear();
		own.resumeBannerAd();
		waitFor(() -> server.requests.toString().contains("www.smads.example/SMAds/banner.jsp"));
	}
}
