/*
 * Drives the hack screen after a full launch: stepping with buttons and swipes, random picks,
 * go-to-number input checks, favourites, copy and share, the menu, the native ad and the banner.
 * The helpers click a view, swipe or pick a menu item, and the click and swipe helpers then idle
 * the main looper so posted work runs before the assertions. Several tests set static
 * HacksActivity state such as currentIndex and adsCounter directly to reach an edge case without
 * many steps.
 */
package com.ralvidor.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quavomex.lifehacks.R;
import com.sm.banner.SMBannerAdsView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.TimeUnit;

public class HacksActivityTest extends AppTest {

	/**
	 * The hack at index 0, shown first after launch. It is also the text expected in favourites
	 * and on the clipboard.
	 */
	static final String FIRST = "Store bananas away from other fruit, because the ethylene gas they release speeds up ripening of everything nearby.";

	static void click(HacksActivity hacks, int id) {
		hacks.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Sends down, a move halfway and up over 100 ms. For example, dx -300 goes from x 200 to -100,
	 * far past the listener's 100 px distance limit, so it counts as a fling left.
	 */
	static void swipe(HacksActivity hacks, float dx, float dy) {
		View view = hacks.findViewById(R.id.tvrellay);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Calls the handler directly with a menu item of that id, without any menu being shown.
	 */
	static void menu(HacksActivity hacks, int id) {
		hacks.onOptionsItemSelected(new RoboMenuItem(id));
	}

	@Test
	public void stepsThroughHacksWithButtonsAndSwipes() throws Exception {
		HacksActivity hacks = launch();
		HacksActivity.adsCounter = -100; // keeps the native ad out of this walk
		assertEquals(FIRST, text(hacks, R.id.tvmessage));
		// There are 995 hacks, so valid indices run from 0 to 994.
		assertEquals("995", text(hacks, R.id.ttl_itm));
		click(hacks, R.id.btprev);
		assertEquals("You are at first item", ShadowToast.getTextOfLatestToast());
		click(hacks, R.id.btnext);
		assertEquals("1", text(hacks, R.id.cur_itm));
		String second = text(hacks, R.id.tvmessage);
		assertNotEquals(FIRST, second);
		// A left swipe steps forward like btnext, and a right swipe steps back.
		swipe(hacks, -300, 0);
		assertEquals("2", text(hacks, R.id.cur_itm));
		swipe(hacks, 300, 0);
		assertEquals(second, text(hacks, R.id.tvmessage));
		// Jumping straight to the last index lets one next click reach the end-of-list toast.
		HacksActivity.currentIndex = 994;
		click(hacks, R.id.btnext);
		assertEquals("You reach at last item", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void randomButtonAndDownwardSwipeShowRandomHacks() throws Exception {
		HacksActivity hacks = launch();
		click(hacks, R.id.rdmnext);
		String shown = text(hacks, R.id.tvmessage);
		assertEquals(String.valueOf(HacksActivity.currentIndex), text(hacks, R.id.cur_itm));
		// -1 is not a valid index, so a value of 0 or more afterwards shows that the downward
		// swipe picked a hack.
		HacksActivity.currentIndex = -1;
		swipe(hacks, 0, 300);
		assertTrue(HacksActivity.currentIndex >= 0);
		assertEquals(String.valueOf(HacksActivity.currentIndex), text(hacks, R.id.cur_itm));
		assertFalse(shown.isEmpty() || text(hacks, R.id.tvmessage).isEmpty());
	}

	@Test
	public void goToANumberChecksTheInput() throws Exception {
		HacksActivity hacks = launch();
		EditText box = hacks.findViewById(R.id.editText1);
		click(hacks, R.id.gotothis);
		assertEquals("Please enter a value first ", ShadowToast.getTextOfLatestToast());
		box.setText("995");
		click(hacks, R.id.gotothis);
		assertEquals("Entered Value is out of range\nPlease enter from 0 to 994", ShadowToast.getTextOfLatestToast());
		// A number beyond the int range gets the same range message rather than an error.
		box.setText("99999999999");
		click(hacks, R.id.gotothis);
		assertEquals("Entered Value is out of range\nPlease enter from 0 to 994", ShadowToast.getTextOfLatestToast());
		// A leading space is accepted, and a valid entry jumps to that hack and clears the box.
		box.setText(" 1");
		click(hacks, R.id.gotothis);
		assertEquals("1", text(hacks, R.id.cur_itm));
		assertEquals(new MySQLiteHelper(hacks).getAllData().get(1).getMessage(), text(hacks, R.id.tvmessage));
		assertEquals("", box.getText().toString());
	}

	@Test
	public void favouritesAreAddedListedOpenedAndRemoved() throws Exception {
		HacksActivity hacks = launch();
		click(hacks, R.id.fav);
		assertEquals("Message added to favorite list", ShadowToast.getTextOfLatestToast());
		assertEquals(FIRST, MainActivity.mysHelper.getFavData().get(0).getMessage());

		// Creates the options menu before selecting favrate, in the order a device would.
		hacks.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(hacks));
		menu(hacks, R.id.favrate);
		FavListActivity list = next(hacks);
		android.widget.ListView listView = list.findViewById(R.id.listfav);
		assertEquals(1, listView.getAdapter().getCount());
		// FavAdapter rows are plain TextViews. This favourite was not saved as "2", so its English
		// message shows.
		assertEquals(FIRST, ((android.widget.TextView) listView.getAdapter().getView(0, null, listView)).getText());
		shadowOf(listView).performItemClick(0);
		HacksActivity favourite = next(list);
		assertEquals(FIRST, text(favourite, R.id.tvmessage));
		// Opened from favourites, the screen steps through the favourites only, which here is one.
		assertEquals("1", text(favourite, R.id.ttl_itm));

		click(favourite, R.id.fav);
		assertEquals("Message Deleted from favorite list", ShadowToast.getTextOfLatestToast());
		assertTrue(MainActivity.mysHelper.getFavData().isEmpty());

		// Back goes from a favourite to the favourites list, and back from there goes to the hack
		// screen.
		favourite.onBackPressed();
		FavListActivity back = next(favourite);
		back.onBackPressed();
		assertEquals(HacksActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

		favourite.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(favourite));
		// On the favourites screen, favrate switches back to the full list of 995.
		menu(favourite, R.id.favrate);
		assertEquals("995", text(favourite, R.id.ttl_itm));
	}

	@Test
	public void copySharesAndOpens() throws Exception {
		HacksActivity hacks = launch();
		ClipboardManager clipboard = (ClipboardManager) hacks.getSystemService(Context.CLIPBOARD_SERVICE);
		click(hacks, R.id.copy);
		assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText());
		click(hacks, R.id.btnext);
		String hack = text(hacks, R.id.tvmessage);
		click(hacks, R.id.copy);
		assertEquals("Message copied to clipboard", ShadowToast.getTextOfLatestToast());
		assertEquals(hack, clipboard.getPrimaryClip().getItemAt(0).getText());

		// Share starts a chooser that wraps the send intent, whose text is the hack followed by
		// the download line.
		click(hacks, R.id.share);
		Intent chooser = shadowOf(hacks).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(hack + " Download and enjoy Life Hacks From https://play.google.com/store/apps/details?id=com.quavomex.lifehacks",
				send.getStringExtra(Intent.EXTRA_TEXT));

		// Without the com.whatsapp package installed the button only shows a toast. Once the
		// package is installed, the wrapped intent is aimed at it.
		click(hacks, R.id.whatsapp);
		assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(hacks.getPackageManager()).installPackage(whatsapp);
		click(hacks, R.id.whatsapp);
		send = shadowOf(hacks).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", send.getPackage());

		click(hacks, R.id.fb);
		String url = shadowOf(hacks).getNextStartedActivity().getDataString();
		assertTrue(url, url.startsWith("http://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&link="));
		// The hack goes into the feed URL's description, URL-encoded as UTF-8.
		assertTrue(url, url.contains("&description=" + java.net.URLEncoder.encode(hack, "utf-8")));
	}

	@Test
	public void menuRatesAndSendsFeedback() throws Exception {
		HacksActivity hacks = launch();
		menu(hacks, R.id.rateus);
		assertEquals("market://details?id=com.quavomex.lifehacks", shadowOf(hacks).getNextStartedActivity().getDataString());
		menu(hacks, R.id.feedback);
		Intent mail = shadowOf(hacks).getNextStartedActivity();
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback Life Hacks ["));
		// Offline, rate us shows a toast instead of opening the store.
		offline();
		menu(hacks, R.id.rateus);
		assertEquals("check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nativeAdShowsAfterThreeOrFourStepsAndHidesOnTheNext() throws Exception {
		HacksActivity hacks = launch();
		View ad = hacks.findViewById(R.id.native_ad_container);
		// Stops as soon as the ad shows, taking at most four steps.
		for (int i = 0; i < 4 && ad.getVisibility() != View.VISIBLE; i++)
			click(hacks, R.id.btnext);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals("Facebook native ad", text(hacks, R.id.native_ad_title));
		// The go-to button stays hidden while the native ad shows and comes back once the ad
		// hides.
		assertEquals(View.INVISIBLE, hacks.findViewById(R.id.gotothis).getVisibility());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		click(hacks, R.id.btnext);
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertEquals(View.VISIBLE, hacks.findViewById(R.id.gotothis).getVisibility());
	}

	@Test
	public void anAdOfAReplacedRequestIsNotShown() throws Exception {
		HacksActivity hacks = launch();
		// Waits until the banner's inner view is visible before the native ad requests start.
		waitFor(() -> ((android.view.ViewGroup) ((android.view.ViewGroup) hacks.findViewById(R.id.banner))
				.getChildAt(0)).getChildAt(0).getVisibility() == View.VISIBLE);
		// Two quick steps each request an ad; the first loads, the second fails offline.
		HacksActivity.adsCounter = hacks.randomCounter - 1;
		hacks.findViewById(R.id.btnext).performClick();
		HacksActivity.adsCounter = hacks.randomCounter - 1;
		hacks.findViewById(R.id.btnext).performClick();
		// Runs exactly one pending main-looper task before going offline, whereas idling would run
		// all of them.
		shadowOf(android.os.Looper.getMainLooper()).runOneTask();
		offline();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		click(hacks, R.id.btnext);
		// Three next clicks from index 0 reach 3. The visible go-to button shows that no native ad
		// is up, even though the first request loaded.
		assertEquals("3", text(hacks, R.id.cur_itm));
		assertEquals(View.VISIBLE, hacks.findViewById(R.id.gotothis).getVisibility());
	}

	@Test
	public void hackScreenAndFavouritesShowTheBanner() throws Exception {
		HacksActivity hacks = launch();
		android.view.ViewGroup banner = hacks.findViewById(R.id.banner);
		assertTrue(banner.getChildAt(0) instanceof SMBannerAdsView);
		// FavListActivity is built directly here, so the favourites list it reads is set to an
		// empty one first.
		HacksActivity.arrayList_Fav = new java.util.ArrayList<CategoryItem>();
		FavListActivity list = org.robolectric.Robolectric.buildActivity(FavListActivity.class).setup().get();
		assertTrue(((android.view.ViewGroup) list.findViewById(R.id.banner)).getChildAt(0) instanceof SMBannerAdsView);
	}
}
