/*
 * Codes sports as nullable integers with names and display labels, DEFAULT first with a null code,
 * then PHYSICAL at 0 through WUSHU at 12, 14 constants in all. valueof resolves a stored code,
 * getIndex a declaration position, and getList the labels in that order, so list positions line up
 * with getIndex.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Sport {
	
	DEFAULT(null, "default", "未知"),
    PHYSICAL(0, "physical", "体能训练"),
    GIM(1, "gim", "健身"),
    SWIMMING(2, "swimming", "游泳"),
    BADMINTON(3, "badminton", "羽毛球"),
    PINGPANG(4, "pingpang", "乒乓球"),
    TENISBALL(5, "tenisball", "网球"),
    BASKETBALL(6, "basketball", "篮球"),
    FOOTBALL(7, "football", "足球"),
    GOLF(8, "golf", "高尔夫"),
    BAOLINGBALL(9, "baolingball", "保龄球"),
    TABLETENNIS(10, "tabletennis", "台球"),
    SKI(11, "ski", "滑雪"),
    WUSHU(12, "wushu", "武术");

    private Integer code;
    private String name;
    private String display;

    private Sport(Integer code, String name, String display) {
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
     * Calls the implicit values() unqualified, the same as Sport.values(); DEFAULT is position 0,
     * so SKI with code 11 returns 12.
     */
    public Integer getIndex() {
		for (int i = 0; i< values().length; i++) {
			if (values()[i] == this) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * A null index matches DEFAULT, whose code is null; an index matching no constant, such as 13,
	 * falls back to values()[0], also DEFAULT.
	 */
	public static Sport valueof(Integer index) {
		for (Sport sp : Sport.values()) {
			if (sp.code == index) {
				return sp;
			}
		}
		return Sport.values()[0];
	}


	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Sport sp : Sport.values()) {
			list.add(sp.getDisplay());
		}
		return list;
	}

}
