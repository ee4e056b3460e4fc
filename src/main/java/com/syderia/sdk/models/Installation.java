/*
 * Provides a per-install identifier and a Gson model of an installation record. getToken looks for
 * the identifier first in the "Syderia" preferences, then in an internal file, then in a copy
 * under external storage. It creates a random UUID and writes it to all three places only when the
 * preference is short or absent and neither file exists. Values taken from the files are cached in
 * the static sID. getToken is synchronized, so concurrent first calls cannot both generate an
 * identifier.
 */
package com.syderia.sdk.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class Installation {
    /**
     * One name serves as the preference key and as the name of both files.
     */
    private static final String INSTALLATION = "INSTALLATION"; 
    private static SharedPreferences _preferences = null;
    private static String sID = null;
    
    @SerializedName("appid")
    public String AppId;
    
    @SerializedName("register")
    public String Register;
  
    @SerializedName("version")
    public String Version;
    
    @SerializedName("date")
    public String Date;
    
    @SerializedName("devicemodel")
    public String DeviceModel;
    
    @SerializedName("telnumber")
    public String Telnumber;
    
    @SerializedName("group")
    public String Group;
    
    @SerializedName("os")
    public String OS;

    @SerializedName("token")
    public String Token;
    
    public Installation(){  }
    
    public Installation(String token,String appId, String version,String date, String devicemodel,
    	String telnumber, String group, String os) 
    {
    	Token = token;
    	AppId = appId;
        Version = version;
        Date = date;
        DeviceModel = devicemodel;
        Telnumber = telnumber;
        Group = group;
        OS = os;
    }
    
    public synchronized static String getToken(Context context) 
    {
        if (sID == null) 
        {
        	_preferences = context.getSharedPreferences("Syderia", Context.MODE_PRIVATE);
        	// A stored value counts only if it is longer than five characters. It is returned
        	// without setting sID, so each later call repeats this preference lookup.
        	if(_preferences.getString(INSTALLATION, "").length() > 5) return _preferences.getString(INSTALLATION, "");
        	else
        	{
	        	File installation = new File(context.getFilesDir(), INSTALLATION);
        	    // Any I/O error in this block is rethrown unchecked as a RuntimeException. This
        	    // includes reading back an internal file whose write silently failed.
        	    try 
        	    {
        		    // When the internal file is absent, an existing external copy wins. It is
        		    // returned and cached without being copied into preferences or the internal
        		    // file.
        		    if (!installation.exists())
        		    {
        		    	sID = readInstallationFileExternal();
        		    	// writeInstallationFile relies on _preferences, which is assigned a few
        		    	// lines above. After writing, the new id is read back from the internal
        		    	// file.
        		    	if(null == sID || sID.trim().length() <= 0) writeInstallationFile(installation);
        		    	else return sID;
        		    } sID = readInstallationFileInternal(installation);
        	    } catch (Exception e){ throw new RuntimeException(e); } 
        	}
        } return sID;
    }
    
    private static String readInstallationFileInternal(File installation) throws IOException 
    {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // The whole file is decoded with the platform default charset.
        return new String(bytes);
    }
    
	private static String readInstallationFileExternal() throws IOException 
	{ 
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        // External storage is read only when mounted. Otherwise, or when the file is absent, the
        // empty string is returned, which getToken treats as not found.
        mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);
        if(mExternalStorageAvailable)
        {
        	String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        	// The copy sits in an "Android" folder at the external storage root, outside the app's
        	// own directories.
        	File fileExt = new File(root + "/Android/", INSTALLATION);
            if(fileExt.exists())
            {
	        	RandomAccessFile f = new RandomAccessFile(fileExt, "r");
	        	byte[] bytes = new byte[(int) f.length()];
	        	f.readFully(bytes);
	        	f.close();
	        	return new String(bytes);
            }
        }
        return "";
     }
    
    private static void writeInstallationFile(File installation) 
    {
    	// Each of the three stores is written in its own try block with errors ignored, so a
    	// failure in one (for example unmounted storage) still lets the others be written.
    	String id = UUID.randomUUID().toString();
    	try
    	{
    		SharedPreferences.Editor editor = _preferences.edit();
    		editor.putString(INSTALLATION, id);
    		editor.commit();
    	}catch(Exception error){};
    	
        try
        {
            FileOutputStream out = new FileOutputStream(installation);
    	    out .write(id.getBytes());
            out.close();
        }catch(Exception error){};
    	
        try
        { 
            boolean mExternalStorageAvailable = false;
            String state = Environment.getExternalStorageState();
            mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);
            if(mExternalStorageAvailable)
            {
            	String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            	File dir = new File(root + "/Android/");
            	// The "Android" folder is created if needed before the file is opened.
            	if (!dir.exists ()) dir.mkdirs ();
            	
            	File ext = new File(root + "/Android/", INSTALLATION);
            	try
            	{
            		FileOutputStream out1 = new FileOutputStream(ext);
            		out1.write(id.getBytes());
            		out1.close();
            	}catch(Exception error){};
            }
        }catch(Exception error){}              
    }    
}
