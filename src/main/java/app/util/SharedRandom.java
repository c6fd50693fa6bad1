/*
 * Holds one process-wide Random, created when the class loads.
 */
package app.util;

import java.util.Random;

public final class SharedRandom {

    public static final Random random = new Random();
}
