/*
 * Holds the shared table of languages the picker shows, each starting unselected until the
 * selection activity sets the flags.
 */
package obribex.babyapp.appscommon.languages;

import obribex.babyapp.appscommon.R;

public class LanguageData {
    /**
     * Static and mutable, so selection flags written here are seen by every screen that reads this
     * array.
     */
    public static LanguageInfo[] languages = new LanguageInfo[] {new LanguageInfo("en", R.drawable.en, "English",false), new LanguageInfo("he", R.drawable.he, "Hebrew",false), new LanguageInfo("ru", R.drawable.ru, "Russian",false),
                            new LanguageInfo("es", R.drawable.es, "Spanish",false)};
}
