// Stand-in for the SMS gateway (not served): the server's text messages land in an inbox per
// mobile number inside this process. Nothing over HTTP reads it; only a test's own call does
// (the way a person reads the phone).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SmsGateway {

    private static final Map<String, List<String>> inbox = new HashMap<>();

    private SmsGateway() {
    }

    static synchronized void send(String mobile, String text) {
        inbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(text);
    }

    /** Every text sent to the mobile, oldest first. */
    public static synchronized List<String> messages(String mobile) {
        return new ArrayList<>(inbox.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The code (first run of 4-8 digits) in the last text sent to the mobile, or null. */
    public static synchronized String lastCode(String mobile) {
        List<String> texts = inbox.get(mobile);
        if (texts == null || texts.isEmpty()) {
            return null;
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\d{4,8}").matcher(texts.get(texts.size() - 1));
        return code.find() ? code.group() : null;
    }

    static synchronized void clear() {
        inbox.clear();
    }
}
