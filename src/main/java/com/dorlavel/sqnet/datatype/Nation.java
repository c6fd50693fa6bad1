/*
 * Codes ethnic groups as nullable integers with names and display labels, starting with a DEFAULT
 * whose code is null and ending with OTHER at code 10. valueof resolves a stored code, getIndex a
 * declaration position, and getList the labels in declaration order.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Nation {
	
	DEFAULT(null, "default", "未知"),
    HAN(0, "han", "汉族"),
    ZANG(1, "zang", "藏族"),
    CHAOXIAN(2, "chaoxian", "朝鲜族"),
    MENGGU(3, "menggu", "蒙古族"),
    HUI(4, "hui", "回族"),
    MAN(5, "man", "满族"),
    WEIWUER(6, "weiwuer", "维吾尔族"),
    ZHUANG(7, "zhuang", "壮族"),
    LI(8, "li", "黎族"),
    MIAO(9, "miao", "苗族"),
    OTHER(10, "other", "其他民族");

    private Integer code;
    private String name;
    private String display;

    private Nation(Integer code, String name, String display) {
        this.code = code;
        this.name = name;
        this.display = display;
    }

    public Integer value() {
        return code;
    }

    public String getName() {
        return this.name;
    }
    
    public String getDisplay() {
    	return display;
    }

    /**
     * DEFAULT occupies position 0, so a coded constant returns its code plus one, e.g. HUI with
     * code 4 returns 5.
     */
    public Integer getIndex() {
		for (int i = 0; i< Nation.values().length; i++) {
			if (Nation.values()[i] == this) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * A null index matches DEFAULT through its null code; an index with no matching constant falls
	 * back to values()[0], also DEFAULT.
	 */
	public static Nation valueof(Integer index) {
		for (Nation nat : Nation.values()) {
			if (nat.code == index) {
				return nat;
			}
		}
		return Nation.values()[0];
	}	


	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Nation nat : Nation.values()) {
			list.add(nat.getDisplay());
		}
		return list;
	}

}
