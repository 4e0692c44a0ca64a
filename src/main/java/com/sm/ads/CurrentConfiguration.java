/*
 * Holds process-wide ad settings as public static fields: network IDs and keys, preference orders
 * for splash, full-screen and banner ads, and repeat counts, all empty strings or defaults until
 * other code assigns them.
 */
package com.sm.ads;

public class CurrentConfiguration 
{
	//Switching Keys
	
	public static String SMServer="";
	
	public static String Extra1_BannerID="";
	public static String Extra1_FullID="";
	
	public static String Extra2_BannerID="";
	public static String Extra2_FullID="";
		
	public static String StartAppAppId="";
	public static String StartAppDevelopeerId="";
	public static String RevMob="";
	public static String PollFish="";
	public static String AppNext="";
	public static String supersonic="";	

	
	public static String FB_PLACEMENT_ID_Banner="";
	public static String FB_PLACEMENT_ID_FULL="";
	
	public static String AdMobBannerID="";
	public static String AdMobFullID="";
	
	/**
	 * These arrays stay null until assigned.
	 */
	public static int[] splashPrefrence;							
	public static int[] FullAdsPrefrence;
	public static int[] BannerPrefrence;
	
	public static int MoreApps=104;
	
	public static String adsFree="";
	public static int VedioRepeat=1;
	public static int FullAdsRepeat=1;
	
	public static String VedioRewaredable="";
	
	public static int SurveyRepeat=1;
	public static String SurveyRewaredable="";
	
}
