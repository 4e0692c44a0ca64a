// Stand-in for the Supersonic advertiser SDK (no registry serves it): hands out the advertiser.
package com.supersonicads.sdk;

public class SSAFactory {

	private static SSAAdvertiser advertiser;

	public static SSAAdvertiser getAdvertiserInstance() {
		if (advertiser == null)
			advertiser = new SSAAdvertiser();
		return advertiser;
	}
}
