/*
 * Builds a fixed list of emoji strings from hexadecimal Unicode code points when the class loads,
 * and uses that list to measure how many chars a trailing emoji occupies.
 */
package com.dorlavel.sqnet.common;

import java.util.ArrayList;

public final class EmojiUtils {

    public static final ArrayList<String> emojis = new ArrayList<>();

    static {
        // Each inner array is one emoji; an array with several code points is concatenated into a
        // single sequence.
        String[][] hexCodePoints = {
                {"1F642"},{"1F614"},{"1F60D"},{"1F929"},{"1F60E"},{"1F618"},{"1F92B"},
                {"1F910"},{"1F92A"},{"1F60F"},{"1F915"},{"1F632"},{"1F92E"},{"1F924"},
                {"1F631"},{"1F62D"},{"1F923"},{"1F637"},{"1F624"},{"1F634"},{"1F97A"},
                {"1F970"},{"1FAE1"},{"1F480"},{"1F48B"},{"1F608"},{"1F973"},{"1F91D"},
                {"1F44C"},{"1F381"},{"1F44D"},   {"270C"},{"270A"},{"1F37B"},{"1F339"},
                 {"2764"} ,{"1F49D"}   ,{"1F494"},{"1F64F"},{"1F382"},{"1F4A9"},{"1F940"},
                {"1F436"},{"1F31E"},{"1F31B"},{"1F320"},{"1F308"}
        };
        for (String[] hexCodePoints_ : hexCodePoints) {
            if (hexCodePoints_.length == 1) {
                // A code point above U+FFFF becomes a surrogate pair, so such an entry has length
                // 2.
                emojis.add(new String(Character.toChars(Integer.parseInt(hexCodePoints_[0], 16))));
            } else {
                StringBuffer store = new StringBuffer();
                for (String hexCodePoint : hexCodePoints_) {
                    store.append(new String(Character.toChars(Integer.parseInt(hexCodePoint, 16))));
                }
                emojis.add(store.toString());
            }
        }
    }

    // Length of the trailing known emoji, 1 for any other last character, 0 for an empty string.
    public static int emojiSuffixLength(String str) {
        if (str == null || str.equals("")) return 0;
        // The first matching entry in list order wins.
        for (String emoji : emojis) {
            if (str.endsWith(emoji)) return emoji.length();
        }
        return 1;
    }
}
