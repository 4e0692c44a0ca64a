/*
 * Reports an install or an app open to a tracking service each time it is constructed. The
 * constructor reads a private preference: when it was never set the request is an install hit,
 * otherwise an open hit, and RetrieveFeedTask sends it on a worker thread. Only a first response
 * line of "200" stores the preference, so a failed install report is sent again as an install on
 * the next launch.
 */
package com.sm.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

public class SMTracking
{

	private Activity activity;
	String URL = "";
	public SMTracking(Activity activity, String smID) {
		try{
		this.activity = activity;
		SharedPreferences prefs = activity.getSharedPreferences("SMTracking", Context.MODE_PRIVATE);
		// Null means no install report has succeeded yet.
		String Value=prefs.getString("Value", null);
		
        if (Value==null && isNetworkAvailable(activity)) 
        {
        	URL="http://www.tracker.example/applinkhits/index.php?id="+smID+"&install=1&open=0";
        	new RetrieveFeedTask(URL).execute();
        }
        
        else if(Value!=null && isNetworkAvailable(activity))
        {
        	URL="http://www.tracker.example/applinkhits/index.php?id="+smID+"&install=0&open=1";
        	new RetrieveFeedTask(URL).execute();
        }
		}catch(Exception e){e.printStackTrace();}
	
	}
	
	/**
	 * Treats the device as online if any network reports CONNECTED; any exception gives false.
	 */
	public boolean isNetworkAvailable(Activity activity)
	{
		try{
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null)
		{
			NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
			if (netInfoArray != null)
			{
				for (int i = 0; i < netInfoArray.length; i++) {
					if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		}catch(Exception ex){ex.printStackTrace();}
		return false;
	}
	
	/**
	 * Returns the first response line; "0" on timeout or other failure, null on an empty body.
	 */
	private String getTextFromServer(String iURL)
	{
		String Result = "0";
		try {

			URL urlServer = new URL(iURL);
			
			URLConnection urlConnection = urlServer.openConnection();
			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(10000);

			try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
				Result = in.readLine();
			}
		}catch (SocketTimeoutException ste) {
			Result = "0";
			
		} catch (MalformedURLException me) {
			

		} catch (IOException e) {
		
			e.printStackTrace();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return Result;
	}
	private class RetrieveFeedTask extends AsyncTask<Void, Void, Void> {

		private String URL;
						
		public RetrieveFeedTask(String URL) {
		   this.URL = URL;
		}

		protected Void doInBackground(Void... urls) {
			try {
				String result = getTextFromServer(URL);
				// Any other reply, including "0" from a failure, leaves the preference unset.
				if(result.equalsIgnoreCase("200"))
				{
					SharedPreferences prefs = activity.getSharedPreferences("SMTracking", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
			        editor.putString("Value","Done");
			        // commit writes synchronously, which is fine because this runs off the UI
			        // thread.
			        editor.commit();
				}
			} catch (Exception e) {}
			return null;
		}
}
}
