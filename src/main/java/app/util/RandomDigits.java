/*
 * Draws a uniformly random digit from 0 to 9 from a shared Random.
 */
package app.util;

import java.util.Random;

public final class RandomDigits {

    public static final Random random = new Random();

    public static int nextDigit() {
        return random.nextInt(10);
    }
}
