/*
 * Provides string checks and list joining. isBlank treats null, empty and all-whitespace sequences
 * as blank, and isAnyBlank and isNotBlank build on it. isNumeric accepts only non-empty digit
 * strings, and join concatenates list items with an optional separator.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StringUtils {

    public static boolean isAnyBlank(CharSequence... css) {
        // With no arguments the method returns false. A null array makes Array.getLength throw.
        boolean empty = Array.getLength(css) == 0;
        if (empty) {
            return false;
        }
        for (CharSequence cs : css) {
            if (isBlank(cs)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlank(final CharSequence cs) {
        final int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(final String cs) {
        return !isBlank(cs);
    }

    public static boolean isNumeric(final String cs) {
        if (cs == null || cs.length() == 0) {
            return false;
        }
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            // Character.isDigit accepts any Unicode digit. Signs and decimal points fail the
            // check, so "-1" is not numeric.
            if (!Character.isDigit(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String join(List<?> list, String separator) {
        String result;
        if (list == null) {
            result = null;
        } else {
            Iterator<?> iterator = list.iterator();
            if (iterator == null) {
                result = null;
            } else if (!iterator.hasNext()) {
                result = "";
            } else {
                Object first = iterator.next();
                // A lone item goes through Objects.toString, so a single null becomes "".
                if (!iterator.hasNext()) {
                    result = Objects.toString(first, "");
                } else {
                    StringBuilder buf = new StringBuilder(256);
                    // A null item adds nothing, but its separator still appears, so [a, null, b]
                    // with "," gives "a,,b".
                    if (first != null) {
                        buf.append(first);
                    }
                    while (iterator.hasNext()) {
                        if (separator != null) {
                            buf.append(separator);
                        }
                        Object obj = iterator.next();
                        if (obj != null) {
                            buf.append(obj);
                        }
                    }
                    result = buf.toString();
                }
            }
        }
        return result;
    }
}
