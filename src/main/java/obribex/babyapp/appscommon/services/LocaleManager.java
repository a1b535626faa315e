package obribex.babyapp.appscommon.services;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import obribex.babyapp.appscommon.AppConstants;

import java.util.Locale;

/**
 * The app's language. The chosen code is kept through StorageManager, and applying it gives the
 * context's and the application's resources that locale.
 */
public class LocaleManager {
    private static LocaleManager instance;

    private LocaleManager() {
    }

    /**
     * Each call also applies the saved language to the given context.
     */
    public static LocaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleManager();
        }
        instance.applyLanguage(context, instance.getLanguage(context));
        return instance;
    }

    /**
     * The saved language code, or the device's language where none is saved.
     */
    public String getLanguage(Context context) {
        String deviceLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        return StorageManager.getData(context, AppConstants.storage_name, AppConstants.lang_prefs_key, deviceLanguage);
    }

    public void setNewLocale(Context context, String language) {
        StorageManager.setData(context, AppConstants.storage_name, AppConstants.lang_prefs_key, language);
        applyLanguage(context, language);
    }

    private void applyLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
