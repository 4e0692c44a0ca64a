/*
 * Callbacks for the exit and cancel choices of an exit prompt.
 */
package com.sm.exitads;

public interface ExitAdsListner {

	public void clickExit();

	public void clickCancel();

}
