/*
 * Lists hobby choices, each with a nullable Integer code, a key and a display label. getList
 * returns 11 labels in declaration order, getIndex gives a constant's position in that list, and
 * valueof maps a stored code back to a constant, falling back to DEFAULT.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Hobby {
	DEFAULT(null,"default","未知"),
	MUSIC(0,"music", "K歌听音乐"),
	MOVIE(1,"movie", "看电影电视剧"),
	READING(2,"reading", "阅读"),
	SHOPPING(3,"shopping", "逛街购物"),
	GIM(4,"gim", "运动健身"),
	TOURISM(5,"tourism", "摄影旅行"),	
	COSMETOLOGY(6,"cosmetology", "化妆美容"),
	FOOD(7,"food", "美食"),
	SLEEP(8,"sleep", "睡觉"),
	GAME(9,"game", "玩游戏");
	
	private Integer code;
	private String name;
    private String display;
        
        Hobby(Integer code,String name,String display) {
            this.code = code;
            this.name = name;
            this.display = display;
        }

        public Integer value() {
            return code;
        }
        
        public String getName() {
			return name;
		}

		public String getDisplay() {
            return display;
        }
        //返回枚举在values()中的下标
        public Integer getIndex(){         	
        	// Same value as ordinal(): DEFAULT is 0, so each hobby's index is its code plus one;
        	// GAME with code 9 is 10.
        	for (int i = 0; i < Hobby.values().length; i++) {
        		if (Hobby.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Scans in declaration order for a constant whose code == value; null stops at DEFAULT
         * because its code is null, and an unmatched code also falls back to DEFAULT at
         * values()[0].
         */
        public static Hobby valueof(Integer value) {
            for (Hobby t : values()) {
                if (t.code == value)
                    return t;
            }
            return Hobby.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	Hobby[] hobbys=values();
        	for (Hobby hobby : hobbys) {
        		list.add(hobby.getDisplay());
			}
        	return list;
        }
}
