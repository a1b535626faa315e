/*
 * Sets the title of a menu's first item to a short code for the language LocaleManager reports,
 * leaving it unchanged when the menu is null or the language is not one of the listed codes.
 */
package obribex.babyapp.appscommon.services;

import android.content.Context;
import android.view.Menu;

public class MenuHelper {

    public static void setLangIcon(Context context,Menu menu) {
        if (menu != null) {
            String currentLocal = LocaleManager.getInstance(context).getLanguage(context);
            switch (currentLocal) {
                // Both of these codes get the same title.
                case "he":
                case "iw":
                    menu.getItem(0).setTitle("\u05e2\u05d1");
                    break;
                case "en":
                    menu.getItem(0).setTitle("EN");
                    break;
                case "ru":
                    menu.getItem(0).setTitle("RU");
                    break;
                case "es":
                    menu.getItem(0).setTitle("ES");
                    break;
            }
        }
    }

}
