/*
 * Menu entry that links an icon and a title resource id to the GameType used as its key into
 * AppData.games.
 */
package obribex.babyapp.appscommon.data;

public class Category {
    public int icon;
    public int title;

    public GameType gameType;

    public Category(int icon, int title, GameType type) {
        this.icon = icon;
        this.title = title;
        gameType =type;
    }

}
