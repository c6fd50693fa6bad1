/*
 * Checks an 18-character identity number in stages and returns false at the first failing one:
 * overall pattern, two-digit region prefix, birth date, then a weighted checksum over the digits.
 * Phone numbers are checked by pattern alone.
 */
package app.util2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

public final class IdentityUtils {

    /**
     * One weight per leading character; only these 17 enter the sum, while the 18th character is
     * the check value.
     */
    public static final int[] weightFactors = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Keyed by the first two digits; a prefix absent here fails validation.
     */
    public static final HashMap<String, String> regionCodes = new HashMap<String, String>() {{
        put("11", "北京");
        put("12", "天津");
        put("13", "河北");
        put("14", "山西");
        put("15", "内蒙古");
        put("21", "辽宁");
        put("22", "吉林");
        put("23", "黑龙江");
        put("31", "上海");
        put("32", "江苏");
        put("33", "浙江");
        put("34", "安徽");
        put("35", "福建");
        put("36", "江西");
        put("37", "山东");
        put("41", "河南");
        put("42", "湖北");
        put("43", "湖南");
        put("44", "广东");
        put("45", "广西");
        put("46", "海南");
        put("50", "重庆");
        put("51", "四川");
        put("52", "贵州");
        put("53", "云南");
        put("54", "西藏");
        put("61", "陕西");
        put("62", "甘肃");
        put("63", "青海");
        put("64", "宁夏");
        put("65", "新疆");
        put("71", "台湾");
        put("81", "香港");
        put("82", "澳门");
        put("91", "国外");
    }};

    public static boolean isValidIdCard(String idCard) {
        // Six digits not starting with 0, a year 19xx or 20xx, month 01 to 12, a day in a coarse
        // range, three digits, then a digit or X/x.
        String pattern = "^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        if (!Pattern.matches(pattern, idCard)) {
            return false;
        }

        String regionCode = idCard.substring(0, 2);
        if (!regionCodes.containsKey(regionCode)) {
            return false;
        }

        String birthdayStr = idCard.substring(6, 14);
        boolean dateParsed;
        try {
            Calendar calendar = Calendar.getInstance();
            // The parser is lenient by default, so an impossible day such as month 02 day 30 rolls
            // into month 03; comparing year and month with the parsed result rejects such input.
            calendar.setTime(Objects.requireNonNull(DateUtils.compactDateFormat.parse(birthdayStr)));

            int birthYear = Integer.parseInt(birthdayStr.substring(0, 4));
            int birthMonth = Integer.parseInt(birthdayStr.substring(4, 6));
            dateParsed = birthYear == calendar.get(Calendar.YEAR) &&
                    birthMonth == (calendar.get(Calendar.MONTH) + 1);
        } catch (Exception e) {
            dateParsed = false;
        }
        if (!dateParsed) {
            return false;
        }

        int sum = 0;
        // Lowercasing lets a trailing X pass the 'x' test below.
        char[] cCodes = idCard.toLowerCase().toCharArray();
        for (int i = 0; i < weightFactors.length; i++) {
            sum += Integer.parseInt(String.valueOf(cCodes[i])) * weightFactors[i];
        }

        // 'x' stands for the check value 10
        int verifyDigit = 10;
        if (cCodes[17] != 'x') {
            verifyDigit = Integer.parseInt(String.valueOf(cCodes[17]));
        }

        // The number passes when the weighted sum plus the check value leaves remainder 1 modulo
        // 11.
        return (sum + verifyDigit) % 11 == 1;
    }

    /**
     * Eleven digits: a 1, a digit from 3 to 9, then nine more; null gives false.
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String pattern = "^1[3-9]\\d{9}$";
        return Pattern.matches(pattern, phone);
    }
}
