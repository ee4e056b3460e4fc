/*
 * Gson model of an app record, with most fields mapped to lowercase JSON keys.
 */
package com.syderia.sdk.models;

import com.google.gson.annotations.SerializedName;

public class App {
	@SerializedName("appid")
	public String AppId;
	
	@SerializedName("namespace")
	public String Namespace;
	
	@SerializedName("uri")
	public String Uri;
	
	@SerializedName("name")
	public String Name;
	
	@SerializedName("author")
	public String Author;
	
	@SerializedName("status")
	public String Status;
	
	@SerializedName("lastversion")
	public String LastVersion;
	
	public String Group;
	public String Version;
}
