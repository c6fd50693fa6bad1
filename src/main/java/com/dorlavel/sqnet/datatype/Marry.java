/*
 * Codes marital status as nullable integers with names and display labels, DEFAULT first with a
 * null code. valueof maps a code back to a constant, falling back to values()[0], and getList
 * returns the labels in declaration order so their positions match getIndex.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Marry {
	
	DEFAULT(null, "default", "未知"),
	NOTMARRY(0, "notmarry", "未婚"),
	DIVORCED(1, "divorced", "离异"),
	WIDOWED(2, "widowed", "丧偶");
	
    private Integer code;
    private String name;
    private String display;

    private Marry(Integer code, String name, String display) {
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
    
    public String getName() {
        return this.name;
    }

    /**
     * Returns the declaration position, e.g. DIVORCED with code 1 gives 2, because DEFAULT
     * occupies position 0.
     */
    public Integer getIndex() {
		for (int i = 0; i <Marry.values().length; i++) {
			if (Marry.values()[i] == this) {
				return i;
			}
		}
		return 0;
	}
    
	public static Marry valueof(Integer index) {
		for (Marry ma : Marry.values()) {
			if (ma.code == index) {
				return ma;
			}
		}
		return Marry.values()[0];
	}

	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Marry ma : Marry.values()) {
			list.add(ma.getDisplay());
		}
		return list;
	}


}
