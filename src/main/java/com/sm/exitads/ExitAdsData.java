/*
 * Holds one exit ad's icon and the URL it links to.
 */
package com.sm.exitads;

import android.graphics.drawable.Drawable;

public class ExitAdsData {

	public Drawable icon;
	public String URL;

}
