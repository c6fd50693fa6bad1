/*
 * Thirteen entries: DEFAULT with a null code, plus twelve with codes 0 to 11, each with a name and
 * display text. The methods convert between codes, display text and list positions; getIndex
 * matches the position in getList, and valueof and getCode fall back when nothing matches.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Constellation {
	DEFAULT(null,"default", "未知"),
	BAIYANG(0, "baiyang", "白羊座"),
	JINNIU(1, "jinniu", "金牛座"),
	SHUANGZI(2, "shuangzi", "双子座"),
	JUXIE(3, "JUXIE", "巨蟹座"),
	SHIZI(4, "shizi", "狮子座"),
	CHUNV(5, "chunv", "处女座"),
	TIANPING(6, "tianping", "天秤座"),
	TIANXIE(7, "tianxie", "天蝎座"),
	SHESHOU(8, "sheshou", "射手座"),
	MOXIE(9, "moxie", "摩羯座"),
	SHUIPING(10, "shuiping", "水瓶座"),
	SHUANGYU(11, "shuangyu", "双鱼座");

	private Integer code;
	private String name;
	private String display;

	Constellation(Integer code, String name, String display) {
		this.code = code;
		this.name = name;
		this.display = display;
	}

	public Integer value() {
		return code;
	}

	public String getDisplay() {
		return display;
	}
	/**
	 * 获取英文名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the code of the entry whose display text equals _display. It returns 0 when nothing
	 * matches and null for DEFAULT's display, because DEFAULT's code is null.
	 */
	public static Integer getCode(String _display) {
		Integer result = 0;
		for (Constellation ent : values()) {

			if (ent.getDisplay().equals(_display)) {
				result = ent.code;
				break;
			}
		}
		return result;

	}

	/**
	 * 获取下标
	 */
	public Integer getIndex() {
		for (int i = 0; i < values().length; i++) {
			if (values()[i] == this) {
				return i;
			}
		}
		return 0;
	}

	public static Constellation valueof(Integer val) {
		for (Constellation obj : values()) {
			if (obj.code == val) {
				return obj;
			}
		}
		// A code with no matching entry falls back to DEFAULT, the first value.
		return values()[0];
	}

	/**
	 * Display texts in declaration order, so list position i belongs to the entry whose getIndex()
	 * is i.
	 */
	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Constellation obj : values()) {
			list.add(obj.getDisplay());
		}
		return list;
	}

}
