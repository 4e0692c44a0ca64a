/*
 * Wraps the network-availability check and a plain-text HTTP read that uses a 25 s connect timeout
 * and a 10 s read timeout.
 */
package com.sm.smadslib;

import android.content.Context;

import com.dortavex.moreapps.MoreAppsListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Connectivity {

	public static boolean isConnected(Context context) {
		return MoreAppsListView.isNetworkAvailable(context);
	}

	/**
	 * Reads the first line of the answer, the way the library's services send it.
	 */
	public static String getTextFromServer(String iURL) throws IOException {
		URLConnection urlConnection = new URL(iURL).openConnection();
		urlConnection.setConnectTimeout(25000);
		urlConnection.setReadTimeout(10000);
		BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
		try {
			// Only the first line is returned, and an empty body gives null. The finally block
			// closes the reader even when reading throws.
			return in.readLine();
		} finally {
			in.close();
		}
	}
}
