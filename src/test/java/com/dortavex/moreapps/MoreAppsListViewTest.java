/*
 * Tests the more-apps screen reached from the hack screen's menu: the offer list, its rows and
 * icons, item clicks and closing, and the alerts for a failed fetch or no network.
 */
package com.dortavex.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvidor.lifehacks.AppTest;
import com.ralvidor.lifehacks.HacksActivity;
import com.sm.lib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreAppsListViewTest extends AppTest {

	/**
	 * Selects the moreapps menu item, then builds whichever activity that selection started.
	 */
	static MoreAppsListView openFromMenu(HacksActivity hacks) {
		hacks.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(com.quavomex.lifehacks.R.id.moreapps));
		return next(hacks);
	}

	@Test
	public void listsOffersWithIconsAndOpensThem() throws Exception {
		MoreAppsListView moreApps = openFromMenu(launch());
		ListView list = moreApps.findViewById(R.id.list);
		// The adapter is set only after the background fetch, so the main looper is idled until it
		// appears.
		waitFor(() -> list.getAdapter() != null);
		assertTrue(server.requests.contains("admin.appnext.com/offerWallApi.aspx?id=YOUR_MORE_APP_ID&cnt=100&type=json&cat=Entertainment"));
		// The app's own entry is left out of its list.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Puzzle Garden", ((TextView) row.findViewById(R.id.title)).getText());
		assertEquals("Grow a garden by solving small logic puzzles.", ((TextView) row.findViewById(R.id.desc)).getText());
		// LazyAdapter's download thread posts the bitmap to the UI thread, and waitFor's idling
		// lets that post run.
		waitFor(() -> ((ImageView) row.findViewById(R.id.list_image)).getDrawable() != null);

		shadowOf(list).performItemClick(0);
		assertEquals("market://details?id=com.example.puzzlegarden", shadowOf(moreApps).getNextStartedActivity().getDataString());
		// A bare ACTION_DOWN on the close view is enough to finish the screen.
		moreApps.findViewById(R.id.close).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(moreApps.isFinishing());
	}

	@Test
	public void offlineOrABadAnswerGivesAnAlert() throws Exception {
		HacksActivity hacks = launch();
		networkFails();
		MoreAppsListView moreApps = openFromMenu(hacks);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Unexpected error !!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The next visit fetches again.
		server.useAsProxy();
		ListView list = openFromMenu(hacks).findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		offline();
		// Rebuilding the screen with the same intent while offline shows the connection alert,
		// even after a load has already succeeded.
		org.robolectric.Robolectric.buildActivity(MoreAppsListView.class, moreApps.getIntent()).setup();
		assertEquals("Please check internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
