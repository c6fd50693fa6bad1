/*
 * Maps income brackets to nullable integer codes, lowercase names and display labels, with DEFAULT
 * first holding a null code. valueof turns a stored code back into a constant, getIndex gives a
 * constant's declaration position, and getList returns the labels in that same order, so a
 * position in the getList result lines up with getIndex rather than with the code.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Income {
	
	DEFAULT(null, "default", "未知"),
	LESSTHANTWOTHOUSAND(0, "lessthantwothousand", "2000元以下"),
	TWOTOFIVETHOUSAND(1, "twotofivethousand", "2000-5000元"),
	FIVETHOUSANDTOONEWAN(2, "fivethousandtoonewan", "5000-10000元"),
	ONEWANTOTWOWAN(3, "onewantotwowan", "10000-20000元"),
    MORETHANTWOWAN(4, "morethantwowan", "20000元以上");

    private Integer code;
    private String name;
    private String display;

    private Income(Integer code, String name, String display) {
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

    /**
     * DEFAULT takes position 0, so each coded constant returns its code plus one, e.g.
     * ONEWANTOTWOWAN with code 3 returns 4.
     */
    public Integer getIndex() {
		for (int i = 0; i < Income.values().length; i++) {
			if (Income.values()[i] == this) {
				return Integer.valueOf(i);
			}
		}
		return Integer.valueOf(0);
	}
    
	/**
	 * A null index matches DEFAULT, whose code is null; an index matching no constant also falls
	 * back to values()[0], which is DEFAULT.
	 */
	public static Income valueof(Integer index) {
		for (Income in : Income.values()) {
			if (in.code == index) {
				return in;
			}
		}
		return Income.values()[0];
	}
	
	public String getDisplay() {
		return this.display;
	}

	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Income in : Income.values()) {
			list.add(in.getDisplay());
		}
		return list;
	}	

}
