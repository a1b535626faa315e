/*
 * Thin wrappers over private SharedPreferences files named by the caller: reads of strings, longs
 * or every entry, and a string write that also stamps the file with the write time.
 * getLastModified reads that stamp, so it reflects only writes made through setData.
 */
package obribex.babyapp.appscommon.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class StorageManager {
    private static String fileName = "baby_words_prefs";
    private static String last_modified_key = "last_modified";

    /**
     * fileName names the preferences file and key is the entry within it. def is returned when the
     * entry is absent.
     */
    public static String getData(Context context, String fileName, String key, String def){
        SharedPreferences prefs = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }

    public static long getDataLong(Context context, String fileName, String key, long def){
        SharedPreferences prefs = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        return prefs.getLong(key, def);
    }

    public static Map<String, ?> getAllData(Context context, String fileName){
        SharedPreferences prefs = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        return prefs.getAll();
    }

    /**
     * Stores the value and the current time under last_modified in one synchronous commit, so that
     * key also appears in getAllData for the same file.
     */
    public static void setData(Context context, String fileName, String key, String value){

        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        long lastModified = System.currentTimeMillis();
        editor.putLong(last_modified_key, lastModified);
        editor.commit();
    }

    public static long getLastModified(Context context, String fileName) {
        // Returns 0 for a file that setData has never written.
        return getDataLong(context,fileName,last_modified_key,0);
    }

}
