/*
 * Shows one hack at a time from a list loaded through MySQLiteHelper, either all hacks or the
 * favorites. The user steps back, forward, to a random item or to a typed number with buttons or
 * swipes. Every move sets the static currentIndex and calls getHacks, which reads that item, picks
 * getMessage() or hindiData by the isHindi preference, and keeps the text in currentText for the
 * copy and share actions. A static adsCounter counts moves across screens, and when it reaches
 * randomCounter a native ad is loaded; isAdsLoadingProgress then blocks index changes for two
 * seconds, and the next move after an ad only hides it.
 */
package com.ralvidor.lifehacks;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavomex.lifehacks.R;
import com.sm.banner.SMBannerAdsView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.dortavex.moreapps.MoreAppsListView;
import com.sm.exitads.ExitAdsListner;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

public class HacksActivity extends Activity implements View.OnClickListener,
		ExitAdsListner {
	/**
	 * Distance and speed limits used only by onFling: a swipe must move more than 120 px sideways,
	 * stay within 250 px vertically and go faster than 200 px/s.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	public static final String DATABASE_NAME = "lifehacks.db";
	/**
	 * Static, so the move count carries over between instances of this screen until it matches
	 * randomCounter and is reset.
	 */
	public static int adsCounter = 0;
	/**
	 * Link, picture and redirect values that createFbURL URL-encodes into the feed dialog query.
	 */
	public static String Link = "https://play.google.com/store/apps/details?id=com.ralvidor.lifehacks&hl=en";
	public static String redirectURL = "http://www.redirect.example/";
	public static String AppId1 = "YOUR_FACEBOOK_APP_ID";
	public static String ShareUrl = "http://www.facebook.com/dialog/feed";
	public static String picktureLink1 = "http://www.images.example/iconforfb/lifehackas.png";
	TextView tvmsg;
	Button go;
	TextView currentHackIndex, totalHacks;
	EditText gotolinenumber;
	MySQLiteHelper mySQLiteHelper;
	ImageButton fav;
	public static ArrayList<CategoryItem> arrayList_Fav;
	ArrayList<CategoryItem> arrayList;
	ImageButton next, prev, copy, randomnxt;
	/**
	 * Static index into arrayList; getHacks reads this field, so every move must set it before
	 * calling getHacks.
	 */
	public static int currentIndex;
	MenuItem it;
	int totalNumOfHacks;
	int indexNumberToShow;
	HacksActivity hacksActivity;
	RelativeLayout relativeLayout;
	RelativeLayout relaLayout;
	Animation animation;
	int randomCounter;
	int cat_id;
	String msg;
	Toast customtoast;
	int numEntered = 0;
	int minRange = 0;
	/**
	 * Highest number the go box accepts; getHacks resets it to arrayList.size() - 1 on each call.
	 */
	int maxRange = 624;
	String emailForReportingError = "feedback@mail.example";
	boolean isNativeAdsShown = false;
	boolean isHindi = false;
	boolean Isfavrate = false;
	private CategoryItem currentData = null;
	private String currentText = null;
	int citm, rdmvalue = 1;
	/**
	 * -1 means the screen shows all hacks; any other value is the favorites index passed in the
	 * "caller" extra.
	 */
	int position = -1;
	private boolean isFromFav = false;
	private boolean isinfav = false;
	/**
	 * Static flag set when a native ad loads and cleared by waitAdLoading two seconds later; while
	 * true, moves neither count nor change the index.
	 */
	public static boolean isAdsLoadingProgress = false;
	private NativeAd nativeAd;
	private LinearLayout nativeAdContainer;
	private AdChoicesView adChoicesView;
	private LinearLayout adView;

	private GestureDetector.SimpleOnGestureListener simGestureListener;
	ImageView whatsapp, fb, share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hacks);
		simGestureListener = new GestureDetector.SimpleOnGestureListener();
		hacksActivity = this;
		// Views are looked up only after this point, so the swipe listener below may touch them
		// only when a swipe happens, which is after onCreate finishes.
		MainActivity.showFullAds(this);

		Typeface myTypeface = Typeface.createFromAsset(hacksActivity.getAssets(),
				"fonts/AdobeDevanagari-Bold.otf");
		actionbar_custamtext();
		Bundle extra = getIntent().getExtras();
		if (extra != null)
			position = extra.getInt("caller");
		Random rand = new Random();
		// randomCounter starts at 3 or 4; if the carried-over adsCounter already equals it, an ad
		// is requested at once.
		final int x = rand.nextInt(2);
		randomCounter = x + 3;
		if (adsCounter == randomCounter) {
			adsCounter = 0;
			showNativeAd();
		}
		relaLayout = (RelativeLayout) findViewById(R.id.tvrellay);
		relaLayout.setOnTouchListener(new OnSwipeTouchListener(this) {

			public void onSwipeTop() {

			}

			public void onSwipeRight() {
				// While an ad is showing, a swipe only hides it and brings back the go-to
				// controls; it does not move.
				if (isNativeAdsShown && !isAdsLoadingProgress) {
					isNativeAdsShown = false;
					nativeAdContainer.setVisibility(View.INVISIBLE);
					gotolinenumber.setVisibility(View.VISIBLE);
					go.setVisibility(View.VISIBLE);
				} else {
					if (!isAdsLoadingProgress)
						adsCounter++;
					// Example: randomCounter is 3 and adsCounter goes 2 to 3, so the counter
					// resets to 0 and showNativeAd picks a new randomCounter from 1 to 3.
					if (adsCounter == randomCounter) {
						adsCounter = 0;
						showNativeAd();
						if (adsCounter == randomCounter) {
							adsCounter = 0;
						}
					}

					animation = AnimationUtils.loadAnimation(hacksActivity,
							R.anim.lefttoright);

					// At index 0 the index stays put and a toast is shown, but the counters below
					// are still refreshed.
					if (currentIndex > 0) {
						if (!isAdsLoadingProgress) {
							currentIndex--;
							tvmsg.setText(getHacks(currentIndex));
							tvmsg.setAnimation(animation);
						}
					} else {

						Toast.makeText(getApplicationContext(),
								"You are at first item", Toast.LENGTH_SHORT)
								.show();

					}

					indexNumberToShow = currentIndex;
					currentHackIndex.setText("" + indexNumberToShow);
					totalHacks.setText("" + arrayList.size());
					// msg keeps the shown text for later use by the share handlers.
					msg = tvmsg.getText().toString();
				}
			}

			public void onSwipeLeft() {
				if (isNativeAdsShown && !isAdsLoadingProgress) {
					isNativeAdsShown = false;
					nativeAdContainer.setVisibility(View.INVISIBLE);
					gotolinenumber.setVisibility(View.VISIBLE);
					go.setVisibility(View.VISIBLE);
				} else {
					if (!isAdsLoadingProgress)
						adsCounter++;
					if (adsCounter == randomCounter) {
						adsCounter = 0;
						showNativeAd();
					}

					animation = AnimationUtils.loadAnimation(hacksActivity,
							R.anim.righttoleft);
					System.out.println("adloaded next" + isAdsLoadingProgress);
					// Stops at the last index, size() - 1, so currentIndex never runs past the
					// list.
					if (currentIndex < arrayList.size() - 1) {
						if (!isAdsLoadingProgress) {
							currentIndex++;
							tvmsg.setText(getHacks(currentIndex));
							tvmsg.setAnimation(animation);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"You reach at last item", Toast.LENGTH_SHORT)
								.show();
					}

					indexNumberToShow = currentIndex;
					currentHackIndex.setText("" + indexNumberToShow);
					totalHacks.setText("" + arrayList.size());
					msg = tvmsg.getText().toString();
				}
			}

			public void onSwipeBottom() {

				if (isNativeAdsShown && !isAdsLoadingProgress) {
					isNativeAdsShown = false;
					nativeAdContainer.setVisibility(View.INVISIBLE);
					gotolinenumber.setVisibility(View.VISIBLE);
					go.setVisibility(View.VISIBLE);
				} else {
					if (!isAdsLoadingProgress)
						adsCounter++;
					if (adsCounter == randomCounter) {
						adsCounter = 0;
						showNativeAd();
					}
					Random ran = new Random();
					// nextInt needs a non-empty list; the random index is drawn even when the ad
					// lock then keeps it from being used.
					int x = ran.nextInt(arrayList.size());
					if (!isAdsLoadingProgress) {
						currentIndex = x;
						animation = AnimationUtils.loadAnimation(hacksActivity,
								R.anim.uptodown);
						tvmsg.setText(getHacks(currentIndex));
						tvmsg.setAnimation(animation);
						currentHackIndex.setText("" + currentIndex);
					}
					msg = tvmsg.getText().toString();
				}
			}
		});

		gotolinenumber = (EditText) findViewById(R.id.editText1);
		go = (Button) findViewById(R.id.gotothis);
		fb = (ImageView) findViewById(R.id.fb);
		fb.setOnClickListener(this);
		whatsapp = (ImageView) findViewById(R.id.whatsapp);
		whatsapp.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		currentIndex = 0;
		next = (ImageButton) findViewById(R.id.btnext);
		next.setOnClickListener(this);
		prev = (ImageButton) findViewById(R.id.btprev);
		prev.setOnClickListener(this);
		tvmsg = (TextView) findViewById(R.id.tvmessage);
		tvmsg.setTypeface(myTypeface);
		currentHackIndex = (TextView) findViewById(R.id.cur_itm);
		totalHacks = (TextView) findViewById(R.id.ttl_itm);
		randomnxt = (ImageButton) findViewById(R.id.rdmnext);
		randomnxt.setOnClickListener(this);
		copy = (ImageButton) findViewById(R.id.copy);
		copy.setOnClickListener(this);
		fav = (ImageButton) findViewById(R.id.fav);
		fav.setOnClickListener(this);
		mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
		go.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Blank or whitespace-only input is refused before parsing, and a number too long
				// for an int is out of range. The box is cleared in every case.
				if (gotolinenumber.getText().toString().trim().length() > 0) {
					try {
						numEntered = Integer.parseInt(gotolinenumber.getText()
								.toString().trim());
					} catch (NumberFormatException e) {
						numEntered = -1;
					}
					if ((numEntered >= minRange)
							&& (numEntered <= maxRange)) {
						// The text and the index label change together so the label matches the
						// shown hack.
						currentIndex = numEntered;
						tvmsg.setText(getHacks(currentIndex));
						tvmsg.setAnimation(animation);
						currentHackIndex.setText("" + currentIndex);
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Entered Value is out of range\nPlease enter from "
										+ minRange + " to " + maxRange,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please enter a value first ", Toast.LENGTH_SHORT)
							.show();
				}
				gotolinenumber.setText("");
			}
		});

		// The database is prepared before any query, since getAllData and getFavData read from it.
		try {
			mySQLiteHelper.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		arrayList = new ArrayList<CategoryItem>();

		// In favorites mode currentIndex is replaced by the passed position after the earlier
		// reset to 0, so getHacks opens at the chosen favorite.
		if (position == -1) {
			isFromFav = false;
			arrayList = mySQLiteHelper.getAllData();
		} else {
			isFromFav = true;
			currentIndex = position;
			arrayList = mySQLiteHelper.getFavData();
		}

		currentHackIndex.setText("" + currentIndex);
		totalHacks.setText("" + arrayList.size());
		// This first getHacks call also sets maxRange for the go box from the loaded list size.
		currentText = getHacks(currentIndex);
		tvmsg.setText(currentText);
		addBannerAds();
	}

	/**
	 * Adds a banner to the banner layout, passing this activity as the ExitAdsListner whose
	 * clickExit and clickCancel it may call.
	 */
	public void addBannerAds() {
		relativeLayout = (RelativeLayout) findViewById(R.id.banner);
		relativeLayout.addView(new SMBannerAdsView(this, this));
	}

	/**
	 * Sets icon, app name and background colour on the action bar only on API levels that have
	 * one.
	 */
	private void actionbar_custamtext() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionbar = getActionBar();
			actionbar.setIcon(R.drawable.icon);
			getActionBar().setTitle(getString(R.string.app_name));
			actionbar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#006a9c")));

		}
	}

	/**
	 * Static so any Context can use it; the menu's rate and more-apps actions call it before going
	 * online.
	 */
	public static boolean isNetworkAvaliable(Context ctx) {
		ConnectivityManager connectivityManager = null;
		try {
			connectivityManager = (ConnectivityManager) ctx
					.getSystemService(CONNECTIVITY_SERVICE);

			// Only mobile and Wi-Fi count, so any other connected network counts as offline. Any
			// exception answers true, and callers then go ahead as if online.
			if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
				return true;
			else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
				return true;
			else
				return false;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Sends currentText with a store link built from the package name through the system chooser.
	 */
	private void shareapp() {
		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String appName = getString(R.string.app_name);
		String shareBody = "Download and enjoy "
				+ appName
				+ " From https://play.google.com/store/apps/details?id="
				+ getApplicationContext().getPackageName();
		String shareText = currentText + " " + shareBody;
		sharingIntent
				.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(sharingIntent, appName));

	}

	/**
	 * Opens the store page through the market scheme; if no app handles it, the exception is
	 * swallowed and nothing happens.
	 */
	private void reteapp() {
		if (isNetworkAvaliable(getApplicationContext())) {
			Uri uri = Uri.parse("market://details?id="
					+ getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"check your internet connection", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Handled items return true; any other item goes to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rateus:
			reteapp();
			break;
		case R.id.favrate:

			// In favorites mode this item switches in place back to the full list at index 0 and
			// restores the favorites icon. Otherwise it saves the favorites in the static
			// arrayList_Fav, opens FavListActivity and closes this screen.
			if (isFromFav) {
				isFromFav = false;
				arrayList = mySQLiteHelper.getAllData();

				currentIndex = 0;
				getHacks(currentIndex);
				tvmsg.setText(getHacks(currentIndex));
				position = -1;
				currentHackIndex.setText("" + currentIndex);
				totalHacks.setText("" + arrayList.size());
				it.setIcon(R.drawable.favoritehacks);

			} else {
				arrayList_Fav = mySQLiteHelper.getFavData();
				Intent i = new Intent(this, FavListActivity.class);
				startActivity(i);
				finish();

			}
			break;
		case R.id.moreapps:
			if (isNetworkAvaliable(getApplicationContext()))
				callMoreAps(this);
			break;
		case R.id.feedback:
			repoarterror();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Opens MoreAppsListView with the category and id from Config and a count of "100"; NEW_TASK
	 * lets it start from any Context.
	 */
	private void callMoreAps(Activity activity) {
		Intent i = new Intent(activity, MoreAppsListView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("cat", Config.moreAppcategory);
		i.putExtra("id", Config.moreAppId);
		i.putExtra("count", "100");
		activity.startActivity(i);
	}

	/**
	 * Reads the item at currentIndex, not at its argument, and stores the chosen text in
	 * currentData and currentText.
	 */
	public String getHacks(int id) {

		System.err.println("isfromFavourite ka value " + isFromFav);

		currentData = arrayList.get(currentIndex);
		maxRange = (arrayList.size()) - 1;

		// In the full list the isHindi preference decides the text, with a fixed placeholder when
		// hindiData is null.
		if (!isFromFav) {
			if (getLangPrefrence()) {
				if (currentData.hindiData == null) {
					currentText = "yahan pe data null hai";
				} else {

					currentText = currentData.hindiData;
				}
			} else {
				currentText = currentData.getMessage();
			}
		} else {
			// In favorites mode the stored flag decides: "1" picks getMessage() and "2" picks
			// hindiData, and each writes the language preference. Any other value leaves
			// currentText as it was.
			if (currentData.getFavorites().equalsIgnoreCase("1")) {
				setLangPrefrence(false);
				currentText = currentData.getMessage();
			} else if (currentData.getFavorites().equalsIgnoreCase("2")) {
				setLangPrefrence(true);
				currentText = currentData.hindiData;
			}
		}
		return currentText;
	}

	// **********************Share Through facebook
	// **********************//

	private String createFbURL() {
		// Stays empty if encoding fails, so the caller then opens an empty URL.
		String finalURL = "";
		try {
			String shareBody = "Please download From  "
					+ "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			// Each parameter is URL-encoded on its own so spaces, ampersands and line breaks in
			// the hack text cannot split the query.
			String shareText = currentText + " " + shareBody;
			finalURL = ShareUrl
					+ "?app_id="
					+ AppId1
					+ "&link="
					+ URLEncoder.encode(Link, "utf-8")
					+ "&picture="
					+ URLEncoder.encode(picktureLink1, "utf-8")
					+ "&name="
					+ URLEncoder.encode(hacksActivity.getString(R.string.app_name),
							"utf-8")
					+ "&caption="
					+ URLEncoder.encode("", "utf-8")
					+ "&description="
					+ URLEncoder.encode(shareText, "utf-8")
					+ "&redirect_uri="
					+ URLEncoder.encode(redirectURL, "utf-8");
			System.out.println("welcome********url" + finalURL);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return finalURL;
	}

	/**
	 * Sends the intent to the Gmail compose activity by class name; the subject carries the app
	 * name, manufacturer, model and Android release.
	 */
	private void repoarterror() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setType("plain/text");
		i.setData(Uri.parse(emailForReportingError));
		i.setClassName("com.google.android.gm",
				"com.google.android.gm.ComposeActivityGmail");
		i.putExtra(Intent.EXTRA_SUBJECT,
				"Feedback " + MainActivity.app_name + " [" + Build.MANUFACTURER
						+ "] [" + Build.MODEL + "] [" + Build.VERSION.RELEASE
						+ "]");
		i.putExtra(Intent.EXTRA_TEXT, "");
		startActivity(i);
	}

	/**
	 * Written with commit, so the value is saved before this returns and the next getLangPrefrence
	 * call sees it.
	 */
	private void setLangPrefrence(boolean lang) {
		SharedPreferences sharedpreferences = HacksActivity.this
				.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean("isHindi", lang);
		editor.commit();
	}

	/**
	 * A missing key reads as false, so getMessage() is the default text.
	 */
	private boolean getLangPrefrence() {
		SharedPreferences sharedpreferences = HacksActivity.this
				.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean("isHindi", false);
	}

	/**
	 * Each view is checked in its own if, and only one can match the clicked view.
	 */
	public void onClick(View v) {
		if (v == prev) {

			// Same flow as the swipe handlers: a press while an ad shows only hides it, and
			// otherwise it counts toward the next ad.
			if (isNativeAdsShown && !isAdsLoadingProgress) {
				isNativeAdsShown = false;
				nativeAdContainer.setVisibility(View.INVISIBLE);
				gotolinenumber.setVisibility(View.VISIBLE);
				go.setVisibility(View.VISIBLE);
			} else {
				if (!isAdsLoadingProgress)
					adsCounter++;
				if (adsCounter == randomCounter) {
					adsCounter = 0;
					showNativeAd();
					if (adsCounter == randomCounter) {
						adsCounter = 0;
						showNativeAd();
					}
				}

				animation = AnimationUtils.loadAnimation(this,
						R.anim.lefttoright);

				if (currentIndex > 0) {
					if (!isAdsLoadingProgress) {
						currentIndex--;
						tvmsg.setText(getHacks(currentIndex));
						tvmsg.setAnimation(animation);
					}
				} else {

					Toast.makeText(getApplicationContext(),
							"You are at first item", Toast.LENGTH_SHORT).show();

				}

				indexNumberToShow = currentIndex;
				currentHackIndex.setText("" + indexNumberToShow);
				totalHacks.setText("" + arrayList.size());
				msg = tvmsg.getText().toString();
			}
		}

		if (v == next) {

			if (isNativeAdsShown && !isAdsLoadingProgress) {
				isNativeAdsShown = false;
				nativeAdContainer.setVisibility(View.INVISIBLE);
				gotolinenumber.setVisibility(View.VISIBLE);
				go.setVisibility(View.VISIBLE);
			} else {
				if (!isAdsLoadingProgress)
					adsCounter++;
				if (adsCounter == randomCounter) {
					adsCounter = 0;
					showNativeAd();
				}

				animation = AnimationUtils.loadAnimation(this,
						R.anim.righttoleft);
				System.out.println("adloaded next" + isAdsLoadingProgress);
				if (currentIndex < arrayList.size() - 1) {
					if (!isAdsLoadingProgress) {
						currentIndex++;
						tvmsg.setText(getHacks(currentIndex));
						tvmsg.setAnimation(animation);
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"You reach at last item", Toast.LENGTH_SHORT)
							.show();
				}

				indexNumberToShow = currentIndex;
				currentHackIndex.setText("" + indexNumberToShow);
				totalHacks.setText("" + arrayList.size());
				msg = tvmsg.getText().toString();
			}
		}
		if (v == randomnxt) {
			if (isNativeAdsShown && !isAdsLoadingProgress) {
				isNativeAdsShown = false;
				nativeAdContainer.setVisibility(View.INVISIBLE);
				gotolinenumber.setVisibility(View.VISIBLE);
				go.setVisibility(View.VISIBLE);
			} else {
				if (!isAdsLoadingProgress)
					adsCounter++;
				if (adsCounter == randomCounter) {
					adsCounter = 0;
					showNativeAd();
				}
				Random ran = new Random();
				// As with a swipe, the random index is drawn first and applied only when no ad is
				// loading.
				int x = ran.nextInt(arrayList.size());
				if (!isAdsLoadingProgress) {
					currentIndex = x;
					animation = AnimationUtils.loadAnimation(this,
							R.anim.uptodown);
					tvmsg.setText(getHacks(currentIndex));
					tvmsg.setAnimation(animation);
					currentHackIndex.setText("" + currentIndex);
				}
				msg = tvmsg.getText().toString();
			}
		}

		if (v == fav) {
			// "1" or "2" means the item is already a favorite, so the button toggles. It deletes
			// the favorite, or else adds it with the current language flag. Only a positive result
			// from makefav is reported.
			if (currentData.getFavorites().equalsIgnoreCase("1")
					|| currentData.getFavorites().equalsIgnoreCase("2")) {
				MainActivity.mysHelper.deletefav("hacks", currentData);
				Toast.makeText(getApplicationContext(),
						"Message Deleted from favorite list",
						Toast.LENGTH_SHORT).show();
			}

			else {
				int result = MainActivity.mysHelper.makefav("hacks",
						currentData, getLangPrefrence());
				if (result > 0)
					Toast.makeText(getApplicationContext(),
							"Message added to favorite list",
							Toast.LENGTH_SHORT).show();
			}
		}
		// getPackageInfo throws NameNotFoundException when the package is missing, which leads to
		// the not-installed toast.
		if (v == whatsapp) {
			PackageManager pm = getPackageManager();
			try {
				Intent waIntent = new Intent(android.content.Intent.ACTION_SEND);
				waIntent.setType("text/plain");
				String text = msg;

				pm.getPackageInfo("com.whatsapp",
						PackageManager.GET_META_DATA);
				waIntent.setPackage("com.whatsapp");
				String shareBody = "Please download From  "
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				// Shares currentText, the text getHacks last chose, plus a store link.
				String shareText = currentText + " " + shareBody;
				waIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(waIntent, "Share with"));
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (v == fb) {
			String facebookURL = createFbURL();
			System.out.println("facebookURL" + facebookURL);
			// The feed dialog URL is opened with ACTION_VIEW, so any app that handles web links
			// can show it.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookURL));
			hacksActivity.startActivity(i);

		}
		if (v == share) {
			shareapp();
		}
		if (v == copy) {
			try {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(
						Context.CLIPBOARD_SERVICE);
				// Copies currentText, the text shown now, as share does.
				ClipData clip = ClipData
						.newPlainText("label", currentText);
				clipboard.setPrimaryClip(clip);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast.makeText(getApplicationContext(), "Message copied to clipboard",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Adds nothing to the superclass behaviour.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Keeps the favorites item in it so onOptionsItemSelected can swap its icon when leaving
		// favorites mode.
		it = menu.findItem(R.id.favrate);

		if (position == -1) {
			it.setIcon(R.drawable.favoritehacks);
		} else {
			it.setIcon(R.drawable.mainmenu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		currentData.getFavorites();
		// Back from the full list closes the screen; back from a favorite returns to
		// FavListActivity.
		if (position == -1) {
			finish();
		} else {
			Intent myIntent = new Intent(this, FavListActivity.class);
			startActivity(myIntent);
			finish();
		}
	}

	// ********Is application install?
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Each call makes a new NativeAd in the field, so callbacks from earlier requests fail the ad
	 * != nativeAd checks. A load error shows a full-screen ad instead.
	 */
	private void showNativeAd() {
		nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_AD_ID");
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				System.out.println("Error in Facebook Ads ");
				MainActivity.showFullAds(hacksActivity);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// A later showNativeAd replaced this request, so its ad is not shown.
				if (ad != nativeAd)
					return;
				// The lock goes on before the ad is drawn, so moves in the next two seconds do
				// nothing.
				isAdsLoadingProgress = true;
				// Call waitAdLoading Method and start delay for 2 seconds
				System.out.println("adloaded " + System.currentTimeMillis());
				waitAdLoading();
				callOnAdload(ad);
				isNativeAdsShown = true;
				System.out.println("Facebook Ads loaded");
				gotolinenumber.setVisibility(View.INVISIBLE);
				go.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// After a click the ad is hidden and the go-to controls return, but
				// isNativeAdsShown stays true, so the next move only clears that flag.
				nativeAdContainer.setVisibility(View.INVISIBLE);
				gotolinenumber.setVisibility(View.VISIBLE);
				go.setVisibility(View.VISIBLE);
			}
		});

		nativeAd.loadAd();
		Random rand = new Random();
		// nextInt(3) + 1 gives 1, 2 or 3, so the next ad comes after one to three counted moves.
		final int x = rand.nextInt((3 - 1) + 1) + 1;
		randomCounter = x;

	}

	// Start delay when ads shown for 2 seconds
	private void waitAdLoading() {
		// The Handler is made on the calling thread, so the delayed reset runs on that thread's
		// message queue.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Change the boolean value after 2 seconds
				isAdsLoadingProgress = false;
				System.out.println("adloaded make it false "
						+ System.currentTimeMillis());
			}
		}, 2 * 1000);

	}

	/**
	 * Fills the ad_unit layout from the loaded NativeAd and shows it in native_ad_container.
	 */
	private void callOnAdload(Ad ad) {
		if (ad != nativeAd) {
			return;
		}
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		nativeAdContainer.setVisibility(View.VISIBLE);

		// Add the Ad view into the ad container.
		LayoutInflater inflater = LayoutInflater.from(this);
		adView = (LinearLayout) inflater.inflate(R.layout.ad_unit,
				nativeAdContainer, false);
		// Old ad views are removed first, so only one ad is shown in the container.
		nativeAdContainer.removeAllViews();
		nativeAdContainer.addView(adView);

		// Create native UI using the ad metadata.
		ImageView nativeAdIcon = (ImageView) adView
				.findViewById(R.id.native_ad_icon);
		ImageView adcover = (ImageView) adView.findViewById(R.id.adconver);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = (TextView) adView
				.findViewById(R.id.native_ad_body);
		TextView nativeAdSocialContext = (TextView) adView
				.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		// Create the AdChoicesView for this ad's view.
		adChoicesView = new AdChoicesView(this, nativeAd, true);
		adView.addView(adChoicesView, 0);

		// Download and display the ad icon.
		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

		// Download and display the cover image.
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		NativeAd.downloadAndDisplayImage(adCoverImage, adcover);

		// Registers the whole ad view, so taps anywhere on it go to the ad and reach onAdClicked.
		nativeAd.registerViewForInteraction(adView);

		nativeAdCallToAction.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning false leaves the touch to the normal click handling.
				return false;
			}
		});

		System.out.println("adloaded2 " + System.currentTimeMillis());

	}

	/**
	 * Example: e1.x 400 and e2.x 250 give 150 > 120, so with velocityX above 200 that is a left
	 * swipe; more than 250 px vertical drift is ignored. Errors are swallowed, and it always
	 * returns false.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				onLeftSwipe();
			}

			// left to right swipe
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				onRightSwipe();
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Shows a toast naming the swipe direction.
	 */
	public void onLeftSwipe() {
		Toast.makeText(getApplicationContext(), "onLeftSwipe", Toast.LENGTH_SHORT)
				.show();
	}

	public void onRightSwipe() {
		Toast.makeText(getApplicationContext(), "onRightSwipe",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Leaves the screen open when the exit dialog is cancelled.
	 */
	@Override
	public void clickCancel() {

	}

	/**
	 * Calls the superclass onBackPressed directly, skipping this class's FavListActivity routing.
	 */
	@Override
	public void clickExit() {
		super.onBackPressed();
	}
}
