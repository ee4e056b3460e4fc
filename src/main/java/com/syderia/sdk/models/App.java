package com.syderia.sdk.models;

import unnamed.JsonField;

public class App {
	@JsonField(name = "appid")
	public String AppId;
	
	@JsonField(name = "namespace")
	public String Namespace;
	
	@JsonField(name = "uri")
	public String Uri;
	
	@JsonField(name = "name")
	public String Name;
	
	@JsonField(name = "author")
	public String Author;
	
	@JsonField(name = "status")
	public String Status;
	
	@JsonField(name = "lastversion")
	public String LastVersion;
	
	public String Group;
	public String Version;
}
