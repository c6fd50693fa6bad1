/*
 * Codes religious affiliations as nullable integers with names and display labels, DEFAULT first
 * with a null code, then WU at 0 through OTHER at 15. valueof resolves a stored code, getIndex a
 * declaration position, and getList the labels in declaration order, 17 entries in all.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Religion {
	
	DEFAULT(null, "default", "未知"),
	WU(0, "wu", "无宗教信仰"),
	DASHENGFOJIAOXIANZHONG(1, "dashengfojiaoxianzhong", "大乘佛教显宗"),
	DASHENGFOJIAOMIZHONG(2, "dashengfojiaomizhong", "大乘佛教密宗"),
	XIAOSHENGFOJIAO(3, "xiaoshengfojiao", "小乘佛教"),
	DAOJIAO(4, "daojiao", "道教"),
	YUJIAO(5, "yujiao", "儒教"),
	JIDUJIAOTIANZHUJIAO(6, "jidujiaotianzhujiao", "基督教天主教派"),
	JIDUJIAODONGZHENGJIAO(7, "jidujiaodongzhengjiao", "基督教东正教派"),
	JIDUJIAOXINJIAO(8, "jidujiaoxinjiao", "基督教新教派"),
	YOUTAIJIAO(9, "youtaijiao", "犹太教"),
	YISILANJIAOSHENYE(10, "yisilanjiaoshenye", "伊斯兰教什叶派"),
	YISILANJIAOXUNNI(11, "yisilanjiaoxunni", "伊斯兰教逊尼派"),
	YINDUJIAO(12, "yindujiao", "印度教"),
	SHENDAO(13, "shendao", "神道教"),
	SAMANJIAO(14, "samanjiao", "萨满教"),
	OTHER(15, "other", "其他宗教信仰");

    private Integer code;
    private String name;
    private String display;

    private Religion(Integer code, String name, String display) {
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
     * DEFAULT holds position 0, so each coded constant returns its code plus one, e.g. YOUTAIJIAO
     * with code 9 returns 10.
     */
    public Integer getIndex() {
		for (int i = 0; i < Religion.values().length; i++) {
			if (Religion.values()[i] == this) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * A null index matches DEFAULT through its null code; an index matching no constant also falls
	 * back to values()[0], which is DEFAULT.
	 */
	public static Religion valueof(Integer index) {
		for (Religion re : Religion.values()) {
			if (re.code == index) {
				return re;
			}
		}
		return Religion.values()[0];
	}


	/**
	 * Builds a fresh list on every call; entry i is the label of the constant at getIndex i, so
	 * entry 0 is DEFAULT's label.
	 */
	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Religion re : Religion.values()) {
			list.add(re.getDisplay());
		}
		return list;
	}

}
