/*
 * Exposes a volatile static SecureRandom field, so a value written by one thread is visible to
 * readers on other threads.
 */
package app.result;

import java.security.SecureRandom;

public final class RandomHolder {
    private static final String hex = "0123456789ABCDEF";

    static {
        hex.toCharArray();
    }

    public static volatile SecureRandom Random;
}
