package com.ralvidor.lifehacks;

import com.quavomex.lifehacks.R;
import com.sm.fullAds.FullAdsTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, not a test (left out of the plain test run): the stand-in server, the JVM's
 * http proxy pointed at it, and MainActivity launched as the launcher would; then it prints what
 * the hack screen shows. -Dlaunch=demo opens the ads library's demo screen instead.
 */
public class Launch extends AppTest {

	@Test
	public void start() throws Exception {
		if ("demo".equals(System.getProperty("launch"))) {
			FullAdsTestActivity demo = Robolectric.buildActivity(FullAdsTestActivity.class).setup().get();
			System.out.println("Demo screen: " + demo.getClass().getSimpleName() + ", then " + next(demo).getClass().getSimpleName());
			return;
		}
		HacksActivity hacks = launch();
		System.out.println("Hack: " + text(hacks, R.id.tvmessage));
		System.out.println("Number: " + text(hacks, R.id.cur_itm));
		System.out.println("Total: " + text(hacks, R.id.ttl_itm));
	}
}
