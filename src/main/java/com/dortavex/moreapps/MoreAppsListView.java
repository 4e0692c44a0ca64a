/*
 * Shows a full-screen list of promoted apps fetched from an offer-wall web service and opens the
 * chosen app in the store. onCreate builds the request URL from intent extras, then either binds
 * the static appsList left from an earlier load or starts GetAppsTask. That task reads one line of
 * JSON off the UI thread, fills appsList in onPostExecute and binds it to a LazyAdapter. Because
 * appsList and URL are static, a list loaded once is shown again without a new request. A missing
 * network or a failed download or parse ends in an alert from openAlert.
 */
package com.dortavex.moreapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.sm.lib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsListView extends Activity {

	 
 /**
  * One map per app, keyed by the KEY_ constants; being static it outlives the activity, and a
  * non-empty list skips the download on the next launch.
  */
 public static ArrayList<HashMap<String, String>> appsList;
	public static MoreAppsListView moreAppsListView;
	private String cat = "";
	/**
	 * Package of the last tapped row, used to build the store-page fallback when nothing handles
	 * the row's own link.
	 */
	private String appId = "", appPackageName = "";
	/**
	 * The default asks for XML, but onCreate replaces it with a JSON request unless reading the
	 * extras throws; GetAppsTask always reads this field.
	 */
	static String URL = "http://admin.appnext.com/offerWallApi.aspx?id=YOUR_APPNEXT_ID&cnt=100&type=xml&cat=Entertainment";
	/**
	 * The KEY_ constants name both the JSON fields read in onPostExecute and the map keys of each
	 * row.
	 */
	static final String KEY_ID = "idx";
	static final String KEY_TITLE = "title";
	static final String KEY_DISCRIPTION = "desc";
	static final String KEY_CATEGORIES = "categories";
	static final String KEY_ICON_URL = "urlImg";
	static final String KEY_CLICK_URL = "urlApp";
	
	static final String KEY_PKG_URL = "androidPackage";
	static final String KEY_APP = "banner";
	private AlertDialog alertDialog;
	LazyAdapter adapter;
	ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.moreapp_layout);
		moreAppsListView = this;
		
		// A missing extras bundle throws here and is swallowed, leaving URL unchanged; a missing
		// key gives null, which is joined into the query as text.
		try {
			Bundle b = getIntent().getExtras();
			cat = b.getString("cat");
			appId = b.getString("id");
			String count = b.getString("count");

			URL = "http://admin.appnext.com/offerWallApi.aspx?id=" + appId
					+ "&cnt=" + count + "&type=json&cat=" + cat;

		} catch (Exception e) {
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button close = (Button) findViewById(R.id.close);
		// Closes on the first touch-down rather than on a click; returning true consumes every
		// event for the button.
		close.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					finish();
					break;
				}
				return true;
			}

		});

		if (isNetworkAvailable(getApplicationContext())) {

			try {
				if (appsList != null && !appsList.isEmpty()) {
					
					list = (ListView) findViewById(R.id.list);
					
					adapter = new LazyAdapter(moreAppsListView,
							appsList);
					list.setAdapter(adapter);



					// Click event for single list row
					list.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							try {
								HashMap<String, String> app = appsList
										.get(position);

								String URLApp = app.get("urlApp");
								appPackageName = app.get("androidPackage");
								try {
									Intent myIntent = new Intent(Intent.ACTION_VIEW,
											Uri.parse(URLApp));
									startActivity(myIntent);
								} catch (ActivityNotFoundException anfe) {
									Intent myIntent = new Intent(Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id="
													+ appPackageName));
									startActivity(myIntent);
								}
							} catch (Exception e) {
							}
						}
					});

				} else {

					try {

						list = (ListView) findViewById(R.id.list);

						// Created here because appsList may still be null on first launch;
						// onPostExecute only appends to it.
						appsList = new ArrayList<HashMap<String, String>>();
						GetAppsTask task = new GetAppsTask(this);

						task.execute(URL);
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				openAlert("Unexpected error !!!");

			}
		} else {
			openAlert("Please check internet connection");
		}
	}

	/**
	 * True only when an active network exists and is connected, so a network that is still
	 * connecting counts as unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * 
	 * Method to open alert when action could not be performed over internet
	 */

	private void openAlert(String text) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MoreAppsListView.this);
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setMessage(text);
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog = alertDialogBuilder.create();

		// Posting the show lets openAlert be called from any thread; each call overwrites
		// alertDialog.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alertDialog.show();
			}
		});

	}

	private class GetAppsTask extends AsyncTask<String, Void, String> {

		private Activity context;
		private ProgressDialog dialog;

		public GetAppsTask(Activity context) {
			this.context = context;
			dialog = new ProgressDialog(context);
		}

		protected void onPreExecute() {
			dialog.setMessage("Loading....");
			dialog.show();
		}

		// Call after onPreExecute method
		protected String doInBackground(String... urls) {
			// Reads the static URL rather than the argument; onCreate passes that same value.
			return getTextFromServer(URL);
		}

		/**
		 * A failed download yields "0" or null, which fails parsing and lands in the catch with
		 * the error alert; the adapter is still bound below with whatever rows were added.
		 */
		protected void onPostExecute(String json) {

			try {
				JSONObject mainObject = new JSONObject(json);

				// Reading the field as text and parsing it again works whether it holds an array
				// or its string form.
				String mainArray = mainObject.getString("apps");

				JSONArray jsonArray = new JSONArray(mainArray);
				for (int i = 0; i < jsonArray.length(); i++) {

					HashMap<String, String> map = new HashMap<String, String>();

					JSONObject item = jsonArray.getJSONObject(i);

					map.put(KEY_ID, getValue(item, KEY_ID));
					map.put(KEY_TITLE, getValue(item, KEY_TITLE));
					map.put(KEY_DISCRIPTION, getValue(item, KEY_DISCRIPTION));
					map.put(KEY_CATEGORIES, getValue(item, KEY_CATEGORIES));
					map.put(KEY_ICON_URL, getValue(item, KEY_ICON_URL));
					String URL = getValue(item, KEY_CLICK_URL);
					String prefx = "https://play.google.com/store/apps/";
					if (URL.startsWith(prefx)) {
						URL = URL.replace(prefx, "market://");
					}
					map.put(KEY_CLICK_URL, URL);
					String pkg=getValue(item, KEY_PKG_URL);
					map.put(KEY_PKG_URL, pkg);
					
					// Drops the host app itself, matched by title ignoring case, and any app
					// already installed.
					if((!map.get(KEY_TITLE).equalsIgnoreCase(getString(R.string.app_name))) && (!appInstalledOrNot(pkg)))
					{

						// adding HashList to ArrayList
						appsList.add(map);
					}
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			} catch (Exception e) {
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e1) {
				}

				openAlert("Unexpected error !!!");
			}

			try {
				adapter = new LazyAdapter(moreAppsListView, appsList);
				list.setAdapter(adapter);

				// Click event for single list row
				list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {

							String URLApp = appsList.get(position).get(
									KEY_CLICK_URL);
							appPackageName = appsList.get(position).get(
									KEY_PKG_URL);
							try {
								Intent myIntent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(URLApp));
								startActivity(myIntent);
							} catch (ActivityNotFoundException anfe) {
								Intent myIntent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id="
												+ appPackageName));
								startActivity(myIntent);
							}
						} catch (Exception e) {
						

						}
					}
				});
			} catch (Exception e) {
	

			}

		}
	}

	/**
	 * Returns only the first response line, so the JSON must arrive on one line; waits up to 25 s
	 * to connect and 10 s per read, gives "0" on timeout or error and null on an empty body.
	 */
	private String getTextFromServer(String iURL) {
		String Result = "0";
		try {

			System.out.println("ads_v2 getVesrionOnServer iURL" + iURL);
			URL urlServer = new URL(iURL);
			
			URLConnection urlConnection = urlServer.openConnection();
			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(10000);

			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()))) {
				Result = in.readLine();
				System.out.println("ads_v2 getVesrionOnServer Result" + Result);
			}
		} catch (SocketTimeoutException ste) {
			Result = "0";
			System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
			
		} catch (MalformedURLException me) {
			System.out.println("ads_v2 getVesrionOnServer MalformedURLException");

		} catch (IOException e) {
			System.out.println("ads_v2 getVesrionOnServer IOException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("ads_v2 getVesrionOnServer Exception");
			e.printStackTrace();
		}
		return Result;
	}

	/**
	 * A missing or unconvertible field yields an empty string, so the row maps never hold null.
	 */
	private String getValue(JSONObject item, String str) {
		String tempString = "";
		try {
			tempString = item.getString(str);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return tempString;
	}

	/**
	 * Looks the package up with PackageManager; an unknown or empty name gives false.
	 */
	private boolean appInstalledOrNot(String uri) {

		boolean app_installed = false;
		try {

			PackageManager pm = getPackageManager();
			try {
				pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
				app_installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				app_installed = false;
			}
		} catch (Exception e) {
		}
		return app_installed;
	}

}
