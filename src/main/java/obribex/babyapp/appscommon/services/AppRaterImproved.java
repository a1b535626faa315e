/*
 * Asks for a rating behind a flag kept through StorageManager under the shared storage name.
 * initAppRater fills the static name and package that the dialog's title, message and store link
 * read when the dialog is built, so it must run before showRateDialog. "Rate" and "No thanks" both
 * set the flag to "true", while "Later" has no listener and leaves it as it was, so the next call
 * asks again. Once the flag is set, showRateDialog skips the dialog.
 */
package obribex.babyapp.appscommon.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import obribex.babyapp.appscommon.AppConstants;
import obribex.babyapp.appscommon.interfaces.OnCompletedListener;

/**
 * Asks the player to rate the app, until they have rated it or said not to ask again.
 */
public class AppRaterImproved {
    /**
     * Key of the stored flag; Boolean.parseBoolean is true only for "true" in any case, so a
     * missing key, whose default is "false", or any other stored text means ask.
     */
    private static final String dont_ask_key = "rate_dont_ask_again";
    /**
     * Static, so each initAppRater call replaces the values for every later dialog.
     */
    private static String appName;
    private static String appPackage;

    public static void initAppRater(Activity activity, String name, String packageName) {
        appName = name;
        appPackage = packageName;
    }

    /**
     * Each choice, and closing the dialog, calls the listener; where it does not ask, it calls it
     * at once.
     */
    public static void showRateDialog(final Activity activity, final OnCompletedListener listener) {
        // The "false" default makes a first run, with nothing stored yet, show the dialog.
        if (Boolean.parseBoolean(StorageManager.getData(activity, AppConstants.storage_name, dont_ask_key, "false"))) {
            listener.onComplete(null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the store is opened, so the player is not
                        // asked again even when no store app can take the link.
                        dontAskAgain(activity);
                        try {
                            // The market: scheme is handled only by an installed store app;
                            // without one, startActivity throws ActivityNotFoundException, which
                            // is logged and swallowed.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("AppRaterImproved", "No store to open", e);
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dontAskAgain(activity);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A button press dismisses the dialog, and so does a cancel, so this runs
                        // for every way the dialog closes, "Later" included.
                        listener.onComplete(null);
                    }
                })
                .show();
    }

    /**
     * Shared by "Rate" and "No thanks"; it stores the text "true", which the parseBoolean check in
     * showRateDialog reads back.
     */
    private static void dontAskAgain(Activity activity) {
        StorageManager.setData(activity, AppConstants.storage_name, dont_ask_key, "true");
    }
}
