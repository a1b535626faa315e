/*
 * Screen that lets the user pick an app language from a grid and returns whether it changed. On
 * creation it shows a banner and marks the language LocaleManager currently reports as selected.
 * The grid adapter edits the same LanguageData array in place. The button then applies the first
 * selected entry through LocaleManager, compares the language before and after, returns a result
 * code to the caller and closes.
 */
package obribex.babyapp.appscommon.languages.languagePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import obribex.babyapp.appscommon.AppConstants;
import obribex.babyapp.appscommon.R;
import obribex.babyapp.appscommon.languages.LanguageData;
import obribex.babyapp.appscommon.languages.LanguageInfo;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.LocaleManager;

public class LanguageSelectionActivity extends AppCompatActivity {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        // The banner ad unit id comes from the launching intent's "banner_id" extra.
        String bannerId=getIntent().getStringExtra("banner_id");
        AddsService.getInstance().initAdBanner(this,R.id.addWrapper,bannerId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String beforeLang=LocaleManager.getInstance(this).getLanguage(this);
        for ( LanguageInfo l: LanguageData.languages)
        {
            // Only an entry whose locale string equals the current language is marked selected. If
            // none match, nothing starts highlighted.
            l.isSelected=(l.locale.equals(beforeLang));
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the language again at click time, because the value from onCreate is out
                // of scope here.
                String beforeLang=LocaleManager.getInstance(LanguageSelectionActivity.this).getLanguage(LanguageSelectionActivity.this);
                for (LanguageInfo l: LanguageData.languages)
                {
                    // Only the first selected entry is applied. If no entry is selected, the
                    // locale is left as it was.
                    if(l.isSelected)
                    {
                        LocaleManager.getInstance(LanguageSelectionActivity.this).setNewLocale(LanguageSelectionActivity.this, l.locale);
                        break;
                    }
                }
                String afterLang=LocaleManager.getInstance(LanguageSelectionActivity.this).getLanguage(LanguageSelectionActivity.this);
                Intent intent = new Intent();
                // For example, if the language was "en" and "he" is chosen, the strings differ and
                // lang_changed_code is returned. Choosing "en" again returns
                // lang_didnt_changed_code.
                int code=TextUtils.equals(beforeLang, afterLang)?AppConstants.lang_didnt_changed_code:AppConstants.lang_changed_code;
                setResult(code, intent);
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridView);
        // Passes the shared array itself, so clicks in the adapter set the flags the button reads.
        gridView.setAdapter(new LanguageAdapter(this, LanguageData.languages));
    }

}
