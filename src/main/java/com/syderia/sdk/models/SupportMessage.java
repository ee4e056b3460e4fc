/*
 * Models a support message exchanged with the "handler-support" endpoint and keeps a local history
 * in the "Syderia" preferences. send posts one message as Gson JSON. receive downloads the
 * messages for an installation and app, then asks the server to delete the ones tied to that
 * installation. It drops any message already known locally and appends the rest under the
 * "support" key, a JSON array whose items are Gson-encoded message strings. Messages whose
 * Installation is "-1" stay on the server, and their ids are kept under "support_defaults".
 */
package com.syderia.sdk.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiClientFactory;
import unnamed.ResponseInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import unnamed.ResponseCallback;

public class SupportMessage {
	@SerializedName("id")
	public String Id;
	
	@SerializedName("appid")
	public String AppId;
	
	@SerializedName("installation")
	public String Installation;
	
	@SerializedName("message")
	public String Message;
	
	@SerializedName("answer")
	public String Answer;
	
	@SerializedName("date")
	public String Date;
	
	@SerializedName("group")
	public String Group;
	
	@SerializedName("uri")
	public String Uri;
	
	@SerializedName("image")
	public String Image;
	
	@SerializedName("title")
	public String Title;
	
	@SerializedName("seen")
	public boolean Seen = false;
    
    public SupportMessage(){};
    
    public SupportMessage(MessageType type, String installation, String message, String answer, String htitle,String date,String uri,String img) 
    {
    	Installation = installation;
    	Message = message;
    	Answer = answer;
    	Date = date;
    	// The group is the constant's name in lower case, e.g. MessageType.question gives
    	// "question".
    	Group = type.name().toLowerCase();
    	Uri = uri;
    	Image = img;
    	Title = htitle;
    }
    
    public SupportMessage(String appid, MessageType type, String installation, String message, String date) 
    {
    	Installation = installation;
    	Message = message;
    	Date = date;
    	Group = type.name().toLowerCase();
    	AppId = appid;
    }
    
    /**
     * The change is persisted only if a message with the same Id is already stored; see
     * saveMessage.
     */
    public void setAsRead(Context context)
    {
    	Seen = true;
    	SupportMessage.saveMessage(this, context);
    }
    
    public void send(final Runnable onSuccess,final Runnable onFail)
    {
    	try
    	{
		    ApiRequest request = ApiClientFactory.create("handler-support");
		    // Gson serializes every non-null field under its annotated key, including Seen.
		    String data = new Gson().toJson(this);
		    // The success or failure runnable runs from the callback. If building the request
		    // throws, neither runs and the error is only printed.
		    request.getAsync(data, new ResponseCallback<JSONObject>() {
				@Override public void onSuccess(List<JSONObject> result, ResponseInfo info) { 
					onSuccess.run();
				};
				
				@Override public void onFailur(List<JSONObject> result, ResponseInfo info) { 
					onFail.run();
				};
			});
    	}catch(Exception error){ error.printStackTrace(); }
    }
    
    public static List<SupportMessage> receive(String appid,String installation,final Context context)
    {
    	List<SupportMessage> result = new ArrayList<SupportMessage>();
    	ResponseInfo info = new ResponseInfo();
    	try
    	{
		    // Both path parts are URL-encoded, so an installation id containing "/" stays inside
		    // one path segment.
		    ApiRequest request = ApiClientFactory.create("handler-support/" + URLEncoder.encode(installation, "UTF-8") 
		    		+ "/" + URLEncoder.encode(appid, "UTF-8"));
		    // If this throws, result stays the empty list created above. A null result skips the
		    // local bookkeeping and is returned as null.
		    result = request.getObjectsAs("", info, SupportMessage.class);
    	}catch(Exception error){ error.printStackTrace(); }
    	
    	if(result != null)
    	{ 	    	
    		// clear runs before filtering, so the server is asked to delete every downloaded
    		// per-installation message, including ones already saved locally.
    		SupportMessage.clear(result, context);
    		result = filterNewMessages(result,context);
    		SupportMessage.saveMessages(result,context);
    	}	    	
    	return result;
    }
    
    /**
     * Replaces the stored entry whose Id matches message.Id. When none matches, or message.Id is
     * null, the array is written back unchanged, so this never adds an entry.
     */
    private static void saveMessage(SupportMessage message,Context context)
    {
    	try
	    {
	    	SharedPreferences preferences = getPreferences(context);
	        String all = preferences.getString("support", "");     
	        JSONArray sold = new JSONArray();
	        if(all.length() > 0) sold = new JSONArray(all);

	        Gson mapper = new Gson();
	        for(int i = 0 ; i < sold.length(); i++)
	        {
	        	// Stored items are JSON strings, hence the cast before Gson parses each one.
	        	SupportMessage msg = mapper.fromJson((String)sold.get(i), SupportMessage.class);
	        	if(message.Id != null && msg.Id.equals(message.Id))
	        	{
	        		sold.put(i, mapper.toJson(message));
	        		break;
	        	}
	        }
    	    SharedPreferences.Editor editor = preferences.edit();
    	    editor.putString("support", sold.toString());
    	    editor.commit();
	    }catch(Exception error){ error.printStackTrace(); }
    }

