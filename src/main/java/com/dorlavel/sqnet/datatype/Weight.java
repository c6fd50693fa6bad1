/*
 * Maps body weight choices to a numeric code, a lowercase key and a Chinese display label. The
 * constants run in ascending order: unknown, under 40 kg, each kilogram from 40 to 90, then over
 * 90 kg. value() and valueof() convert between a stored code and a constant. getIndex() and
 * getList() convert between a list position and a constant, and their orders agree because both
 * follow declaration order.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重
 */
public enum Weight {
    /**
     * DEFAULT has a null code, so valueof(null) yields it; it must stay first because valueof also
     * falls back to position 0.
     */
    DEFAULT(null, "default", "未知"),
    LESSTHANFOURZERO(0, "lessthanfourzero", "40公斤以下"),
    FOURZERO(1, "fourzero", "40公斤"),
    FOURONE(2, "fourone", "41公斤"),
    FOURTWO(3, "fourtwo", "42公斤"),
    FOURTHREE(4, "fourthree", "43公斤"),
    FOURFOUR(5, "fourfour", "44公斤"),
    FOURFIVE(6, "fourfive", "45公斤"),
    FOURSIX(7, "foursix", "46公斤"),
    FOURSEVEN(8, "fourseven", "47公斤"),
    FOUREIGHT(9, "foureight", "48公斤"),
    FOURNINE(10, "fournine", "49公斤"),
    FIVEZERO(11, "fivezero", "50公斤"),
    FIVEONE(12, "fiveone", "51公斤"),
    FIVETWO(13, "fivetwo", "52公斤"),
    FIVETHREE(14, "fivethree", "53公斤"),
    FIVEFOUR(15, "fivefour", "54公斤"),
    FIVEFIVE(16, "fivefive", "55公斤"),
    FIVESIX(17, "fivesix", "56公斤"),
    FIVESEVEN(18, "fiveseven", "57公斤"),
    FIVEEIGHT(19, "fiveeight", "58公斤"),
    FIVENINE(20, "fivenine", "59公斤"),
    SIXZERO(21, "sixzero", "60公斤"),
    SIXONE(22, "sixone", "61公斤"),
    SIXTWO(23, "sixtwo", "62公斤"),
    SIXTHREE(24, "sixthree", "63公斤"),
    SIXFOUR(25, "sixfour", "64公斤"),
    SIXFIVE(26, "sixfive", "65公斤"),
    SIXSIX(27, "sixsix", "66公斤"),
    SIXSEVEN(28, "sixseven", "67公斤"),
    SIXEIGHT(29, "sixeight", "68公斤"),
    SIXNINE(30, "sixnine", "69公斤"),
    SEVENZERO(31, "sevenzero", "70公斤"),
    SEVENONE(32, "sevenone", "71公斤"),
    SEVENTWO(33, "seventwo", "72公斤"),
    SEVENTHREE(34, "seventhree", "73公斤"),
    SEVENFOUR(35, "sevenfour", "74公斤"),
    SEVENFIVE(36, "sevenfive", "75公斤"),
    SEVENSIX(37, "sevensix", "76公斤"),
    SEVENSEVEN(38, "sevenseven", "77公斤"),
    SEVENEIGHT(39, "seveneight", "78公斤"),
    SEVENNINE(40, "sevennine", "79公斤"),
    EIGHTZERO(41, "eightzero", "80公斤"),
    EIGHTONE(42, "eightone", "81公斤"),
    EIGHTTWO(43, "eighttwo", "82公斤"),
    EIGHTTHREE(44, "eightthree", "83公斤"),
    EIGHTFOUR(45, "eightfour", "84公斤"),
    EIGHTFIVE(46, "eightfive", "85公斤"),
    EIGHTSIX(47, "eightsix", "86公斤"),
    EIGHTSEVEN(48, "eightseven", "87公斤"),
    EIGHTEIGHT(49, "eighteight", "88公斤"),
    EIGHTNINE(50, "eightnine", "89公斤"),
    NINEZERO(51, "ninezero", "90公斤"),
    MORETHANNINEZERO(52, "morethanninezero", "90公斤以上");

    private Integer code;
    private String name;
    private String display;

    Weight(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value() {
        return this.code;
    }

    /**
     * Returns the lowercase key, such as "fourzero", not the constant name that name() gives
     * ("FOURZERO").
     */
    public String getName() {
        return this.name;
    }

    public String getDisplay() {
        return this.display;
    }

    /**
     * The position follows declaration order, so for every constant after DEFAULT it is the code
     * plus one: FOURZERO has code 1 and index 2.
     */
    public Integer getIndex() {
        for (int i = 0; i < Weight.values().length; i++)
            if (Weight.values()[i] == this)
                return i;
        return 0;
    }

    public static Weight valueof(Integer value) {
        for (Weight f : Weight.values()) {
            if (f.code == value) {
                return f;
            }
        }
        // A code with no matching constant, such as 53 or -1, lands on DEFAULT.
        return Weight.values()[0];
    }

    /**
     * Labels keep declaration order, so the label at position i belongs to the constant whose
     * getIndex() is i; for example, "40公斤" is at position 2.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (Weight l : Weight.values()) {
            list.add(l.getDisplay());
        }
        return list;
    }
}
