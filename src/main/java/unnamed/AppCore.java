/*
 * Static hub for the application. The constructor runs with the app context and loads the three
 * Persian typefaces. On API 9 and up it starts analytics and Parse setup on background threads. It
 * then detects the billing store, initializes SyderiaSdk with that store's name and loads the
 * saved DictionaryLoader settings. Many static helpers read appContext, so the constructor must
 * have run first. translate is the lookup entry point: it routes a query through the shared
 * DictionaryStore from getTranslator and counts empty answers to raise a notice. The message
 * helpers share one pending Intent in msg. Each adds extras and hands it down to
 * showMessageDialog, which launches and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.syderia.intellidict.MessageDialogActivity;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseCrashReporting;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppCore 
{	
    /**
     * Typefaces loaded from assets by the constructor; they stay null until it runs, and
     * applyPersianFont and TranslationToast read fontBnazanin.
     */
    public static Typeface fontTerafik 	= null;
    public static Typeface fontIransans 	= null;
    public static Typeface fontBnazanin 	= null;
    public static Activity currentActivity = null;
    /**
     * Set by the constructor; storage paths, dpToPx, text-to-speech and the message helpers
     * dereference it.
     */
    public static Context appContext = null;
    /**
     * Both fields are filled on a background thread by AnalyticsInitializer, so they may still be
     * null when EventSender runs; that failure is swallowed there.
     */
    public static GoogleAnalytics analytics = null;
    public static Tracker tracker = null;

    public static boolean paymentEnabled = true; 

    /**
     * Billing flags rewritten by detectMarket, which leaves exactly one of the three true after
     * each call.
     */
    public static boolean bazaarPayment = true;
    public static boolean candoStore = false;
    public static boolean myketBilling = false;

    public static boolean sessionFlag = false;
    public static boolean startupFlag = false;

    public static DictionaryLoader settings = null;
    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, which still fits in an int
     * before widening to long.
     */
    public static long oneWeekMillis = (7 * 24 * 60 * 60 * 1000);

    /**
     * Created lazily by setTtsLanguage and released by shutdownTts; speak does nothing while it is
     * null.
     */
    private static TextToSpeech tts = null;
    /**
     * Cached reshape mode for applyPersianFont; -1 means it has not been read from AppSettings
     * yet.
     */
    private static int textTransformMode = -1;
    /**
     * Shared dictionary store, rebuilt by getTranslator when it is missing or has no selected
     * dictionary.
     */
    private static DictionaryStore translator = null;

    /**
     * Pending dialog intent shared by the message helpers; extras accumulate on it until
     * showMessageDialog starts it and resets it to null.
     */
    private static Intent msg = null;

    /**
     * 33 Persian letters searched in order by indexOfPersianLetter; their positions define its
     * return value.
     */
    private static char[] persLetters = new char[] {'آ', 'ا', 'ب', 'پ', 'ت', 'ث', 'ج', 'چ', 'ح', 'خ', 'د', 'ذ', 'ر', 'ز', 'ژ', 'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ع', 'غ', 'ک', 'گ', 'ف', 'ق', 'ل', 'م', 'ن', 'و', 'ه', 'ی'};

    /**
     * Count of consecutive empty lookup results kept by translate, and the count that triggers
     * LookupFailureNotifier; the threshold grows by 6 each time it fires.
     */
    private static int failedLookups = 0;
    private static int failureThreshold = 6;

    public AppCore(Context c) 
    {
        appContext = c;

        fontTerafik = Typeface.createFromAsset(c.getAssets(), "fonts/IRTerafik.ttf");
        fontIransans = Typeface.createFromAsset(appContext.getAssets(), "fonts/IRANSans.ttf");
        fontBnazanin = Typeface.createFromAsset(appContext.getAssets(), "fonts/BNAZANIN.TTF");

        // Analytics and Parse setup run only on API level 9 and above. The analytics thread runs
        // concurrently, so tracker may be unset for a while after the constructor returns.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            Thread t = new Thread(new AnalyticsInitializer(this, c));
            t.start();

            try
            {
                // Parse requires the local datastore to be enabled before initialize, so these
                // calls come first. Any failure in this block skips the rest of the Parse and push
                // setup.
                Parse.enableLocalDatastore(c);
                ParseCrashReporting.enable(c);
                Parse.initialize(c, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
                ParseUser.enableAutomaticUser();

                // New objects default to public read; the true argument also grants the current
                // user access to them.
                ParseACL defaultACL = new ParseACL();
                defaultACL.setPublicReadAccess(true);
                ParseACL.setDefaultACL(defaultACL, true);

                t = new Thread(new PushInitializer(this));
                t.start();
            }
            catch(Exception err){}
        }
        
        try
		{
        	// detectMarket runs here, so the billing flags are set as a side effect of
        	// construction, and the detected store's name is passed on.
        	SyderiaSdk.init(new EncodedString("YGUSUlIevg4CIoFiMq3xoj6+jo6OgU=").decode(),new EncodedString("ECrQ4K3Nzg293Y3wrh3uAK4Q=P=").decode(),appContext,true,AppCore.detectMarket(c).name(),true,false);
		}
		catch (Exception e) 
		{e.printStackTrace();}

        try
        {
            // load returns the instance to keep, so the field is replaced. If the constructor
            // throws, settings stays null; if load throws, it stays the fresh, unloaded
            // DictionaryLoader.
            if(settings == null) settings = new DictionaryLoader();
            settings = settings.load(appContext);
        }
        catch(Exception e2){}
    }

    /**
     * Fires one analytics event on its own thread through EventSender; below API 9 the event is
     * dropped.
     */
    public static void sendAnalyticsEvent(String category, String action, String label, long value)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            try
            {
                Thread t = new Thread(new EventSender(category, action, label, value));
                t.start();
            }
            catch(Exception e){}
        }
    }

    /**
     * Synchronized on the class, so lookups and the failure counters are updated by one caller at
     * a time. Active dictionaries answer unless mode is 1. Otherwise the engine answers by mode: 0
     * is a lookup capped at max, 1 is a word lookup, and 2 translates between the configured
     * languages. Any other mode, or a missing engine, gives null.
     */
    public static synchronized QueryResult translate(String query, TranslationListener listener, int max)
    {
        DictionaryStore store = getTranslator();
        store.listener = listener;
        int mode = AppSettings.getTranslationType();
        QueryResult result = null;

        if(store.listener != null) store.listener.onTranslationStart();
        // Active dictionaries are loaded lazily, on the first call that finds none.
        if(store.activeDictionaries.size() <= 0) store.loadActiveDictionaries();

        if(store.activeDictionaries.size() > 0 && mode != 1) result = store.lookupAll(query);
        else if(store.engine != null)
        {
            switch(mode)
            {
                case 0: result = store.engine.lookup(query, max); break;
                case 1: result = store.engine.lookupWords(query); break;
                case 2: result = store.translate(query, AppSettings.getFromLanguage(), AppSettings.getToLanguage()); break;
                default: break;
            }
        }
        else result = null;

        // The listener is told the lookup has ended even when result is null.
        if(store.listener != null) store.listener.onTranslationEnd(result);

        // Only non-null results count: a non-empty one resets the run and an empty one extends it,
        // while null leaves the counter untouched.
        if(result != null)
        {
            if(result.size() > 0) failedLookups = 0;
            else
            {
                try
                {
                    // after several empty results in a row, notify on the UI thread and raise the threshold
                    if(++failedLookups >= failureThreshold)
                    {
                        // Starting from 6, the notice fires on the 6th empty result in a row, then
                        // only after 12 more, then 18 more. A non-empty result resets the run but
                        // never lowers the threshold.
                        failureThreshold += 6;
                        failedLookups = 0;
                        // Posting to the main looper lets the notifier touch the UI even when
                        // translate runs on a worker thread.
                        new Handler(Looper.getMainLooper()).post(new LookupFailureNotifier());
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Sets the Bnazanin typeface and rewrites the view's text by the cached mode. Mode 1 reshapes,
     * 2 uses the compatible reshaper, 3 reverses then reshapes and 4 only reverses. Mode 0 or any
     * other value leaves the text as it is. The current text is rewritten in place, so a second
     * call on the same view transforms it again.
     */
    public static void applyPersianFont(TextView t)
    {
        Typeface font = AppCore.fontBnazanin;

        try
        {
            // Read only while the mode is negative, so the first value read is kept for all later
            // calls.
            if(textTransformMode < 0) textTransformMode = AppSettings.getPersianReshapeType();
            
            t.setTypeface(font);

            switch(textTransformMode)
            {
                case 0: break;
                case 1: t.setText(PersianReshaper.reshape(t.getText().toString())); break;
                case 2: t.setText(PersianReshaper.reshapeCompat(t.getText().toString())); break;
                case 3: t.setText(PersianReshaper.reshape(new StringBuffer(t.getText().toString()).reverse().toString())); break;
                case 4: t.setText(new StringBuffer(t.getText().toString()).reverse().toString()); break;
            }
        }
        catch(Exception e){}
    }

    /**
     * External storage root when it is mounted, otherwise the app's private files directory.
     */
    public static String getStorageDirectory()
    {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : AppCore.appContext.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns storage/intellidict when the folder already exists or is created now; if mkdirs
     * fails, the storage root itself is returned.
     */
    public static String getIntelliDictFolder()
    {
        String dicDir = getStorageDirectory() + "/intellidict";
        File dir = new File(dicDir);
        boolean d = false;
        if(!dir.exists()) d = !dir.mkdirs();
        return d ? getStorageDirectory() : dicDir;
    }

    /**
     * Builds the app-specific files path from the storage root as a string; nothing here creates
     * the folder.
     */
    public static String getExternalFilesDirectory()
    {
        return getStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/files";
    }

    /**
     * Same path as getExternalFilesDirectory with a flashcards subfolder.
     */
    public static String getFlashcardsDirectory()
    {
        return getStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/files/flashcards";
    }

    /**
     * True when System.obj exists in the external files directory; only its existence is checked.
     */
    public static boolean hasSystemFile()
    {
        String systemFile = getExternalFilesDirectory() + "/System.obj";

        File f = new File(systemFile);
        return f.exists();
    }

    /**
     * Creates the engine on first use. It then picks a locale by the first keyword found in the
     * lowercased name, checked in the order listed. A name with none of the keywords keeps the
     * current language. Errors, such as a null name, are swallowed.
     */
    public static void setTtsLanguage(String tl) 
    {
        try
        {
            if(tts == null)
            {
                tts = new TextToSpeech(appContext, new TtsInitListener());
                tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
                tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
            }

            if(tl.toLowerCase().contains("us")) tts.setLanguage(Locale.US);
            else if(tl.toLowerCase().contains("uk")) tts.setLanguage(Locale.UK);
            else if(tl.toLowerCase().contains("german")) tts.setLanguage(Locale.GERMAN);
            else if(tl.toLowerCase().contains("french")) tts.setLanguage(Locale.FRENCH);
            else if(tl.toLowerCase().contains("italian")) tts.setLanguage(Locale.ITALIAN);
            else if(tl.toLowerCase().contains("japanese")) tts.setLanguage(Locale.JAPANESE);
            else if(tl.toLowerCase().contains("chinese")) tts.setLanguage(Locale.CHINESE);
            else if(tl.toLowerCase().contains("persian")) tts.setLanguage(new Locale("persian"));
            else if(tl.toLowerCase().contains("spanish")) tts.setLanguage(new Locale("spanish"));
        }
        catch(Exception e1){}
    }

    /**
     * Stops and frees the engine and clears the field, so the next setTtsLanguage call builds a
     * new one.
     */
    public static void shutdownTts()
    {
        try
        {
            if(tts != null)
            {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        }
        catch(Exception e){}
    }

    /**
     * Speaks at the rate from settings and flushes anything already queued. If the engine has not
     * been created, the exception is swallowed and nothing is said.
     */
    public static void speak(final String txt)
    {   
        try
        {
            tts.setSpeechRate(AppSettings.getSpeechSpeed());
            tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
        }
        catch(Exception e){}
    }

    /**
     * Finishes and launches the shared intent. It adds flags for starting from a non-activity
     * context, the text, font size 20 and the link extra. Extras added earlier by the wrapper
     * helpers are kept.
     */
    public static void showMessageDialog(final String txt)
    {
        if(msg == null) msg = new Intent(appContext, MessageDialogActivity.class);
        msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msg.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        msg.addFlags(Intent.FLAG_FROM_BACKGROUND);

        msg.putExtra("restxt", txt);
        msg.putExtra("fontsize", 20);
        msg.putExtra("link", true);

        appContext.startActivity(msg);
        // The next message starts from a fresh intent, without this one's title, link or flags.
        msg = null;
    }

    /**
     * Adds a title to the shared intent and hands off to showMessageDialog.
     */
    public static void showMessage(String txt, String title)
    {
        if(msg == null) msg = new Intent(appContext, MessageDialogActivity.class);
        msg.putExtra("title", title);
        showMessageDialog(txt);
    }

    /**
     * Adds the dim and uri extras, then the title through showMessage; the chain ends in
     * showMessageDialog.
     */
    public static void showMessageWithLink(String txt, String title, String address, boolean dismissable)
    {
        if(msg == null) msg = new Intent(appContext, MessageDialogActivity.class);
        msg.putExtra("dim", dismissable);
        if(msg == null) msg = new Intent(appContext, MessageDialogActivity.class);
        msg.putExtra("uri", address);

        showMessage(txt, title);
    }

    /**
     * Marks the intent with dismis and routes through showMessageWithLink with dismissable fixed
     * to true.
     */
    public static void showDismissibleMessage(String txt, String title, String address, boolean cancelable, boolean dismissable)
    {
        if(msg == null) msg = new Intent(appContext, MessageDialogActivity.class);
        msg.putExtra("dismis", true);
        showMessageWithLink(txt, title, address, true); 
    }

    /**
     * Returns the shared store, building a new one over the external files directory when none
     * exists or none is selected.
     */
    public static DictionaryStore getTranslator()
    {
        if(translator == null || translator.getSelected() == null) translator = new DictionaryStore(AppCore.getExternalFilesDirectory());
        return translator;
    }

    /**
     * Extracts every entry into zipDir and then deletes the archive. It returns false on any
     * failure, and the archive is deleted in that case too. Entries are written as plain files, so
     * their parent folders must already exist.
     */
    public static boolean unzip(String zipFile, String zipDir)
    {   
        boolean result = true;
        try
        {
            ZipFile zip = new ZipFile(zipFile);

            Enumeration<? extends ZipEntry> entries = zip.entries();

            while(entries.hasMoreElements())
            {
                ZipEntry entry = entries.nextElement();
                InputStream entryStream = zip.getInputStream(entry);

                File file = new File(zipDir + "/" + entry.getName());
                // Rejects entries whose resolved path leaves zipDir. With zipDir /a/b, entry ../x
                // resolves to /a/x, which lacks the /a/b/ prefix, so the whole extraction stops
                // and fails.
                if (!file.getCanonicalPath().startsWith(new File(zipDir).getCanonicalPath() + File.separator))
                    throw new SecurityException("Zip entry outside the folder: " + entry.getName());

                FileOutputStream fileOutput = new FileOutputStream(file);
                // Each entry is copied in 10 KB chunks with a 1 ms pause per chunk, so a 1 MB
                // entry sleeps about 100 times.
                byte[] buffer = new byte[10 * 1024];
                int bufferLength = 0;

                while((bufferLength = entryStream.read(buffer)) > 0)
                {
                    try { Thread.currentThread(); Thread.sleep(1); } catch (Exception e){}
                    fileOutput.write(buffer, 0, bufferLength);   
                }                
                fileOutput.flush();
                fileOutput.close();
                entryStream.close();
            }
            new File(zipFile).delete();
        }
        catch(Exception e)
        {
            File f = new File(zipFile);
            if(f.exists()) f.delete();
            result = false;
        }
        return result;
    }         

    // Returns the position (1-based) in persLetters of the first Persian letter found in s, or -1
    public static int indexOfPersianLetter(String s)
    {
        // For the word سلام, the first character س is at array index 15, so 16 is returned. An
        // empty string skips the loop and gives -1.
        int i = -1;

        for(int j = 0; j < s.length(); j++)
        {
            char c = s.charAt(j);

            i = 0;

            boolean b = false;
            // i is incremented past the match before the break, which is what makes the result
            // 1-based.
            while(i < persLetters.length) if(c == persLetters[i++]) { b = true; break; }

            if(b) return i; else i = -1;
        }

        return i;
    }

    /**
     * Converts dp to pixels with the screen density: at density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(float dp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * True only when an active network exists and reports CONNECTED; a network still connecting,
     * or no network at all, gives false.
     */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)  return true; else return false;
    }

    /**
     * Cancels and purges the given timer and returns a fresh one for the caller to store. A
     * cancelled Timer cannot be scheduled again, and a null timer simply yields a new Timer.
     */
    public static Timer resetTimer(Timer timer)
    {
        try
        {
            timer.cancel();
            timer.purge();
            return new Timer();
        }
        catch(Exception e)
        {
            return new Timer();
        }
    }

    /**
     * Checks the permissions the app declares in its manifest, not the ones granted, by
     * case-insensitive substring; perm "billing" matches a declared a.b.BILLING. Any exception,
     * including a package with no declared permissions, returns false.
     */
    public static boolean hasPermission(Context pContext, String perm)
    {
        boolean hasPermission = false;
        PackageManager pm = pContext.getPackageManager();
        try 
        {
            PackageInfo pI = pm.getPackageInfo(pContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] perms = pI.requestedPermissions;

            int i = 0;
            while (i < pI.requestedPermissions.length && !hasPermission) 
            {
                hasPermission = (pI.requestedPermissions[i].trim().toLowerCase().contains(perm.trim().toLowerCase()));
                i++;
            }
        } 
        catch (Exception e) {}
        return hasPermission;
    }
    
    /**
     * Resets the three billing flags, then sets the one matching the first declared billing
     * permission found in this order. If neither permission is declared, it falls back to
     * Store.cando.
     */
    public static Store detectMarket(Context c)
    {
    	Store m = Store.bazaar;
    	try
    	{
    		bazaarPayment = false;
    		myketBilling = false;
    		candoStore = false;
    		
    		if(hasPermission(c,"com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR"))
    		{bazaarPayment = true; m = Store.bazaar;}
    		else if(hasPermission(c,"ir.mservices.market.BILLING"))
    		{myketBilling = true; m = Store.myket;}
    		else
    		{candoStore = true; m = Store.cando;}
    	}
    	catch(Exception e)
    	{}  	
    	return m;
    }

    /**
     * Asks the package manager for the app's info; a NameNotFoundException means the package is
     * not installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename)
    {
        try
        {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Returns true only when the hashCode of the first signing signature equals the fixed
     * constant; the value is also logged.
     */
    public static boolean checkSignature(Context c)
    {
        Signature[] sig = new Signature[]{};
        try
        {
            sig = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Log.d("sign hashcode", sig[0].hashCode()+"");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (sig[0].hashCode() == 1487805194) return true; else return false;
    }

    /**
     * Starts BackgroundTask on a new thread on every call; nothing tracks or joins the thread.
     */
    public static void startBackgroundTask(Context c)
    {
        Thread t = new Thread(new BackgroundTask(c)); t.start();
    }

    /**
     * Null-safe counterpart of resetTimer that does not create a replacement timer.
     */
    public static void cancelTimer(Timer timer)
    {
        if(timer != null)
        {
            try
            {
                timer.cancel();
                timer.purge();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries three ways to show a folder, in turn. First a VIEW intent with the resource/folder
     * type, then a vendor file-manager action carrying folderPath, then a GET_CONTENT chooser.
     * Only the first two are guarded, so if the chooser cannot start, its exception reaches the
     * caller.
     */
    public static void openFolder(Context c, String folder)
    {
        Uri uri = Uri.parse(folder);
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "resource/folder");
            c.startActivity(intent);
        }
        catch(Exception e)
        {
            try
            {
                Intent intent2 = new Intent();
                intent2.setAction("com.sec.android.app.myfiles.VIEW");
                intent2.putExtra("folderPath", folder);
                c.startActivity(intent2);
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
                Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                intent3.setDataAndType(Uri.parse(folder), "*/*");
                c.startActivity(Intent.createChooser(intent3, "Open folder"));
            }
        }
    }
}
