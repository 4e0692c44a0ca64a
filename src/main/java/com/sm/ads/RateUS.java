/*
 * Shows a dialog that cannot be cancelled, titled with the app's label, as soon as the activity is
 * created. Yes opens the app's store page through a market: URI, No does nothing more, and both
 * buttons then finish the activity.
 */
package com.sm.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the user to rate the app: yes opens its store page, no closes.
 */
public class RateUS extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// A device with nothing that handles market: URIs throws here. The
						// exception is dropped so that finish() below still runs.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + getPackageName())));
						} catch (ActivityNotFoundException e) {
						}
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				}).show();
	}
}
