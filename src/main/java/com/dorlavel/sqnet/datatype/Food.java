/*
 * Lists cuisine types, each with a nullable Integer code, a key and a display label, and converts
 * among code, position and label. getList returns 24 labels in declaration order, so the label at
 * position i belongs to the constant whose getIndex is i. valueof turns a stored code back into a
 * constant, falling back to DEFAULT.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

public enum Food {
	DEFAULT(null,"default","未知"),
	BEIJINGCAI(0,"beijingcai","北京菜"),
	LUCAI(1,"lucai","鲁菜"),
	CHUANCAI(2,"chuancai","川菜"),
	XIANGCAI(3,"xiangcai","湘菜"),
	HUBEICAI(4,"hubeicai","湖北菜"),
	JIANGZHECAI(5,"jiangzhecai","江浙菜"),
	YUECAI(6,"yuecai","粤菜"),
	DONGBEICAI(7,"dongbeicai","东北菜"),
	QINGZHENCAI(8,"qingzhencai","清真菜"),
	XIBEICA(9,"xibeicai","西北菜"),
	YUNNANCAI(10,"yunnancai","云南菜"),
	GUIZHOUCAI(11,"guizhoucai","贵州菜"),
	SUCAI(12,"sucai","素菜"),
	HUOGUO(13,"huoguo", "火锅"),
	HAIXIAN(14,"haixian", "海鲜"),
	XIAOCHIKUAICAN(15,"xiaochikuaican", "小吃快餐"),
	RIBENLIAOLI(16,"ribenliaoli", "日本料理"),
	HANGUOLIAOLI(17,"hanguoliaoli", "韩国料理"),
	DONGNANYACAI(18,"dongnanyacai", "东南亚菜"),
	XICAN(19,"xican", "西餐"),
	ZIZHUCAN(20,"zizhucan", "自助餐"),
	MIANBAOTIANDIAN(21,"mianbaotiandian", "面包甜点"),
	OTHER(22,"other", "其他");
	
	private Integer code;
	private String name;
    private String display;
        
        Food(Integer code,String name,String display) {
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
        	// Equivalent to ordinal(): DEFAULT is 0 and every other constant is its code plus one,
        	// so OTHER with code 22 returns 23.
        	for (int i = 0; i < Food.values().length; i++) {
        		if (Food.values()[i]==this)
					return i;
			}
        	return 0;
        }
        /**
         * Walks values() in order and returns the first constant whose code == value; null matches
         * DEFAULT, whose code is null, and no match also yields DEFAULT at values()[0].
         */
        public static Food valueof(Integer value) {
            for (Food t : values()) {
                if (t.code == value)
                    return t;
            }
            return Food.values()[0];
        }
        public static List<String> getList(){
        	List<String> list=new ArrayList<String>();
        	Food[] foods=values();
        	for (Food food : foods) {
        		list.add(food.getDisplay());
			}
        	return list;
        }
}
