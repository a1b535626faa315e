/*
 * Shared request and result codes for the language screen, plus the preferences file name and key
 * that hold the chosen language.
 */
package obribex.babyapp.appscommon;

public class AppConstants {
    public static int lang_request_code =1;
    public static int lang_changed_code =1;
    public static int lang_didnt_changed_code =0;
    public static String storage_name = "baby_words_prefs";
    public static String lang_prefs_key = "lang";
}
