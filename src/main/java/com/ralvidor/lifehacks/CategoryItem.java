package com.ralvidor.lifehacks;

public class CategoryItem {
	private String message;
	private String favourite;
	private String idforsms ;
	public String hindiData;
	
	
	String Appname="";
	
	public String getAppname() {
		return Appname;
	}
	public void setAppname(String appname) {
		Appname = appname;
	}
	public String getID() {
		return idforsms;
	}
	public void setID(String quotesid) {
		idforsms = quotesid;
	}
		
	public String getMessage() {
		return message;
	}
	public void setMessage(String hackmessage) {
		message = hackmessage;
	}
	public String getFavorites() {
		return favourite;
	}
	public void setFavourites(String favString) {
		favourite= favString;
	}
	
}
