package app.log;

import android.util.Log;

/**
 * Debug log: the tag is the given string, or the simple class name of the given object.
 */
public final class Logger {

    private Logger() {
    }

    private static String tag(Object owner) {
        if (owner == null) {
            return "Logger";
        }
        if (owner instanceof String) {
            return (String) owner;
        }
        return owner.getClass().getSimpleName();
    }

    public static void debug(Object owner, Object msg) {
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void log(Object owner, Object msg) { debug(owner, msg); }

    public static void logDebug(Object owner, Object msg) { debug(owner, msg); }

    public static void print(Object owner, Object msg) { debug(owner, msg); }

    public static void v(Object owner, Object msg) {
        Log.v(tag(owner), String.valueOf(msg));
    }

    public static void verbose(Object owner, Object msg) { v(owner, msg); }

    public static void info(Object owner, Object msg) {
        Log.i(tag(owner), String.valueOf(msg));
    }

    public static void logInfo(Object owner, Object msg) { info(owner, msg); }

    public static void error(Object owner, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag(owner), String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(tag(owner), String.valueOf(msg));
        }
    }
}
