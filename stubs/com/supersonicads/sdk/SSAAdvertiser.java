// Stand-in for the Supersonic advertiser SDK: records on the device that the app reported its
// start, where the real SDK sends the report to its service.
package com.supersonicads.sdk;

import android.app.Activity;
import android.content.Context;

public class SSAAdvertiser {

	public void reportAppStarted(Activity activity) {
		activity.getSharedPreferences("SSAAdvertiser", Context.MODE_PRIVATE).edit()
				.putLong("appStarted", System.currentTimeMillis()).commit();
	}
}
