package obribex.babyapp.appscommon.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ActivitiesHelper {

    /**
     * Starts the screen anew with the intent that started it, so it is built again with the
     * current resources (a newly chosen language, say).
     */
    public static void restartActivity(Activity activity) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    public static void setPortraitOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
