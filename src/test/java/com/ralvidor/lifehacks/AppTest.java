package com.ralvidor.lifehacks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dortavex.moreapps.MoreAppsListView;
import com.sm.fullAds.FullAdsBridge;
import com.sm.fullAds.FullScreenAdvertisment;
import com.sm.ownsplash.OwnSplash;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Runs each test against the stand-in server, from the state a fresh process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null)
			server = StubServer.start(0, new File("stubs/data"));
		server.useAsProxy();
		server.requests.clear();
		MainActivity.fullAdsBridge = null;
		MainActivity.isLibLoaded = false;
		HacksActivity.adsCounter = 0;
		HacksActivity.isAdsLoadingProgress = false;
		FullAdsBridge.fullAdsCounter = 0;
		FullAdsBridge.isFullAdsInPRocess = false;
		FullScreenAdvertisment.smAdsType = 0;
		FullScreenAdvertisment.fullAdsBitmap = null;
		FullScreenAdvertisment.AdsImageHTML = null;
		OwnSplash.smSPlash = false;
		OwnSplash.finishDueTimeOut = false;
		MoreAppsListView.appsList = null;
	}

	/** Points the app's http requests at a port where nothing answers. */
	protected static void networkFails() {
		System.setProperty("http.proxyPort", "1");
	}

	/** Takes the device off every network. */
	protected static void offline() {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.clearAllNetworks();
		cm.setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The launcher's start: MainActivity, its ads set-up and 2 s splash, then the hack screen. */
	protected static HacksActivity launch() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The splash runs in virtual time; the own full ad it gives time to arrive comes in real time.
		waitFor(() -> MainActivity.isLibLoaded && FullScreenAdvertisment.smAdsType != 0);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(main.isFinishing());
		return next(main);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
