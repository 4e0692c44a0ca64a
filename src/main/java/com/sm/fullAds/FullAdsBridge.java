/*
 * Picks and shows full-screen interstitial, splash and "more apps" ads from several ad networks,
 * in the network order held in CurrentConfiguration. A full-screen request first passes a
 * frequency gate, then walks FullAdsPrefrence from index 0. Each network handler starts an
 * asynchronous load, and its failure callback (or a set-up that throws) calls back into the chain
 * with the next index until an ad shows or the list ends. The static isFullAdsInPRocess flag
 * blocks new requests while a load is pending, and globalIndex, fullIdIndex and globalactivity
 * carry the chain position and activity into those callbacks. Shared SDK objects, such as the
 * RevMob session and the cached RevMob and StartApp ads, live in SMAdsConfig.smAdsConfig.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.link.RevMobLink;
import com.dortavex.moreapps.MoreAppsListView;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.ownsplash.OwnSplash;
import com.sm.smadslib.Connectivity;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.supersonicads.sdk.SSAAdvertiser;
import com.supersonicads.sdk.SSAFactory;

public class FullAdsBridge
{
	/**
	 * Activity stored by each chain step, so that the Facebook and AdMob failure callbacks and
	 * setUpFailed can start the next network on it.
	 */
	private Activity globalactivity;

	//----------------------- Facebook		
	public com.facebook.ads.InterstitialAd interstitialAd;
	//----------------------- Facebook	

	//-------------------------- Admob

	private InterstitialAd interstitialADMob;

	//-------------------------- Admob			

	public static Activity iActivity;



	/**
	 * Chain position read by the Facebook and AdMob callbacks and by setUpFailed; each fullAdsWifi
	 * call overwrites it with its own index.
	 */
	private int globalIndex = 0;
	/**
	 * Static count of gated requests, shared by showFullScreenAds and smStats, so calls to either
	 * one move the same cycle forward.
	 */
	public static int fullAdsCounter = 0;

	/**
	 * Public entry for an interstitial. Only every FullAdsRepeat-th call that arrives while no ad
	 * is in process starts the chain. With FullAdsRepeat 3, calls 1 and 2 only log, and call 3
	 * gives 3 % 3 == 0 and starts at FullAdsPrefrence[0]. Calls made while an ad is in process do
	 * not move the counter.
	 */
	public void showFullScreenAds(Activity activity)
	{
		try 
		{
			System.out.println("ads_v2 showFullScreenAds "+activity+" isFullAdsInPRocess "+isFullAdsInPRocess);
			iActivity=activity;
			// The flag check, the counter update and the first SDK calls all run on the UI thread
			// of the given activity.
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					if(isFullAdsInPRocess==false)	
					{
						fullAdsCounter=fullAdsCounter+1;
						if(fullAdsCounter%CurrentConfiguration.FullAdsRepeat==0)
						{
							fullAdsWifi(iActivity,CurrentConfiguration.FullAdsPrefrence[0],0);
						}
						else
						{
							
							System.out.println("ads_v2 showFullScreenAds counter not match ");
							System.out.println("fullAdsCounter "+fullAdsCounter+" server "+CurrentConfiguration.FullAdsRepeat);
						}
					}
					else
					{
						System.out.println("ads_v2 showFullScreenAds false");
					}
				}
			});

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Uses the same gate and shared counter as showFullScreenAds, but starts the chain in
	 * fullAdsWifistats. That method skips networks 103, 105 and 101 and loads 102 and 107 with
	 * isWifi false.
	 */
	public void smStats(Activity activity)
	{
		try 
		{
			System.out.println("ads_v2 showFullScreenAds "+activity+" isFullAdsInPRocess "+isFullAdsInPRocess);
			iActivity=activity;
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					if(isFullAdsInPRocess==false)	
					{
						fullAdsCounter=fullAdsCounter+1;
						if(fullAdsCounter%CurrentConfiguration.FullAdsRepeat==0)
						{
							fullAdsWifistats(iActivity,CurrentConfiguration.FullAdsPrefrence[0],0);
						}
						else
						{
							
							System.out.println("ads_v2 showFullScreenAds counter not match ");
							System.out.println("fullAdsCounter "+fullAdsCounter+" server "+CurrentConfiguration.FullAdsRepeat);
						}
					}
					else
					{
						System.out.println("ads_v2 showFullScreenAds false");
					}
				}
			});

		}
		catch (Exception e)
		{

		}
	}
	
	/**
	 * Logs a request, then hands the first entry of splashPrefrence to SplashAdsPrefrence; no
	 * later entry is tried from here.
	 */
	public void showSpalshAds(Activity activity,Bundle paramBundle)
	{

		try 
		{	

			System.out.println("ads_v2 showSpalshAds");

			// A 1 in the third argument marks a request here. The class puts the 1 in the fourth
			// argument for a filled ad and in the fifth for a failure.
			SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","1","0","0");
			SplashAdsPrefrence(activity,CurrentConfiguration.splashPrefrence[0],0,paramBundle);
		}
		catch (Exception e) 
		{
			System.out.println("ads_v2 showSpalshAds Ex "+e);
		}
	}

	/**
	 * Picks the "more apps" target from CurrentConfiguration.MoreApps. 104 opens the in-app list,
	 * 105 opens a RevMob ad link, and 103 opens a redirect page carrying SMID in a browser; any
	 * other value does nothing. Exceptions are logged and swallowed.
	 */
	public void showMoreApps(Activity activity)
	{
		try
		{
			System.out.println("showMoreApps "+activity);
			System.out.println("showMoreApps "+CurrentConfiguration.MoreApps);
			
			if(CurrentConfiguration.MoreApps==104)
			{

				callMoreApsAppNext(activity);

			}
			else if(CurrentConfiguration.MoreApps==105)
			{

				System.out.println("showMoreApps 3");
				// The RevMob session is shared through SMAdsConfig and started only on first need,
				// as loadRevMob also does.
				if(SMAdsConfig.smAdsConfig.revMob==null)
				{
					SMAdsConfig.smAdsConfig.revMob=RevMob.start(activity);
				}

				RevMobLink link = SMAdsConfig.smAdsConfig.revMob.createAdLink(activity, null);
				System.out.println("showMoreApps 4"+link);
				link.open();
			}
			else if(CurrentConfiguration.MoreApps==103)
			{
				try
				{
					String download_link = "http://www.adsredirect.example/AdsRedirect/playstoreredirection.jsp?smid="+SMAdsConfig.SMID;
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_link));
					activity.startActivity(myIntent);
				}
				catch (ActivityNotFoundException e) 
				{
					try 
					{

						// No app can handle the view intent, so a toast is posted through
						// runOnUiThread, which lets it show even when this runs off the UI thread.
						activity.runOnUiThread(new Runnable() 
						{
							public void run()
							{
								Toast.makeText(activity, "No application can handle this request."+" Please install a webbrowser", Toast.LENGTH_LONG).show();

							}
						});
					} 
					catch (Exception e1) 
					{
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
		catch (Exception e) 
		{
			System.out.println("showMoreApps Exception"+e);
		}

	}

	/**
	 * Static gate read by both entry points. A network handler sets it true when it starts a load,
	 * and its callbacks or catch blocks clear it. While it is true, requests are neither counted
	 * nor shown.
	 */
	public static boolean isFullAdsInPRocess = false;
	/**
	 * Chain position used by StartApp's failure callback and by fullAdsWifistats; each fullAdsWifi
	 * call resets it together with globalIndex.
	 */
	int fullIdIndex = 0	;
	
	/**
	 * For 101, shows the StartApp splash, first initialising the SDK with the trimmed developer
	 * and app ids when SMAdsConfig says it is not initialised. For 102, 103, 105 and 107, opens
	 * OwnSplash with the network id in "adType". Any other id shows nothing.
	 */
	private void SplashAdsPrefrence(Activity activity,int NetwrokId,int idIndex,Bundle paramBundle)
	{
		try 
		{

			System.out.println("ads_v2 NetwrokId"+NetwrokId);
			switch (NetwrokId) 
			{
			case 101:
				
				if(SMAdsConfig.startappInitilized)
				{
					System.out.println("ads_v2 paramBundle"+paramBundle);
					StartAppAd.showSplash(activity, paramBundle);
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
				}
				else 
				{
					StartAppSDK.init(activity, CurrentConfiguration.StartAppDevelopeerId.trim(), CurrentConfiguration.StartAppAppId.trim(), true);
					SMAdsConfig.startappInitilized=true;
					StartAppAd.showSplash(activity, paramBundle);
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
					System.out.println("ads_v2 No splash"+paramBundle);
				}
				break;
			
			case 105:
			case 107:
			case 103:
			case 102:

				Intent i = new Intent(activity, OwnSplash.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("adType", NetwrokId);
				activity.startActivity(i);
				
				break;

			default:
				break;
			}


		} catch (Exception e) 
		{
			System.out.println("ads_v2 Exc eption in splash"+e);
		}
	}
	/**
	 * One step of the wifi chain. It stores idIndex and the activity for the asynchronous
	 * callbacks, logs a request and dispatches on the network id. A handler that throws here only
	 * clears the in-process flag; moving on is left to the handlers' callbacks or to setUpFailed.
	 * An unknown id ends the chain without output.
	 */
	private void fullAdsWifi(Activity activity,int NetwrokId,final int idIndex)
	{
		try 
		{

			System.out.println("ads_v2 fullAdsWifi"+CurrentConfiguration.FullAdsRepeat);

			System.out.println("ads_v2 NetwrokId"+NetwrokId);

			globalIndex=idIndex;
			fullIdIndex=idIndex;
			globalactivity=activity;
			SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","1","0","0");
			// Example with FullAdsPrefrence {107, 102, 101}: a Facebook error raises globalIndex
			// to 1 and calls fullAdsWifi(102, 1). An AdMob failure then raises it to 2 and calls
			// fullAdsWifi(101, 2). A StartApp failure there stops, because 2 equals length-1.
			switch (NetwrokId) 
			{
			case 103:

				try 
				{
					handleSMFullAds(activity,idIndex);
				}
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			case 102:	
				try 
				{
					displayAdMobAds(activity,true);
				}
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}

				break;

			case 107 :
				try 
				{
					setFBFull(activity,true);
				} 
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;
			case 105:

				try 
				{
					setRevMobFull(activity);
				} 
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			case 101:
				try 
				{
					setStartAppFull(activity,idIndex);

				}
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			default:
				break;
			}


		} catch (Exception e) {

		}
	}
	
	/**
	 * Step variant reached from smStats. For 103, 105 and 101 nothing is loaded: the flag is
	 * cleared and, if an entry remains, the next one goes to fullAdsWifi, so the rest of the chain
	 * runs the wifi handlers. 102 and 107 load with isWifi false, so their failures return here.
	 */
	private void fullAdsWifistats(Activity activity,int NetwrokId,final int idIndex)
	{
		try 
		{

			System.out.println("ads_v2 fullAdsWifi"+CurrentConfiguration.FullAdsRepeat);

			System.out.println("ads_v2 NetwrokId"+NetwrokId);

			globalIndex=idIndex;
			fullIdIndex=idIndex;
			globalactivity=activity;
			SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","1","0","0");
			switch (NetwrokId) 
			{
			case 103:

				try 
				{
					isFullAdsInPRocess=false;
					// fullIdIndex was just set to idIndex, so this moves exactly one entry on;
					// with three entries and idIndex 2, nothing follows.
					if(fullIdIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						fullIdIndex++;
						fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[fullIdIndex], fullIdIndex);
					}
				}
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			case 102:	
				try 
				{
					displayAdMobAds(activity,false);
				}
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}

				break;

			case 107 :
				try 
				{
					setFBFull(activity,false);
				} 
				catch (Exception e) 
				{
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;
			case 105:

				try {
					isFullAdsInPRocess=false;
					if(fullIdIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						fullIdIndex++;
						fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[fullIdIndex], fullIdIndex);
					}
				} catch (Exception e) {
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			case 101:
				try {
					isFullAdsInPRocess=false;
					if(fullIdIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						fullIdIndex++;
						fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[fullIdIndex], fullIdIndex);
					}
				} catch (Exception e) {
					isFullAdsInPRocess=false;
					e.printStackTrace();
				}
				break;

			default:
				break;
			}


		} catch (Exception e) {

		}
	}
	
	/**
	 * Creates a new Facebook interstitial for the configured placement, attaches the listener,
	 * then loads, and shows the ad as soon as it arrives. isWifi selects which step method the
	 * error path continues with.
	 */
	private void setFBFull(final Activity activity,final boolean isWifi)
	{

		try
		{	
			System.out.println("NetwrokId"+107);

			isFullAdsInPRocess=true;
			interstitialAd = new com.facebook.ads.InterstitialAd(activity, CurrentConfiguration.FB_PLACEMENT_ID_FULL);
			interstitialAd.setAdListener(new InterstitialAdListener()
			{
				@Override
				public void onError(Ad arg0, AdError arg1) 
				{
					System.out.println("onError"+arg1.getErrorMessage()+ arg1.getErrorCode());

					// On error the flag is cleared and a failure is logged. The chain then
					// advances one entry from globalIndex, unless globalIndex already points at
					// the last entry.
					isFullAdsInPRocess=false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","0","1");
					if(globalIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						globalIndex=globalIndex+1;

						if(isWifi)
						{	
							fullAdsWifi(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
						}
						else if(isWifi==false)
						{
							fullAdsWifistats(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
						}
					}

				}

				@Override
				public void onAdLoaded(Ad arg0) 
				{
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
					// The flag is cleared right after show rather than on dismiss, so a new
					// request can pass the gate while this ad is on screen.
					interstitialAd.show();
					isFullAdsInPRocess=false;
					System.out.println("NetwrokId"+isFullAdsInPRocess);
				}

				@Override
				public void onAdClicked(Ad arg0) 
				{


				}

				@Override
				public void onInterstitialDisplayed(Ad arg0)
				{


				}

				@Override
				public void onInterstitialDismissed(Ad arg0) 
				{
					isFullAdsInPRocess=false;
					System.out.println("NetwrokId"+isFullAdsInPRocess);
				}
			});
			interstitialAd.loadAd();

		}
		catch (Exception e) 
		{
			e.printStackTrace();
			setUpFailed(isWifi);
		}

	}
	/**
	 * With no cached fullscreen, loadRevMob creates one and it is shown at once. Otherwise the
	 * cached one is shown and loadRevMob creates a new one for the next turn. The flag stays true
	 * until the listener reports received or not received. This path never advances the chain to a
	 * later network.
	 */
	private void setRevMobFull(final Activity activity)
	{
		try 
		{
			System.out.println("ads_v2 show rev mob");
			if(SMAdsConfig.smAdsConfig.revMobFullscreen==null)
			{
				isFullAdsInPRocess=true;
				loadRevMob(activity);
				SMAdsConfig.smAdsConfig.revMobFullscreen.show();

			}
			else 
			{
				isFullAdsInPRocess=true;
				SMAdsConfig.smAdsConfig.revMobFullscreen.show();
				loadRevMob(activity);

			}	



		}
		catch (Exception e) 
		{
			isFullAdsInPRocess=false;
		}
	}
	/**
	 * Shows the shared StartApp ad if it is ready, and preloads it again in either case. When the
	 * shared ad object is missing, this network is skipped and the entry after idIndex runs
	 * through fullAdsWifi.
	 */
	private void setStartAppFull(final Activity activity,final int idIndex)
	{

		isFullAdsInPRocess=true;
		if(SMAdsConfig.smAdsConfig.startAppAd!=null)
		{	
			// loadAd runs whether or not an ad was shown, so a ready ad is usually waiting on the
			// next turn. A failed preload moves on only when no ad was shown now.
			final boolean isShown=SMAdsConfig.smAdsConfig.startAppAd.isReady();
			if(isShown)
			{	
				SMAdsConfig.smAdsConfig.startAppAd.showAd();
			}	
			SMAdsConfig.smAdsConfig.startAppAd.loadAd(new AdEventListener()
			{

				@Override
				public void onReceiveAd(com.startapp.android.publish.Ad ad)
				{
					isFullAdsInPRocess=false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
				}

				@Override
				public void onFailedToReceiveAd(com.startapp.android.publish.Ad ad) 
				{
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","0","1");
					isFullAdsInPRocess=false;
					if(!isShown && fullIdIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						fullIdIndex++;
						fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[fullIdIndex], fullIdIndex);
					}

				}
			});
		}
		else
		{
			isFullAdsInPRocess=false;
			if(idIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
			{
				int newIndex=idIndex+1;
				fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[newIndex], newIndex);
			}	
		}

	}




	/**
	 * Handles the app's own server ads. smAdsType 2 needs a cached bitmap, and smAdsType 1 needs
	 * cached HTML longer than 100 characters; with that content, FullAddScreen opens with caller
	 * "FullScreenAdvertisment". Without it, the chain moves at once to the next network and
	 * getFullScreenAdd is called on this activity's controller. This path never sets
	 * isFullAdsInPRocess, and any other smAdsType shows nothing.
	 */
	private void handleSMFullAds(Activity activity, final int idIndex)
	{
		if(FullScreenAdvertisment.smAdsType==2)
		{	
			if(FullScreenAdvertisment.fullAdsBitmap!=null)
			{
				
				SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
				Intent i = new Intent(activity, FullAddScreen.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("caller", "FullScreenAdvertisment");
				activity.startActivity(i);
			}	
			else
			{
				System.out.println("ownserver full ads calling");
				if(idIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
				{
					fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[idIndex+1], idIndex+1);
				}
				FullScreenAdvertisment.getFullAddController(activity).getFullScreenAdd();
			}	
		}
		else if(FullScreenAdvertisment.smAdsType==1)
		{
			if(FullScreenAdvertisment.AdsImageHTML!=null && FullScreenAdvertisment.AdsImageHTML.length()>100)
			{

				Intent i = new Intent(activity, FullAddScreen.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("caller", "FullScreenAdvertisment");
				activity.startActivity(i);
			}	

			else
			{
				System.out.println("ownserver full ads calling");
				if(idIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
				{
					fullAdsWifi(activity,CurrentConfiguration.FullAdsPrefrence[idIndex+1], idIndex+1);
				}
				FullScreenAdvertisment.getFullAddController(activity).getFullScreenAdd();
			}	
		}	

	}


	/**
	 * Creates a new AdMob interstitial for the trimmed unit id with a default request, and shows
	 * it through displayInterstitial once it loads. A failure advances from globalIndex the same
	 * way as the Facebook error path, and a set-up that throws goes to setUpFailed.
	 */
	private void displayAdMobAds(final Activity activity,final boolean isWifi) 
	{
		try 
		{
			isFullAdsInPRocess=true;
			interstitialADMob = new InterstitialAd(activity);
			interstitialADMob.setAdUnitId(CurrentConfiguration.AdMobFullID.trim());
			System.out.println("ads_v2 CurrentConfiguration"+CurrentConfiguration.AdMobFullID);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialADMob.loadAd(adRequest);
			interstitialADMob.setAdListener(new AdListener()
			{

				@Override
				public void onAdLoaded() 
				{
					isFullAdsInPRocess=false;
					System.out.println("ads_v2  Loading Seccess");
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
					displayInterstitial();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) 
				{

					System.out.println("ads_v2  Loading Failed Code"+errorCode);
					isFullAdsInPRocess=false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","0","1");

					if(globalIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
					{
						globalIndex=globalIndex+1;

						if(isWifi)
						{	
							fullAdsWifi(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
						}
						else if(isWifi==false)
						{
							fullAdsWifistats(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
						}
					}

				}

			}); 
		}
		catch (Exception e) 
		{
			setUpFailed(isWifi);
		}

	}

	/**
	 * A Facebook or AdMob set-up that throws is a failure too: the chain goes on as in their
	 * failure callbacks.
	 */
	private void setUpFailed(boolean isWifi)
	{
		isFullAdsInPRocess=false;
		if(globalIndex<CurrentConfiguration.FullAdsPrefrence.length-1)
		{
			globalIndex=globalIndex+1;
			if(isWifi)
				fullAdsWifi(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
			else
				fullAdsWifistats(globalactivity,CurrentConfiguration.FullAdsPrefrence[globalIndex], globalIndex);
		}
	}

	/**
	 * Builds a RevMob listener, starts the shared session if needed, and stores a new fullscreen
	 * in SMAdsConfig.smAdsConfig.revMobFullscreen. After not-received, dismiss or click, the
	 * listener creates another fullscreen with itself as listener, so a new object is stored for
	 * the next setRevMobFull call.
	 */
	private void loadRevMob(final Activity activity)
	{
		try 
		{
			System.out.println("ads_v2 inside load revmob");
			RevMobAdsListener revmobListener = new RevMobAdsListener() {

				@Override
				public void onRevMobSessionNotStarted(String message) {
					System.out.println("onRevMobSessionNotStarted");
				}

				@Override
				public void onRevMobSessionIsStarted() {
					System.out.println("onRevMobSessionIsStarted");
				}

				@Override
				public void onRevMobEulaWasRejected() {
					System.out.println("onRevMobEulaWasRejected");
				}

				@Override
				public void onRevMobEulaWasAcceptedAndDismissed() {
					System.out.println("onRevMobEulaWasAcceptedAndDismissed");
				}

				@Override
				public void onRevMobEulaIsShown() {
					System.out.println("onRevMobEulaIsShown");
				}

				@Override
				public void onRevMobAdReceived() {
					// Only the received and not-received callbacks clear the in-process flag that
					// setRevMobFull set.
					isFullAdsInPRocess=false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","1","0");
				}

				@Override
				public void onRevMobAdNotReceived(String message) {

					isFullAdsInPRocess=false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID,"0","0","0","1");
					System.out.println("ads_v2 get new rev mob");
					try
					{
						if(SMAdsConfig.smAdsConfig.revMob==null)
						{
							SMAdsConfig.smAdsConfig.revMob=RevMob.start(activity);
						}
						SMAdsConfig.smAdsConfig.revMobFullscreen = SMAdsConfig.smAdsConfig.revMob.createFullscreen(activity, this);

					}
					catch (Exception e) 
					{
					}

				}

				@Override
				public void onRevMobAdDisplayed() {
					System.out.println("ads_v2 get new rev mob");


				}

				@Override
				public void onRevMobAdDismiss() {

					System.out.println("onRevMobAdDismiss");
					System.out.println("ads_v2 get new rev mob");
					try
					{
						if(SMAdsConfig.smAdsConfig.revMob==null)
						{
							SMAdsConfig.smAdsConfig.revMob=RevMob.start(activity);
						}
						SMAdsConfig.smAdsConfig.revMobFullscreen = SMAdsConfig.smAdsConfig.revMob.createFullscreen(activity, this);

					}
					catch (Exception e) 
					{
					}
				}

				@Override
				public void onRevMobAdClicked() {

					System.out.println("onRevMobAdClicked");

					System.out.println("ads_v2 get new rev mob click");
					try
					{
						if(SMAdsConfig.smAdsConfig.revMob==null)
						{
							SMAdsConfig.smAdsConfig.revMob=RevMob.start(activity);
						}
						SMAdsConfig.smAdsConfig.revMobFullscreen = SMAdsConfig.smAdsConfig.revMob.createFullscreen(activity, this);

					}
					catch (Exception e) 
					{
					}
				}


			};

			if(SMAdsConfig.smAdsConfig.revMob==null)
			{
				SMAdsConfig.smAdsConfig.revMob=RevMob.start(activity);
			}
			SMAdsConfig.smAdsConfig.revMobFullscreen = SMAdsConfig.smAdsConfig.revMob.createFullscreen(activity, revmobListener);
		}
		catch (Exception e) 
		{

		}
	}

	/**
	 * Shows the ad only if the SDK reports it loaded; otherwise nothing happens and no fallback
	 * runs.
	 */
	private void displayInterstitial() 
	{
		if (interstitialADMob.isLoaded()) 
		{
			interstitialADMob.show();

		}
	}

	/**
	 * Opens MoreAppsListView with the AppNext id and a count of "30" when Connectivity reports a
	 * connection; otherwise posts a toast on the UI thread. Exceptions are swallowed.
	 */
	private void callMoreApsAppNext(Activity activity) 
	{
		try 
		{
			if (Connectivity.isConnected(activity)) 
			{
				Intent i = new Intent(activity, MoreAppsListView.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("id", CurrentConfiguration.AppNext);
				i.putExtra("count", "30");
				activity.startActivity(i);
			} 
			else 
			{
				activity.runOnUiThread(new Runnable() 
				{
					public void run() 
					{
						Toast.makeText(activity,
								"Please check internet connection",
								Toast.LENGTH_SHORT).show();

					}
				});

			}
		}
		catch (Exception e) 
		{

		}
	}
	
	/**
	 * Reports an app start to the Supersonic advertiser SDK; any exception is swallowed, so the
	 * caller goes on regardless.
	 */
	public void addSuperSonicTracking(Activity activity)
	{
		try 
		{
			System.out.println("FullAdsBridge.addSuperSonicTracking()");			     
			SSAAdvertiser mSSAAdvertiser = SSAFactory.getAdvertiserInstance();
			mSSAAdvertiser.reportAppStarted(activity);

		}
		catch (Exception e) 
		{
		}
	}
}
