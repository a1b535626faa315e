/*
 * Mutable record for one language choice: locale code, drawable icon id, display title and a flag
 * the picker toggles.
 */
package obribex.babyapp.appscommon.languages;

public class LanguageInfo {
    public String locale;
    public int icon;
    public String title;
    public boolean isSelected;

    public LanguageInfo(String locale, int icon, String title, boolean isSelected) {
        this.locale= locale;
        this.icon= icon;
        this.title= title;
        this.isSelected= isSelected;
    }
}
