/*
 * Shows one banner ad at a time inside a full-size RelativeLayout, picking the ad network from
 * CurrentConfiguration.BannerPrefrence and placing it by SMAdsConfig.adPosition (0 default spot, 1
 * bottom, 2 centre). init adds a hidden WebView and dispatches the first preference entry through
 * bannerAdsPrefrence. StartApp load failures and AdsError move bannerIdIndex to the next entry.
 * Network 103 starts a Timer whose ticks call getAds, which asks SMAdsController for an ad on the
 * UI thread. The result comes back through AdsRecived, which fills the WebView, and a touch on it
 * opens ClickUrl in WebViewActivity. pauseBannerAd, resumeBannerAd and setRefreshTime stop and
 * restart that timer.
 */
package com.sm.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.moreappsbanner.MoreAppsBanner;
import com.sm.smadslib.SMAdsController;
import com.sm.smadslib.SMAdsControllerInterface;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SMBannerAdsView extends RelativeLayout implements SMAdsControllerInterface {


	private int bannerAdsWidth = 0;
	private int bannerAdsHeigth = 0;

	private String zoneId = "";
	Context context;
	Activity activity;

	private Timer timer;
	/**
	 * Refresh period in milliseconds: 90 * 1000 = 90000 ms, so 90 seconds between fetches until
	 * setRefreshTime replaces it.
	 */
	private long defaultRefreshTime = 90 * 1000;

	/**
	 * Set only when network 103 is dispatched. resumeBannerAd and setRefreshTime restart the timer
	 * only when it is true, so other networks never get a timer.
	 */
	private boolean isStartTime = false;
	private WebView bannerWebView;
	/**
	 * Stays empty until an ad arrives. StartWebView ignores empty URLs, so touches before then
	 * open nothing.
	 */
	private String ClickUrl = "";
	/**
	 * Static, so every instance shares the last image URL received.
	 */
	private static String AdsUrl = null;
	private String NetworkId = "";

	private SMAdsController smAdsController;
	private String adType;
	private AdView adView;

	/**
	 * Records a hide request made before RevMob was started, so setRevMobBanner can hide the
	 * banner right after showing it.
	 */
	private boolean revMobHidden = false;
	
	/**
	 * Position in BannerPrefrence of the network being tried. Fallback only moves it forward by
	 * one and stops at the last entry.
	 */
	int bannerIdIndex = 0;
	
	/**
	 * If init throws, the trace is printed and the view stays partly built.
	 */
	public SMBannerAdsView(Activity activity, Context context) {
		super(context);
		try {
			init(context, activity);
		} catch (Exception e) {
            e.printStackTrace();
		}

	}

	/**
	 * Used by layout inflation. If no Activity is found under the wrapper chain, the cast throws,
	 * the exception is swallowed and init never runs.
	 */
	public SMBannerAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			// A themed wrapper from inflation holds the activity as its base context.
			Context base = context;
			while (!(base instanceof Activity) && base instanceof ContextWrapper)
				base = ((ContextWrapper) base).getBaseContext();
			Activity activity = (Activity) base;
			init(context, activity);
		} catch (Exception e) {
		}

	}

	RevMob revmob;
	MoreAppsBanner moBanner;

	@SuppressLint("ClickableViewAccessibility")
	private void init(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		
		// Full screen size in pixels, not the size of this view.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.bannerAdsWidth = dm.widthPixels;
		this.bannerAdsHeigth = dm.heightPixels;
		
		setBannerId(SMAdsConfig.SMID);
		setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// Fills the parent, so the position rules on child views refer to the whole parent area.
		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		bannerWebView = new WebView(context);

		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Hidden until AdsRecived has loaded content into it.
		bannerWebView.setVisibility(View.GONE);
		
		// Only positions 0, 1 and 2 add the WebView. Any other value leaves it out of the layout,
		// so ads loaded into it never appear.
		if (SMAdsConfig.adPosition == 0) {
			addView(bannerWebView);
		} else if (SMAdsConfig.adPosition == 1) {
			addView(bannerWebView, bottomParams);
		} else if (SMAdsConfig.adPosition == 2) {
			RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			addView(bannerWebView, centerParams);
		}

		bannerWebView.setClickable(true);
		// ACTION_DOWN opens the click URL at once. Returning true consumes every event, so the
		// WebView's own touch handling never runs.
		bannerWebView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					System.out.println("bannerAdsClicked");
					StartWebView(ClickUrl);
					break;
				}
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return true;
			}
		});

		// A null or empty preference list starts no network at all.
		if (CurrentConfiguration.BannerPrefrence != null && CurrentConfiguration.BannerPrefrence.length > 0) {
			
			bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[0],0);
			
		}

	}

	/**
	 * Maps 101 to StartApp, 102 to AdMob, 103 to the refresh timer, 105 to RevMob and 107 to
	 * Facebook. Any other ID does nothing, and the fallback chain ends there.
	 */
	private void bannerAdsPrefrence(int networkID,int index) {

		try {
			System.out.println("ads_v2 bannerAds networkID" + networkID);
			// Stored before dispatch so that failure callbacks continue from this entry.
			bannerIdIndex = index;
			switch (networkID) {
			case 101:
				setStartAppBanner();
				break;
			case 102:
				admobBannerAds();
				break;
			case 103:
				// Set before startTimer so pause, resume and refresh-time changes know a timer
				// belongs to this view.
				isStartTime = true;
				startTimer();
				break;
			case 105:
				setRevMobBanner();
				break;

			case 107:
				setFaceBookBanner();
				break;
			default:
				break;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Builds the same AdMob banner for each position; only the layout parameters differ. No
	 * listener is attached, so an AdMob failure never advances to the next network.
	 */
	private void admobBannerAds() {
		try {

			if (SMAdsConfig.adPosition == 0) {
				// Created with the application context rather than the activity.
				final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);

				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				adViewParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

				addView(mAdView, adViewParams1);
			} else if (SMAdsConfig.adPosition == 1) {

				final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);

				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				adViewParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adViewParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				addView(mAdView, adViewParams1);

			} else if (SMAdsConfig.adPosition == 2) {

				final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);

				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				adViewParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adViewParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				addView(mAdView, adViewParams1);

			}

		} catch (Exception e) {
		}
	}

	/**
	 * Position 0 adds the banner with default placement. Positions 1 and 2 place it with setY,
	 * computed from the screen height. None of the branches falls back to the next network on
	 * failure.
	 */
	private void setFaceBookBanner() {
		if (SMAdsConfig.adPosition == 0) {
			adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
					com.facebook.ads.AdSize.BANNER_320_50);
			addView(adView);

			adView.loadAd();
			
		} else if (SMAdsConfig.adPosition == 1) {
			try {
				adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
						com.facebook.ads.AdSize.BANNER_320_50);
				addView(adView);
				adView.loadAd();
				
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				int display_Y = metrics.heightPixels;
				// densityDpi / 160 converts 50 dp to pixels. At 480 dpi the scale is 3, so
				// banner_height is 150 px.
				final float scale = metrics.densityDpi / 160f;
				float banner_height = 50 * scale;
				// On a 1920 px screen with a 150 px banner, y = 1920 - 300 = 1620. The gap of one
				// banner height is kept below the ad.
				int y_pos = (int) (display_Y - ( (2f * banner_height) ) );

				adView.setY(y_pos);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		} else if (SMAdsConfig.adPosition == 2) {
			try {
				adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
						com.facebook.ads.AdSize.BANNER_320_50);
				addView(adView);
				adView.loadAd();
				
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				int display_Y = metrics.heightPixels;
				
				final float scale = metrics.densityDpi / 160f;
				float banner_height = 50 * scale;
				// With the same numbers, y = 960 + 150 - 300 = 810, which puts the banner about
				// half its own height above the middle.
				int y_pos = (int) (display_Y/2 + banner_height - ( (2f * banner_height) ) );

				adView.setY(y_pos);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * RevMob is started once and then reused. Positions 0 and 1 let RevMob place its banner at the
	 * top or bottom gravity. Position 2 creates a banner view and adds it centred in this layout.
	 */
	private void setRevMobBanner() {
		try {
			if (SMAdsConfig.adPosition == 0) {
				if (revmob == null) {
					revmob = RevMob.start(activity);
				}
				revmob.showBanner(activity, Gravity.TOP, null, null);

			} else if (SMAdsConfig.adPosition == 1) {
				if (revmob == null) {
					revmob = RevMob.start(activity);
				}
				revmob.showBanner(activity, Gravity.BOTTOM, null, null);
			} else if (SMAdsConfig.adPosition == 2) {
				if (revmob == null) {
					revmob = RevMob.start(activity);
				}
				RevMobBanner banner = revmob.createBanner(activity);

				RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

				addView(banner, centerParams);
			}
			// Applies a hide that was requested before RevMob existed.
			if (revMobHidden)
				hideRevMob(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * Each position adds a StartApp banner whose failure callback dispatches the next preference
	 * entry. Only the layout parameters differ between positions.
	 */
	private void setStartAppBanner() {
		try {
			if (SMAdsConfig.adPosition == 0) {
				Banner startAppBanner = new Banner(context, new BannerListener() {
					@Override
					public void onReceiveAd(View view) {
					}

					@Override
					public void onFailedToReceiveAd(View view) {
						
						// With three entries, the index goes 0 to 1 to 2. At 2, the test 2 < 2
						// fails and no further network is tried.
						if (bannerIdIndex < CurrentConfiguration.BannerPrefrence.length - 1) {
							bannerIdIndex++;

							bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[bannerIdIndex], bannerIdIndex);
						}
					}

					@Override
					public void onClick(View view) {
					}
				});
				addView(startAppBanner);

			} else if (SMAdsConfig.adPosition == 1) {
				Banner startAppBanner = new Banner(context, new BannerListener() {
					@Override
					public void onReceiveAd(View view) {
					}

					@Override
					public void onFailedToReceiveAd(View view) {
						if (bannerIdIndex < CurrentConfiguration.BannerPrefrence.length - 1) {
							bannerIdIndex++;

							bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[bannerIdIndex], bannerIdIndex);
						}
					}

					@Override
					public void onClick(View view) {
						
					}
				});

				RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				addView(startAppBanner, adViewParams);
			} else if (SMAdsConfig.adPosition == 2) {
				Banner startAppBanner = new Banner(context, new BannerListener() {
					@Override
					public void onReceiveAd(View view) {
					}

					@Override
					public void onFailedToReceiveAd(View view) {
						
						if (bannerIdIndex < CurrentConfiguration.BannerPrefrence.length - 1) {
							bannerIdIndex++;

							bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[bannerIdIndex], bannerIdIndex);
						}
					}

					@Override
					public void onClick(View view) {
					}
				});

				RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				addView(startAppBanner, adViewParams);

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Launches WebViewActivity with the URL as the "urlToOpen" extra. FLAG_ACTIVITY_NEW_TASK lets
	 * a non-activity context start it. A null URL throws inside the try and is ignored.
	 */
	private void StartWebView(String url) {
		try {
			if (url.length() > 0) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("urlToOpen", url);
				context.startActivity(intent);
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * Does nothing if a timer already runs. Otherwise the first fetch fires at once (delay 0),
	 * then once per defaultRefreshTime on the timer's own thread.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshAds(), 0, defaultRefreshTime);
		}
	}

	/**
	 * A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer builds a
	 * new one.
	 */
	private void endTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void pauseBannerAd() {
		endTimer();

	}

	public void resumeBannerAd() {
		if (isStartTime)
			startTimer();

	}

	/**
	 * Swallowing exceptions here keeps one failed fetch from ending the Timer thread and all later
	 * refreshes.
	 */
	class RefreshAds extends TimerTask {
		public RefreshAds() {
		}

		@Override
		public void run() {
			try {
				getAds();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The new period takes effect by restarting the timer, which also triggers an immediate fetch
	 * when isStartTime is set.
	 */
	public void setRefreshTime(long refreshTime) {
		try {
			defaultRefreshTime = refreshTime;
			endTimer();
			if (isStartTime)
				startTimer();
		} catch (Exception e) {
		}

	}

	/**
	 * Creates the controller lazily on the timer thread. The connectivity check and the request
	 * run on the UI thread, and ticks while offline are skipped without retry.
	 */
	private void getAds() {
		try {
			System.out.println("getAds 1");
			if (smAdsController == null) {
				// Passes this view as the listener, so results arrive in AdsRecived and AdsError.
				smAdsController = new SMAdsController(SMAdsConfig.SMID, 0,
						"YOUR_APP_ID", null, this, activity);
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ConnectivityManager connMgr = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

					if (networkInfo != null && networkInfo.isConnected()) {
						System.out.println("getAds 2");
						smAdsController.getAds(false, SMBannerAdsView.this.activity);
					}

				}
			});
		} catch (Exception e) {
		}
	}

	public void setBannerId(String bID) {
		zoneId = bID;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void AdsRecived(HashMap<String, String> hashMap) {
		System.out.println("ads_v2 bannerAds AdsRecived()");
		try {
			if (hashMap != null) {

				adType = hashMap.get("AdsType");
				System.out.println("ads_v2 bannerAds AdsRecived() adType" + adType + " hashMap " + hashMap);
				if (adType.equalsIgnoreCase("URLMethod")) {

					AdsUrl = hashMap.get("AdsUrl");
					ClickUrl = hashMap.get("ClickUrl");
					NetworkId = hashMap.get("NetworkId");
					adType = hashMap.get("AdsType");

					// htmlEncode escapes quotes in the URL so it stays inside the src attribute.
					// String.valueOf turns a null URL into the text "null".
					String htmlCode = "<html><body><img src=\"" + TextUtils.htmlEncode(String.valueOf(AdsUrl)) + "\" width=\"100%\" \"/></body></html>";
					bannerWebView.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", "");
					bannerWebView.setVisibility(View.VISIBLE);

				} else if (adType.equalsIgnoreCase("HTML")) {
					String AdsImageHTML = hashMap.get("AdsImage");
					ClickUrl = hashMap.get("ClickUrl");

					// JavaScript and wide-viewport settings let the supplied HTML run scripts and
					// scale to the view width.
					bannerWebView.getSettings().setJavaScriptEnabled(true);
					bannerWebView.getSettings().setLoadWithOverviewMode(true);
					bannerWebView.getSettings().setUseWideViewPort(true);

					bannerWebView.setWebViewClient(new WebViewClient() {

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							System.out.println("loadAds debug 11 onPageFinished ");

						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {

							// The ad's own click URL opens in the separate web view activity
							boolean returnValue;
							// Matching ignores case. Returning true stops the WebView from loading
							// the URL itself, and other URLs get default handling.
							if (url.equalsIgnoreCase(ClickUrl)) {
								returnValue = true;
								StartWebView(ClickUrl);
							} else {
								returnValue = super.shouldOverrideUrlLoading(view, url);
							}

							return returnValue;
						}
					});

					String htmlCode = "<html><body><center>" + AdsImageHTML + "</center></body></html>";

					bannerWebView.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", "");
					bannerWebView.setVisibility(View.VISIBLE);

				}

			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Uses the same one-step fallback rule as the StartApp listener. The refresh timer is not
	 * stopped here, so it keeps requesting in-house ads.
	 */
	@Override
	public void AdsError(int iErrorCode) {
		// Fall back to the next configured banner network
		if (bannerIdIndex < CurrentConfiguration.BannerPrefrence.length - 1) {
			bannerIdIndex++;

			bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[bannerIdIndex], bannerIdIndex);

		}

	}

	@Override
	public void AdsRedirect(int siteCode) {

	}

	/**
	 * Until RevMob has started, only the flag is recorded, and setRevMobBanner applies it later.
	 */
	public void hideRevMob(Activity activity) {
		if (revmob != null)
			revmob.hideBanner(activity);
		else
			revMobHidden = true;
	}

	/**
	 * Before RevMob starts, this only cancels an earlier hide request. The gravity is used only
	 * once RevMob exists.
	 */
	public void showRevMob(Activity activity, int gravity) {
		if (revmob != null)
			revmob.showBanner(activity, gravity);
		else
			revMobHidden = false;
	}

	/**
	 * Releases only the Facebook banner. The refresh timer is stopped separately through
	 * pauseBannerAd.
	 */
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
	}

}
