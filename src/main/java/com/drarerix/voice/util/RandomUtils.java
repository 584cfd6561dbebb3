/*
 * Returns a random int from min inclusive to max exclusive, or 0 when max ≤ min.
 */
package com.drarerix.voice.util;

import java.util.Random;

public class RandomUtils {

    public static int randomInt(int min, int max) {
        int result = 0;
        if (max > min) {
            Random rand = new Random();
            result = rand.nextInt(max - min) + min;
        }
        return result;
    }

}
