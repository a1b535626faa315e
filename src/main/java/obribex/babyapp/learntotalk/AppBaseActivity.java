/*
 * Common start-up for the app's activities: after the parent menu activity's setup it calls
 * LocaleManager.getInstance with this activity, sets the inherited bannerId to the app banner unit
 * and locks portrait orientation.
 */
package obribex.babyapp.learntotalk;

import android.os.Bundle;

import obribex.babyapp.appscommon.activities.ActivitiesHelper;
import obribex.babyapp.appscommon.activities.ActivityWithMenu;
import obribex.babyapp.appscommon.services.LocaleManager;

public abstract class AppBaseActivity extends ActivityWithMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleManager.getInstance(this);
        bannerId = AppConstants.banner_unit_id;
        ActivitiesHelper.setPortraitOrientation(this);
    }
}