    private static void saveMessages(List<SupportMessage> messages,Context context)
    {
    	try
	    {
	    	SharedPreferences preferences = getPreferences(context);
	        String all = preferences.getString("support", "");     
	        JSONArray sold = new JSONArray();
	        if(all.length() > 0) sold = new JSONArray(all);

    	    Gson mapper = new Gson();
	        
	    	for(int i = 0 ; i < messages.size(); i++)
	    	{
	    		// Each saved message gets today's date as dd/MM/yyyy, replacing the server's date.
	    		// Messages are appended without a duplicate check; filterNewMessages removes
	    		// duplicates beforehand.
	    		messages.get(i).Date = DateFormat.format("dd/MM/yyyy", new Date(System.currentTimeMillis())).toString();
	    		sold.put(mapper.toJson(messages.get(i)));
	    	}
    	    SharedPreferences.Editor editor = preferences.edit();
    	    editor.putString("support", sold.toString());
    	    editor.commit();
	    }catch(Exception error){ error.printStackTrace(); }
    }
    
	/**
	 * Caches the preferences of the first context passed in, shared by every static helper.
	 */
	private static SharedPreferences Preferences = null;
	private static SharedPreferences getPreferences(Context c)
	{
		if(Preferences == null) Preferences = c.getSharedPreferences("Syderia", Context.MODE_PRIVATE);
		return Preferences;
	}
    
    private static void clear(List<SupportMessage> messages,final Context context)
    {
    	try
    	{
	    	String ids = "";
	    	// Only messages whose Installation is not "-1" are collected. A null Installation
	    	// throws, and the whole deletion is skipped.
	    	for(SupportMessage msg : messages) if(!msg.Installation.equals("-1")) ids += "\"" +  msg.Id + "\",";   	
	    	
	    	if(ids.length() > 0)
	    	{
	    		// Drops the trailing comma and brackets the list. For ids a and b, "\"a\",\"b\","
	    		// becomes ["a","b"], which is sent as a string value under "a" with action "d".
	    		ids = "[" + ids.substring(0,ids.lastIndexOf(",")) + "]";
	    		JSONObject param = new JSONObject();
           		param.put("action", "d");
    			param.put("a",ids);
    			ApiRequest request = ApiClientFactory.create("handler-support");
           		request.getAsync(param.toString(), new ResponseCallback<JSONObject>() {
           			public final void onSuccess(java.util.List<JSONObject> result, ResponseInfo info) { };
           			public final void onFailur(java.util.List<JSONObject> result, ResponseInfo info) { };
           		});
	    	}
    	}catch(Exception error){ error.printStackTrace(); }
    }
    
    private static List<SupportMessage> filterNewMessages(List<SupportMessage> messages,Context context)
    {
    	SharedPreferences preferences = getPreferences(context);
	    // support_defaults holds ids of "-1" messages already taken in. array is used for lookups
	    // while array2 collects new ids, so ids added during this call are not matched against
	    // later messages in the same batch.
	    String sold = preferences.getString("support_defaults", "[]");     
	    JSONArray array = new JSONArray();
	    JSONArray array2 = new JSONArray();
	    
	    try
	    {
	    	array2 = new JSONArray(sold);
	    	array = new JSONArray(sold);
	    }catch(JSONException e){ e.printStackTrace(); }
	    
    	// A message is dropped if its id is in support_defaults or matches a message already in
    	// the "support" history.
    	List<SupportMessage> saved = SupportMessage.getAllMessages(context);
    	List<SupportMessage> trash = new ArrayList<SupportMessage>();
    	for(int i = 0; i < messages.size(); i++)
    	{
    		SupportMessage message = messages.get(i);
    		boolean added = false;
    		for(int j = 0; j < array.length() && !added; j++)
    		{
    			try
				{
					String id = (String)array.get(j);
    				if(message.Id.equals(id)) 
    				{ 
    					trash.add(message); 
    					added = true;
    					break;
    				}
    			}catch(JSONException e){ e.printStackTrace(); }
    		}
    		
    		if(!added)
    		{
    			for(SupportMessage msg : saved)
    			{
					if(message.Id.equals(msg.Id)) 
					{ 
						trash.add(message); 
						added = true;
						break;
					}
    			}
    			// messages for all installations ("-1") are remembered by id so they are kept only once
    			if(!added)
    			{
    				if(message.Installation.equals("-1")) array2.put(message.Id);
    			}
    		}
    	}    	
    	// Written only when non-empty; the existing ids are rewritten together with any new ones.
    	if(array2.length() > 0) getPreferences(context).edit().putString("support_defaults", array2.toString()).commit();
    	// remove relies on equals, which SupportMessage does not override, so it removes exactly
    	// the references collected in trash. The input list is modified in place and returned.
    	for(int i = 0; i < trash.size(); i++) messages.remove(trash.get(i));
    	return messages;
    }
    
    public static List<SupportMessage> getAllMessages(Context context)
    {
    	List<SupportMessage> lst = new ArrayList<SupportMessage>();
    	try
	    {
	    	SharedPreferences preferences = getPreferences(context);
	        String all = preferences.getString("support", "");     
	        JSONArray sold = new JSONArray();
	        if(all.length() > 0) sold = new JSONArray(all);
	        if(sold.length() > 0)
	        {	        	
		        Gson mapper = new Gson();
		        // Each item is parsed back by Gson. A parse failure stops the loop, and the
		        // messages read so far are returned.
		        for(int i = 0 ; i < sold.length(); i++) lst.add(mapper.fromJson(sold.getString(i), SupportMessage.class));
	        }
	    }catch(Exception error){ error.printStackTrace(); }
    	return lst;
    }
    
    /**
     * Empties the history, which getAllMessages then reads as no messages. support_defaults is
     * left intact, so "-1" messages already received are still filtered out on the next receive.
     */
    public static void clearSavedMessages(Context context)
    {
	    SharedPreferences.Editor editor = getPreferences(context).edit();
	    editor.putString("support", "");
	    editor.commit();
    }
}
