/*
 * Lists height choices from below 150cm to above 190cm, each with a nullable Integer code, a key
 * and a display label. DEFAULT has a null code and sits first, and the rest run from code 0 up to
 * 42 in declaration order, so getList returns 44 labels. HeightSection uses codes from this enum
 * as its range bounds, so renumbering a constant here shifts those ranges too.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Height {
	DEFAULT(null,"default","未知"),
	/**
	 * Codes count up by one from here; the 150cm to 190cm constants are 150cm plus (code minus 1),
	 * e.g. code 11 is 160cm, code 21 is 170cm and code 31 is 180cm.
	 */
	LESSTHANONEFIVEZERO(0,"LESSTHANONEFIVEZERO","150cm以下"),
	ONEFIVEZERO(1, "onefivezero","150cm"),
	ONEFIVEONE(2,"onefiveone", "151cm"),
	ONEFIVETWO(3,"onefivetwo", "152cm"),
	ONEFIVETHREE(4,"onefivethree", "153cm"),
	ONEFIVEFOUR(5,"onefivefour", "154cm"),
	ONEFIVEFIVE(6,"onefivefive", "155cm"),
	ONEFIVESIX(7,"onefivesix", "156cm"),
	ONEFIVESEVEN(8,"onefiveseven", "157cm"),
	ONEFIVEEIGHT(9,"onefiveeight", "158cm"),
	ONEFIVENINE(10,"onefivenine", "159cm"),
	ONESIXZERO(11,"onesixzero", "160cm"),
	ONESIXONE(12,"onesixone", "161cm"),
	ONESIXTWO(13,"onesixtwo", "162cm"),
	ONESIXTHREE(14,"onesixthree", "163cm"),
	ONESIXFOUR(15,"onesixfour", "164cm"),
	ONESIXFIVE(16,"onesixfive", "165cm"),
	ONESIXSIX(17,"onesixsix", "166cm"),
	ONESIXSEVEN(18,"onesixseven", "167cm"),
	ONESIXEIGHT(19,"onesixeight", "168cm"),
	ONESIXNINE(20,"onesixnine", "169cm"),
	ONESEVENZERO(21,"onesevenzero", "170cm"),
	ONESEVENONE(22,"onesevenone", "171cm"),
	ONESEVENTWO(23,"oneseventwo", "172cm"),
	ONESEVENTHREE(24,"oneseventhree", "173cm"),
	ONESEVENFOUR(25,"onesevenfour", "174cm"),
	ONESEVENFIVE(26,"onesevenfive", "175cm"),
	ONESEVENSIX(27,"onesevensix", "176cm"),
	ONESEVENSEVEN(28,"onesevenseven", "177cm"),
	ONESEVENEIGHT(29,"oneseveneight", "178cm"),
	ONESEVENNINE(30,"onesevennine", "179cm"),
	ONEEIGHTZERO(31,"oneeightzero", "180cm"),
	ONEEIGHTONE(32,"oneeightone", "181cm"),
	ONEEIGHTTWO(33,"oneeighttwo", "182cm"),
	ONEEIGHTTHREE(34,"oneeightthree", "183cm"),
	ONEEIGHTFOUR(35,"oneeightfour", "184cm"),
	ONEEIGHTFIVE(36,"oneeightfive", "185cm"),
	ONEEIGHTSIX(37,"oneeightsix", "186cm"),
	ONEEIGHTSEVEN(38,"oneeightseven", "187cm"),
	ONEEIGHTEIGHT(39,"oneeighteight", "188cm"),
	ONEEIGHTNINE(40,"oneeightnine", "189cm"),
	ONENINEZERO(41,"oneninezero", "190cm"),
	MORETHANONENINEZERO(42,"morethanoneninezero", "190cm以上");
	
	private Integer code;
	private String name;
    private String display;
        
        Height(Integer code,String name,String display) {
            this.code = code;
            this.name = name;
            this.display = display; 
        }

        /**
         * Returns the stored code, which is null only for DEFAULT, so unboxing the result without
         * a null check fails for DEFAULT.
         */
        public Integer value() {
            return code;
        }
        
        public String getDisplay() {
            return display;
        }
        //返回枚举在values()中的下标
        public Integer getIndex(){         	
        	// Same result as ordinal(); with DEFAULT at 0 the index is code plus one, so
        	// ONESIXZERO with code 11 returns 12, and the label at position 12 of getList is
        	// "160cm".
        	for (int i = 0; i < Height.values().length; i++) {
        		if (Height.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Walks values() in order for the first constant whose code == value; a null value stops
         * at DEFAULT, and an unmatched value also returns values()[0], which is DEFAULT.
         */
        public static Height valueof(Integer value) {
            for (Height t : values()) {
                if (t.code == value)
                    return t;
            }
            return Height.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	Height[] heights=values();
        	for (Height height : heights) {
        		list.add(height.getDisplay());
			}
        	return list;
        }
}
