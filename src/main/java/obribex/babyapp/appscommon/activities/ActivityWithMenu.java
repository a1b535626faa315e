/*
 * Base activity that adds a language item to the options menu, opens the language picker for a
 * result, and restarts itself when the picker reports a change. initLocales runs on every resume,
 * on menu creation and after a change, applying the locale through LocaleManager and refreshing
 * the menu's language icon.
 */
package obribex.babyapp.appscommon.activities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import obribex.babyapp.appscommon.AppConstants;
import obribex.babyapp.appscommon.R;
import obribex.babyapp.appscommon.languages.languagePage.LanguageSelectionActivity;
import obribex.babyapp.appscommon.services.LocaleManager;
import obribex.babyapp.appscommon.services.MenuHelper;

public abstract class ActivityWithMenu extends AppCompatActivity {
    /**
     * Stays null until onCreateOptionsMenu stores it, so an initLocales call from onResume before
     * that point hands MenuHelper a null menu.
     */
    Menu menu;
    protected String bannerId;
    @Override
    protected void onResume() {
        super.onResume();
        initLocales();
    }
    public void initLocales(){
        LocaleManager.getInstance(this);
        MenuHelper.setLangIcon(this,menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode== AppConstants.lang_request_code){
            // Both constants are 1, the same value as Activity.RESULT_FIRST_USER; any other
            // result, such as RESULT_CANCELED from Back, leaves the screen as it is.
            if(resultCode==AppConstants.lang_changed_code){
                initLocales();
                ActivitiesHelper.restartActivity(this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu =menu;
        getMenuInflater().inflate(R.menu.app_menu, menu);
        initLocales();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_lang) {
            Intent intent = new Intent(this, LanguageSelectionActivity.class);
            intent.putExtra("banner_id", bannerId);
            startActivityForResult(intent,AppConstants.lang_request_code);
        }

        return super.onOptionsItemSelected(item);
    }
}
