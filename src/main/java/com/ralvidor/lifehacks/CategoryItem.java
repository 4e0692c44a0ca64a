/*
 * Holds one hack entry: its id, message text, favourite flag and hindiData. MySQLiteHelper fills
 * these from table columns by position.
 */
package com.ralvidor.lifehacks;

public class CategoryItem {
	private String message;
	private String favourite;
	private String id;
	public String hindiData;
	
	
	/**
	 * Starts as an empty string, while the other fields start as null.
	 */
	String Appname="";
	
	public String getAppname() {
		return Appname;
	}
	public void setAppname(String appname) {
		Appname = appname;
	}
	public String getID() {
		return id;
	}
	public void setID(String id) {
		this.id = id;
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
