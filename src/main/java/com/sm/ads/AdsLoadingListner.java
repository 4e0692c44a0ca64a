package com.sm.ads;

/**
 * Told once the ads configuration has loaded (true) or could not be loaded (false).
 */
public interface AdsLoadingListner {

	public void libLoaded(boolean result);

}
