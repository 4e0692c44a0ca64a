// Stand-in for the RevMob SDK: a link ad; open() shows it as a plain dialog while online.
package com.revmob.ads.link;

import android.app.Activity;
import android.app.Dialog;

import com.revmob.RevMob;

public class RevMobLink {

	private final Activity activity;

	public RevMobLink(Activity activity) {
		this.activity = activity;
	}

	public void open() {
		if (!RevMob.isOnline(activity))
			return;
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("RevMob link");
		dialog.show();
	}
}
