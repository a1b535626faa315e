/*
 * One word card holding drawable, raw sound and string title resource ids, stored as given.
 */
package obribex.babyapp.appscommon.data;

public class GameItem {
    public int image;
    public int sound;
    public int title;

    public GameItem(int image, int sound, int title) {
        this.title = title;
        this.image = image;
        this.sound = sound;
    }
}
