/*
 * Holds app-wide static settings. SMID is passed to SMAdsConfig when MainActivity starts.
 */
package com.ralvidor.lifehacks;

public class Config {
	
	/**
	 * trim() strips surrounding whitespace once, at class load.
	 */
	public static String SMID = "YOUR_SM_ID".trim();
	
	public static String SM_support_ID = "ExampleStudio_Finger_Love_Test_Android";
	
	public static String picktureLink1="http://studio.example/Android/mood_scanner_icon.png";
	public static String applicationName ="Crush The Egg";
	public static String shareText="Enjoy Crush The Egg, Better than all Gems, slice, bug, candy games";
	public static String caption="Crush The Egg 3D";
	public static String saveScoreBaseURL="http://scores.example/smleaderboard/SaveScore?";
	public static String getScoreBaseURL="http://scores.example/smleaderboard/GetScore?";
	
	public static String moreAppId = "YOUR_MORE_APP_ID";
	public static String moreAppcategory = "Entertainment";
	

}
