package app.format;

import android.content.Context;
import android.content.Intent;

/**
 * String joining (a StringBuilder holding a then b) and starting a screen by class.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static StringBuilder concat(Object a, Object b) {
        return new StringBuilder(String.valueOf(a)).append(b);
    }

    public static StringBuilder concatToBuilder(Object a, Object b) { return concat(a, b); }

    public static StringBuilder builder(Object a, Object b) { return concat(a, b); }

    public static StringBuilder appendSuffix(Object a, Object b) { return concat(a, b); }

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
