package cn.dorsaria.util;

/** Log tags of the screens. */
public class LogUtil {

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }
}
