/*
 * Maps each education level to a nullable Integer code, a key and a display label, and converts
 * between code, list position and label. getList gives labels in declaration order, getIndex maps
 * a constant to its position in that order, and valueof maps a stored code back to a constant.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Education {
	DEFAULT(null,"default","未知"),
	ZHONGZHUAN(0,"zhongzhuan","中专或相当学历"),
	DAZHUAN(1,"dazhuan","大专"),
	BENKE(2,"benke", "本科"),
	SHUANGXUESHI(3,"shuangxueshi", "双学士"),
	SHUOSHI(4,"shuoshi", "硕士"),
	BOSHI(5,"boshi", "博士"),
	BOSHIHOU(6,"boshihou", "博士后");
	
	private Integer code;
	private String name;
    private String display;
        
        Education(Integer code,String name,String display) {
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
        public String getName(){
        	return name;
        }
        //返回枚举在values()中的下标
        public Integer getIndex(){         	
        	// Gives the same number as ordinal(); with DEFAULT at position 0, each level's index
        	// is its code plus one, e.g. BENKE has code 2 and index 3.
        	for (int i = 0; i < Education.values().length; i++) {
        		if (Education.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Scans in declaration order for the first constant whose code == value; a null value hits
         * DEFAULT first, whose code is null, and anything unmatched also falls back to
         * values()[0], which is DEFAULT.
         */
        public static Education valueof(Integer value) {
            for (Education t : values()) {
                if (t.code == value)
                    return t;
            }
            return Education.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	Education[] educations=values();
        	for (Education education : educations) {
        		list.add(education.getDisplay());
			}
        	return list;
        }
}
