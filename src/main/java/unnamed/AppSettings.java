/*
 * Stores the app's user options in one private SharedPreferences file named "prefs" and exposes
 * each option as static getter and setter methods. The constructor must run first: it fills the
 * static context, prefs and editor fields that every other method reads, so a call made before it
 * fails with a NullPointerException. Each setter writes through the one shared editor and then
 * calls commit, which writes the change to disk synchronously before returning. Several keys end
 * with the app's version name, so those options go back to their defaults after a version change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings
{
    /**
     * Created once in the constructor and reused by every setter; nothing is batched, because each
     * setter commits its own single change.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences prefs;
    /**
     * Kept only so getAppVersion can ask the package manager for this package's version name.
     */
    private static Context appContext;

    /**
     * A second instance replaces all three static fields for the whole process with ones built
     * from the new context.
     */
    public AppSettings(final Context appContext) {
        AppSettings.appContext = appContext;
        // One shared editor serves all setters.
        AppSettings.editor = (AppSettings.prefs = appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)).edit();
    }

    /**
     * Queries the package manager on every call, including each call made to build a per-version
     * key; if the lookup throws, "5.x" is used, so those keys then end in "5.x".
     */
    public static String getAppVersion() {
        String appVersion = "5.x";
        try {
            appVersion = AppSettings.appContext.getPackageManager().getPackageInfo(AppSettings.appContext.getPackageName(), 0).versionName;
        }
        catch (Exception ex) {}
        return appVersion;
    }

    public static String getAppName() {
        return "IntelliDict";
    }

    /**
     * Default is the text "Auto"; any other stored text is returned as it was saved.
     */
    public static String getTransientTime() {
        return AppSettings.prefs.getString("TransientTime", "Auto");
    }

    public static void setTransientTime(final String value) {
        AppSettings.editor.putString("TransientTime", value);
        AppSettings.editor.commit();
    }

    /**
     * The key carries the version, e.g. version "5.2" reads "ShowType5.2", so after an update the
     * old value is not found and the default true applies again.
     */
    public static boolean isShowType() {
        return AppSettings.prefs.getBoolean("ShowType" + getAppVersion(), true);
    }

    public static void setShowType(final boolean value) {
        AppSettings.editor.putBoolean("ShowType" + getAppVersion(), value);
        AppSettings.editor.commit();
    }

    /**
     * The timeout is kept as a string, as are FontSize and ServerPort, so callers must parse it;
     * "0" is returned when nothing is stored for the current version.
     */
    public static String getIntelliTimeout() {
        return AppSettings.prefs.getString("IntelliTimeout" + getAppVersion(), "0");
    }

    public static void setIntelliTimeout(final String value) {
        AppSettings.editor.putString("IntelliTimeout" + getAppVersion(), value);
        AppSettings.editor.commit();
    }

    public static String getFontSize() {
        return AppSettings.prefs.getString("FontSize", "20");
    }

    public static void setFontSize(final String value) {
        AppSettings.editor.putString("FontSize", value);
        AppSettings.editor.commit();
    }

    /**
     * Defaults to false, so text-to-speech stays off until a setter stores true.
     */
    public static boolean isUsingTTS() {
        return AppSettings.prefs.getBoolean("UsingTTS", false);
    }

    public static void setUsingTTS(final boolean value) {
        AppSettings.editor.putBoolean("UsingTTS", value);
        AppSettings.editor.commit();
    }

    public static boolean isIntelligent() {
        return AppSettings.prefs.getBoolean("Intelligent", false);
    }

    public static void setIntelligent(final boolean value) {
        AppSettings.editor.putBoolean("Intelligent", value);
        AppSettings.editor.commit();
    }

    public static boolean isAirService() {
        return AppSettings.prefs.getBoolean("AirService", false);
    }

    public static void setAirService(final boolean value) {
        AppSettings.editor.putBoolean("AirService", value);
        AppSettings.editor.commit();
    }

    public static void setWebService(final boolean value) {
        AppSettings.editor.putBoolean("WebService", value);
        AppSettings.editor.commit();
    }

    public static boolean isIntelligentServiceDestroyedCall() {
        return AppSettings.prefs.getBoolean("IntelligentServiceDestroyedCall", true);
    }

    public static void setIntelligentServiceDestroyedCall(final boolean value) {
        AppSettings.editor.putBoolean("IntelligentServiceDestroyedCall", value);
        AppSettings.editor.commit();
    }

    public static boolean isAppState() {
        return AppSettings.prefs.getBoolean("appstate", true);
    }

    public static int getPersianReshapeType() {
        return AppSettings.prefs.getInt("PersianReshapeType0", 0);
    }

    /**
     * SharedPreferences throws ClassCastException when a key already holds a value of another
     * type, so each key must keep the one type its getter and setter use.
     */
    public static int getTranslationType() {
        return AppSettings.prefs.getInt("TranslationType", 0);
    }

    public static void setTranslationType(final int value) {
        AppSettings.editor.putInt("TranslationType", value);
        AppSettings.editor.commit();
    }

    /**
     * Stored as a float with 1.0 as the default speed value.
     */
    public static float getSpeechSpeed() {
        return AppSettings.prefs.getFloat("SpeechSpeed", 1.0f);
    }

    public static void setSpeechSpeed(final float value) {
        AppSettings.editor.putFloat("SpeechSpeed", value);
        AppSettings.editor.commit();
    }

    public static boolean isNotificationState() {
        return AppSettings.prefs.getBoolean("NotificationState", true);
    }

    public static void setNotificationState(final boolean value) {
        AppSettings.editor.putBoolean("NotificationState", value);
        AppSettings.editor.commit();
    }

    /**
     * The default is a full dictionary title, so code comparing against the stored name must match
     * that exact text.
     */
    public static String getActiveDictionary() {
        return AppSettings.prefs.getString("ActiveDictionary", "Advanced English To Persian and Persian To English Dictionary");
    }

    public static void setActiveDictionary(final String value) {
        AppSettings.editor.putString("ActiveDictionary", value);
        AppSettings.editor.commit();
    }

    /**
     * With no stored values the language pair reads English as the source and Persian as the
     * target.
     */
    public static String getFromLanguage() {
        return AppSettings.prefs.getString("FromLanguage", "English");
    }

    public static void setFromLanguage(final String value) {
        AppSettings.editor.putString("FromLanguage", value);
        AppSettings.editor.commit();
    }

    public static String getToLanguage() {
        return AppSettings.prefs.getString("ToLanguage", "Persian");
    }

    public static void setToLanguage(final String value) {
        AppSettings.editor.putString("ToLanguage", value);
        AppSettings.editor.commit();
    }

    /**
     * The key is the bare version name, so this flag is tracked separately for every version and
     * starts as true for each new one.
     */
    public static boolean isVersionSeen() {
        return AppSettings.prefs.getBoolean(getAppVersion(), true);
    }

    public static void setVersionSeen(final boolean value) {
        AppSettings.editor.putBoolean(getAppVersion(), false);
        AppSettings.editor.commit();
    }

    /**
     * Per-version flag with default true, like the splash-screen and show-type flags.
     */
    public static boolean isGuidFirstTime() {
        return AppSettings.prefs.getBoolean("GuidFirstTime" + getAppVersion(), true);
    }

    public static void setGuidFirstTime(final boolean value) {
        AppSettings.editor.putBoolean("GuidFirstTime" + getAppVersion(), false);
        AppSettings.editor.commit();
    }

    /**
     * Per-version int whose default is 250 when nothing is stored under the current version's key.
     */
    public static int getAirAlpha() {
        return AppSettings.prefs.getInt("AirAlpha" + getAppVersion(), 250);
    }

    public static int getTransKeyIndex() {
        return AppSettings.prefs.getInt("TransKeyIndex", 0);
    }

    public static void setTransKeyIndex(final int value) {
        AppSettings.editor.putInt("TransKeyIndex", value);
        AppSettings.editor.commit();
    }

    public static boolean isOCRLight() {
        return AppSettings.prefs.getBoolean("OCRLight", false);
    }

    public static void setOCRLight(final boolean value) {
        AppSettings.editor.putBoolean("OCRLight", value);
        AppSettings.editor.commit();
    }

    public static boolean isPerm() {
        return AppSettings.prefs.getBoolean("Perm" + getAppVersion(), false);
    }

    public static void setPerm(final boolean value) {
        AppSettings.editor.putBoolean("Perm" + getAppVersion(), true);
        AppSettings.editor.commit();
    }

    /**
     * An empty string is returned when no selection has been stored.
     */
    public static String getSelectedDictionaries() {
        return AppSettings.prefs.getString("SelectedDictionaries", "");
    }

    public static void setSelectedDictionaries(final String value) {
        AppSettings.editor.putString("SelectedDictionaries", value);
        AppSettings.editor.commit();
    }

    public static boolean isGiftPackage() {
        return AppSettings.prefs.getBoolean("GiftPackage", false);
    }

    public static void setGiftPackage(final boolean value) {
        AppSettings.editor.putBoolean("GiftPackage", true);
        AppSettings.editor.commit();
    }

    /**
     * Per-version flag with default true, so both a fresh install and each new version start with
     * it set.
     */
    public static boolean isSplashScreen() {
        return AppSettings.prefs.getBoolean("SplashScreen" + getAppVersion(), true);
    }

    public static void setSplashScreen(final boolean value) {
        AppSettings.editor.putBoolean("SplashScreen" + getAppVersion(), false);
        AppSettings.editor.commit();
    }

    /**
     * Per-version string whose default is the five characters "00000".
     */
    public static String getPanelsScrolled() {
        return AppSettings.prefs.getString("PanelsScrolled" + getAppVersion(), "00000");
    }

    public static void setPanelsScrolled(final String value) {
        AppSettings.editor.putString("PanelsScrolled" + getAppVersion(), value);
        AppSettings.editor.commit();
    }

    public static String getWordBookStorage() {
        return AppSettings.prefs.getString("WordBookStorage", "");
    }

    public static void setWordBookStorage(final String value) {
        AppSettings.editor.putString("WordBookStorage", value);
        AppSettings.editor.commit();
    }

    /**
     * Port is returned as a string, "8888" when nothing is stored.
     */
    public static String getServerPort() {
        return AppSettings.prefs.getString("ServerPort", "8888");
    }

    public static int getInboxViewed() {
        return AppSettings.prefs.getInt("InboxViewed", 0);
    }

    public static void setInboxViewed(final int value) {
        AppSettings.editor.putInt("InboxViewed", value);
        AppSettings.editor.commit();
    }

    public static boolean isIntelliBrowswerFirstClick() {
        return AppSettings.prefs.getBoolean("IntelliBrowswerFirstClick", true);
    }

    public static void setIntelliBrowswerFirstClick(final boolean value) {
        AppSettings.editor.putBoolean("IntelliBrowswerFirstClick", false);
        AppSettings.editor.commit();
    }

    public static boolean isSmartReaderFirstClick() {
        return AppSettings.prefs.getBoolean("SmartReaderFirstClick", true);
    }

    public static void setSmartReaderFirstClick(final boolean value) {
        AppSettings.editor.putBoolean("SmartReaderFirstClick", false);
        AppSettings.editor.commit();
    }

    /**
     * Per-version flag with default false, so each new version reads as not yet seen.
     */
    public static boolean isReleaseNoteSeen() {
        return AppSettings.prefs.getBoolean("ReleaseNoteSeen" + getAppVersion(), false);
    }

    public static void setReleaseNoteSeen(final boolean value) {
        AppSettings.editor.putBoolean("ReleaseNoteSeen" + getAppVersion(), true);
        AppSettings.editor.commit();
    }
}
