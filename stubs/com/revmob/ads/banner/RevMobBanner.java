// Stand-in for the RevMob SDK: a banner, a plain text view while online.
package com.revmob.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.revmob.RevMob;

public class RevMobBanner extends TextView {

	public RevMobBanner(Context context) {
		super(context);
		if (RevMob.isOnline(context))
			setText("RevMob ad");
	}
}
