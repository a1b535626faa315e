/*
 * Picks one of six animated success drawables with equal chance, drawing an index from 0 to 5
 * through MathHelper with nothing excluded.
 */
package obribex.babyapp.learntotalk;

import obribex.babyapp.appscommon.services.MathHelper;

public class GamesHelper {

    public static int getRandomSuccessAnimation() {
        int[] arr = new int[] {R.drawable.ani_banana, R.drawable.ani_chicken, R.drawable.ani_giphy, R.drawable.ani_giraffee,
                R.drawable.ani_horse, R.drawable.ani_robot };
        int id = MathHelper.getRandomInt(null, 0, arr.length - 1);

        return arr[id];
    }
}
