/*
 * Checks the ads configuration library against the server that AppTest provides. The tracker hit
 * marks the first launch as an install and later launches as opens. A failed configuration
 * download reports false to its callback and leaves adPosition at 0. Event logging reaches the
 * server only while event debugging is on.
 */
package com.sm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvidor.lifehacks.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SMAdsConfigTest extends AppTest {

	@Test
	public void trackingReportsTheInstallOnceThenOpens() throws Exception {
		launch();
		assertTrue(server.requests.contains("www.tracker.example/applinkhits/index.php?id=YOUR_SM_ID&install=1&open=0"));
		// The second launch must count as an open, so the test waits until the tracking preference
		// reads Done before launching again.
		waitFor(() -> "Done".equals(Robolectric.buildActivity(Activity.class).get()
				.getSharedPreferences("SMTracking", 0).getString("Value", null)));
		server.requests.clear();
		launch();
		assertTrue(server.requests.contains("www.tracker.example/applinkhits/index.php?id=YOUR_SM_ID&install=0&open=1"));
	}

	@Test
	public void configurationFailureIsReportedAndEventsOnlyWhileDebugging() throws Exception {
		// The callback arrives asynchronously, so a one-element holder starts at null and waitFor
		// polls until a result is stored.
		Boolean[] loaded = { null };
		networkFails();
		SMAdsConfig.intilizeAdsConfig(Robolectric.buildActivity(Activity.class).setup().get(), "id", result -> loaded[0] = result, 0);
		waitFor(() -> loaded[0] != null);
		assertFalse(loaded[0]);
		assertEquals(0, SMAdsConfig.adPosition);

		server.useAsProxy();
		SMAdsConfig.setEventDebug(false);
		SMAdsConfig.debugLog("id", "0", "1", "0", "0");
		SMAdsConfig.setEventDebug(true);
		SMAdsConfig.debugLog("id", "0", "0", "1", "0");
		String event = "www.smconfig.example/AdsConfig/event.jsp?smid=id&open=0&request=";
		waitFor(() -> server.requests.contains(event + "0&impression=1&failed=0"));
		// The event logged with debugging off must never have reached the server.
		assertFalse(server.requests.contains(event + "1&impression=0&failed=0"));
		SMAdsConfig.setEventDebug(false);
	}
}
