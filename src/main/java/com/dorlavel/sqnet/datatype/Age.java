package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * Age options. The code is the position in the list (code 0 is 18), so a wheel or seek bar index
 * is the code itself; the last entry is open-ended.
 */
public enum Age {
	AGE18(0, "18岁"),
	AGE19(1, "19岁"),
	AGE20(2, "20岁"),
	AGE21(3, "21岁"),
	AGE22(4, "22岁"),
	AGE23(5, "23岁"),
	AGE24(6, "24岁"),
	AGE25(7, "25岁"),
	AGE26(8, "26岁"),
	AGE27(9, "27岁"),
	AGE28(10, "28岁"),
	AGE29(11, "29岁"),
	AGE30(12, "30岁"),
	AGE31(13, "31岁"),
	AGE32(14, "32岁"),
	AGE33(15, "33岁"),
	AGE34(16, "34岁"),
	AGE35(17, "35岁"),
	AGE36(18, "36岁"),
	AGE37(19, "37岁"),
	AGE38(20, "38岁"),
	AGE39(21, "39岁"),
	AGE40(22, "40岁"),
	AGE41(23, "41岁"),
	AGE42(24, "42岁"),
	AGE43(25, "43岁"),
	AGE44(26, "44岁"),
	AGE45(27, "45岁"),
	AGE46(28, "46岁"),
	AGE47(29, "47岁"),
	AGE48(30, "48岁"),
	AGE49(31, "49岁"),
	AGE50(32, "50岁"),
	AGE51(33, "51岁"),
	AGE52(34, "52岁"),
	AGE53(35, "53岁"),
	AGE54(36, "54岁"),
	AGE55(37, "55岁"),
	AGE56(38, "56岁"),
	AGE57(39, "57岁"),
	AGE58(40, "58岁"),
	AGE59(41, "59岁"),
	MORETHANSIXTY(42, "60岁以上");

	private Integer code;
	private String display;

	Age(Integer code, String display) {
		this.code = code;
		this.display = display;
	}

	public Integer value() {
		return code;
	}

	public String getDisplay() {
		return display;
	}

	/** The position in values(), which is the code itself. */
	public Integer getIndex() {
		return ordinal();
	}

	/**
	 * An unknown or null code gives the first entry, as the other option enums do.
	 */
	public static Age valueof(Integer value) {
		for (Age t : values()) {
			if (t.code.equals(value))
				return t;
		}
		return Age.values()[0];
	}

	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Age age : values()) {
			list.add(age.getDisplay());
		}
		return list;
	}
}
