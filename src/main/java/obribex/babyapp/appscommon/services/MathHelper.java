/*
 * Static random and geometry helpers for the games: a uniform integer draw that skips excluded
 * values, an in-place Fisher-Yates shuffle, and a Euclidean distance, with the draw and the
 * shuffle sharing one Random instance.
 */
package obribex.babyapp.appscommon.services;

import java.util.Random;

public class MathHelper {
    static Random rand = new Random();
    /**
     * Redraws uniformly in [min, max] until the value is absent from indexesOut, so at least one
     * value in range must be free or the loop never ends; null entries in indexesOut never match.
     */
    public static int getRandomInt(Integer[] indexesOut, int min, int max) {
        if (indexesOut == null) {
            indexesOut = new Integer[0];
        }
        int randomNum = -1;
        while (randomNum == -1 || indexOfItem(indexesOut,randomNum) >= 0) {
            randomNum = rand.nextInt((max - min) + 1) + min;
        }

        return randomNum;
    }

    private static <T> int indexOfItem(T[] arr,T item) {
        for (int i=0;i<arr.length;i++) {
            if(arr[i] == item || (arr[i] != null && arr[i].equals(item))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Implementing Fisher-Yates shuffle
     */
    static public <T> void shuffleArray(T[] array){
        for (int i = array.length - 1; i > 0; i--)
        {
            int index = rand.nextInt(i + 1);
            // Simple swap
            T a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    /**
     * Arguments come as both x values and then both y values, so (0, 3, 0, 4) returns 5.
     */
    public static double distanceBetweenPoints(float x1, float x2, float y1, float y2){
        float x = x2 - x1;
        float y = y2 - y1;

        return Math.sqrt(x * x + y * y);
    }
}
