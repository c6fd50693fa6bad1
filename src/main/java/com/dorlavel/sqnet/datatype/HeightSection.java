/*
 * Describes height filter ranges as pairs of Height codes, with a null start or end for an open
 * side and both null for no limit. getList gives the labels in declaration order for a picker,
 * getIndex maps a range to its position, and valueof turns a stored start/end pair back into a
 * range.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum HeightSection {
	DEFAULT(null,null,"default","不限"),
	/**
	 * Bounds are Height codes: 11 is Height's 160cm, 21 is 170cm and 31 is 180cm, so adjacent
	 * ranges share a bound, e.g. 160cm-170cm runs from 11 to 21.
	 */
	LESSTHANONESIXZERO(null,11, "lessthanonesixzero","160cm以下"),
	ONESIXSEVEN(11,21,"onesixseven", "160cm-170cm"),
	ONESEVENEIGHT(21,31,"oneseveneight", "170cm-180cm"),
	MORETHANONEEIGHTZERO(31,null,"morethanoneeightzero", "180cm以上");
	
	private Integer codeStart;
	private Integer codeEnd;
	private String name;
    private String display;
        
        HeightSection(Integer codeStart,Integer codeEnd,String name,String display) {
            this.codeStart = codeStart;
            this.codeEnd = codeEnd;
            this.name = name;
            this.display = display; 
        }

        public Integer valueStart() {
            return codeStart;
        }
        public Integer valueEnd() {
        	return codeEnd;
        }
        public String getDisplay() {
            return display;
        }
        //返回枚举在values()中的下标
        public Integer getIndex(){         	
        	// Matches ordinal(): DEFAULT is 0, LESSTHANONESIXZERO 1, up to MORETHANONEEIGHTZERO at
        	// 4.
        	for (int i = 0; i < HeightSection.values().length; i++) {
        		if (HeightSection.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Both ends must match with == in the same constant: (null, null) returns DEFAULT first
         * and (11, 21) returns ONESIXSEVEN, and any other pair falls back to DEFAULT.
         */
        public static HeightSection valueof(Integer valueStart,Integer valueEnd) {
            for (HeightSection t : values()) {
                if (t.codeStart == valueStart&&t.codeEnd==valueEnd)
                    return t;
            }
            return HeightSection.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	HeightSection[] sections=values();
        	for (HeightSection section : sections) {
        		list.add(section.getDisplay());
			}
        	return list;
        }
}
