/*
 * Callbacks for a banner request: the ad's fields, an error code, or a redirect site code.
 */
package com.sm.smadslib;

import java.util.HashMap;

public interface SMAdsControllerInterface {

	public void AdsRecived(HashMap<String, String> hashMap);

	public void AdsError(int iErrorCode);

	public void AdsRedirect(int siteCode);

}
