package app.toast;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Short toasts from text or a string resource, and a JSON dump of an object for log lines.
 */
public final class ToastUtils {

    private static final Gson GSON = new Gson();

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) { show(context, text); }

    public static void showToast(Context context, int resId) { show(context, resId); }

    public static void showMessage(Context context, String text) { show(context, text); }

    public static void showText(Context context, String text) { show(context, text); }

    public static void showToastText(Context context, String text) { show(context, text); }

    public static void showRes(Context context, int resId) { show(context, resId); }

    public static void showResource(Context context, int resId) { show(context, resId); }

    /** The object as JSON (Gson). */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String stringify(Object value) { return toJson(value); }

    public static String describe(Object value) { return toJson(value); }

    public static String describeResult(Object value) { return toJson(value); }
}
