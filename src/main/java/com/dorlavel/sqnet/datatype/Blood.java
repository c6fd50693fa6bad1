/*
 * Blood types, each with a nullable numeric code, a lowercase name and display text; DEFAULT has a
 * null code and is what valueof falls back to.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Blood {
	DEFAULT(null,"default", "未知"),A(0,"a", "A型"),B(1,"b", "B型"),AB(2,"ab", "AB型"),O(3,"o", "O型");
	private Integer code;
	private String name;
	private String display;

	Blood(Integer code, String name, String display) {
		this.code = code;
		this.name = name;
		this.display = display;
	}

	public Integer value() {
		return code;
	}

	/**
	 * 获取英文名称
	 */
	public String getName() {
		return name;
	}


	/**
	 * 获取下标
	 */
	public Integer getIndex() {
		// Returns the declaration position, the same as ordinal(), which is also the entry's
		// position in getList.
		for (int i = 0; i < values().length; i++) {
			if (values()[i] == this) {
				return i;
			}
		}
		return 0;
	}
	public static Blood valueof(Integer val) {
		for (Blood obj : values()) {
			if (obj.code == val) {
				return obj;
			}
		}
		// Any code that matches no entry yields values()[0], which is DEFAULT.
		return values()[0];
	}

	public String getDisplay() {
		return display;
	}

	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Blood obj : values()) {
			list.add(obj.getDisplay());
		}
		return list;
	}
}
