/*
 * Checks the ads library's demo activity and its rate dialog. On creation the demo starts the
 * more-apps list and holds a button and a banner, and the button opens RateUS. RateUS either opens
 * the app's store page or just closes. printKeyHash gives the Base64 SHA-1 digest of the signing
 * signature.
 */
package com.sm.fullAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.dortavex.moreapps.MoreAppsListView;
import com.ralvidor.lifehacks.AppTest;
import com.sm.ads.RateUS;
import com.sm.banner.SMBannerAdsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.MessageDigest;
import java.util.Base64;

public class FullAdsTestActivityTest extends AppTest {

	@Test
	public void demoShowsBannerAndButtonThenMoreAppsOnTop() throws Exception {
		FullAdsTestActivity demo = Robolectric.buildActivity(FullAdsTestActivity.class).setup().get();
		// The first activity the demo starts is the more-apps list, which is asked for 100
		// entries.
		Intent more = shadowOf(demo).getNextStartedActivity();
		assertEquals(MoreAppsListView.class.getName(), more.getComponent().getClassName());
		assertEquals("100", more.getStringExtra("count"));
		assertTrue(demo.linearLayout.getChildAt(1) instanceof SMBannerAdsView);
		// Child 0 of the layout is the button, and child 1 is the banner.
		demo.linearLayout.getChildAt(0).performClick();
		assertEquals(RateUS.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateUsOpensTheStorePageOrCloses() {
		RateUS rate = Robolectric.buildActivity(RateUS.class).setup().get();
		// The positive button starts a market: link for this package and finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.quavomex.lifehacks", shadowOf(rate).getNextStartedActivity().getDataString());
		assertTrue(rate.isFinishing());
		rate = Robolectric.buildActivity(RateUS.class).setup().get();
		// The negative button finishes the activity without starting anything.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(rate).getNextStartedActivity());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void keyHashIsTheBase64ShaOfTheSignature() throws Exception {
		FullAdsTestActivity demo = Robolectric.buildActivity(FullAdsTestActivity.class).setup().get();
		PackageInfo info = shadowOf(demo.getPackageManager()).getInternalMutablePackageInfo(demo.getPackageName());
		// The hex text 0a0b0c gives signature bytes 10, 11 and 12, so the expected value is the
		// SHA-1 digest of those bytes in Base64 followed by a newline.
		info.signatures = new Signature[] { new Signature("0a0b0c") };
		byte[] sha = MessageDigest.getInstance("SHA").digest(new byte[] { 10, 11, 12 });
		assertEquals(Base64.getEncoder().encodeToString(sha) + "\n", FullAdsTestActivity.printKeyHash(demo));
	}
}
