/*
 * Lists housing situations, each with a nullable Integer code, a key and a display label. getList
 * gives 9 labels in declaration order for a picker, getIndex returns a constant's position in that
 * list, and valueof turns a stored code back into a constant, with DEFAULT as the fallback.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum House {
	DEFAULT(null,"default","未知"),
	NOTBUYED(0,"notbuyed","暂未购房"),
	BUYED(1,"buyed","已购房"),
	RENTWITHPERSON(2,"rentwithperson","与人合租"),
	RENTBYMYSELF(3,"rentbymyself","独自租房"),
	LIVEWITHFAMILY(4,"livewithfamily", "与父母同住"),
	LIVEWITHFRIENDS(5,"livewithfriends", "住亲朋家"),
	LIVEWITHUNIT(6,"livewithunit", "住单位房"),
	BUYINNEED(7,"buyinneed", "需要时购买");
	
	private Integer code;
	private String name;
    private String display;
        
        House(Integer code,String name,String display) {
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
        	// Same as ordinal(): DEFAULT is 0 and each other constant is its code plus one, e.g.
        	// BUYED with code 1 is 2.
        	for (int i = 0; i < House.values().length; i++) {
        		if (House.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Scans in order for a constant whose code == value; a null value returns DEFAULT, whose
         * code is null, and an unknown code also returns values()[0], which is DEFAULT.
         */
        public static House valueof(Integer value) {
            for (House t : values()) {
                if (t.code == value)
                    return t;
            }
            return House.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	House[] houses=values();
        	for (House house : houses) {
        		list.add(house.getDisplay());
			}
        	return list;
        }
}
