/*
 * Codes occupations as nullable integers with names and display labels; codes 0 to 26 follow the
 * table above, and DEFAULT, with a null code, comes first. valueof resolves a stored code to a
 * constant, getIndex gives a declaration position, and getList returns the labels in that order,
 * so list positions line up with getIndex rather than with codes.
 */
package com.dorlavel.sqnet.datatype;

import java.util.ArrayList;
import java.util.List;

//  0=在校学生
//  1=计算机/互联网/电子/通信
//  2=市场拓展/公关/商务/销售/贸易
//  3=客户服务/技术支持
//  4=人力资源/行政/后勤
//  5=高级管理
//  6=生产/加工/制造
//  7=质控/安检
//  8=工程机械/技工
//  9=财会/审计/统计
//  10=金融/证券/投资/保险
//  11=房地产/装修/物业
//  12=仓储/物流/交通/运输
//  13=服务业
//  14=教育/培训/咨询/顾问/法律
//  15=学术/科研/设计/创意
//  16=餐饮/旅游
//  17=能源/化工
//  18=医疗/护理/保健/美容
//  19=生物/制药/医疗器械
//  20=体育工作者	
//  21=翻译
//  22=公务员/国家干部/警察
//  23=私营业主
//  24=农/林/牧/渔业
//  25=自由职业者
//  26=未知

public enum Profession {
	
	/**
	 * Its null code is what lets valueof(null) land here, and its place first makes it the
	 * fallback for unmatched codes.
	 */
	DEFAULT(null, "default", "未知"),
    STUDENT(0, "student", "在校学生"),
    COMPUTER(1, "computer", "计算机/互联网/电子/通信"),
    MARKET(2, "market", "市场拓展/公关/商务/销售/贸易"),
    CLIENTSERVICE(3, "clientservice", "客户服务/技术支持"),
    HUMANRESOURCE(4, "humanresource", "人力资源/行政/后勤"),
    HIGHMANAGE(5, "highmanage", "高级管理"),
    PRODUCT(6, "product", "生产/加工/制造"),
    QUALITYCONTROL(7, "qualitycontrol", "质控/安检"),
    MECHANIC(8, "mechanic", "工程机械/技工"),
    STATISTICS(9, "statistics", "财会/审计/统计"),
    FINANCE(10, "finance", "金融/证券/投资/保险"),
    ESTATE(11, "estate", "房地产/装修/物业"),
    WARE(12, "ware", "仓储/物流/交通/运输"),
    SERVICE(13, "service", "服务业"),
    EDUCATION(14, "education", "教育/培训/咨询/顾问/法律"),
    ACADEMIC(15, "academic", "学术/科研/设计/创意"),
    DINING(16, "dining", "餐饮/旅游"),
    ENERGY(17, "energy", "能源/化工"),
    MEDICAL(18, "medical", "医疗/护理/保健/美容"),
    BIOLOGICAL(19, "biological", "生物/制药/医疗器械"),
    SPORT(20, "sport", "体育工作者"),
    TRANSLATION(21, "translation", "翻译"),
    POLICE(22, "police", "公务员/国家干部/警察"),
    OWNERS(23, "owners", "私营业主"),
    AGRICULTURE(24, "agriculture", "农/林/牧/渔业"),
    FREEDOM(25, "freedom", "自由职业者"),
    /**
     * OTHER carries the same label as DEFAULT, so getList holds that label twice, at positions 0
     * and 27, and the two cannot be told apart by label alone.
     */
    OTHER(26, "other", "未知");

    private Integer code;
    private String name;
    private String display;

    private Profession(Integer code, String name, String display) {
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
     * Position is code plus one for every coded constant because DEFAULT sits at 0, e.g. FINANCE
     * with code 10 returns 11 and OTHER with code 26 returns 27.
     */
    public Integer getIndex() {
		for (int i = 0; i < Profession.values().length; i++) {
			if (Profession.values()[i] == this) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * A null index matches DEFAULT, whose code is null; an index matching no constant, such as 27,
	 * falls back to values()[0], also DEFAULT.
	 */
	public static Profession valueof(Integer index) {
		for (Profession prof : Profession.values()) {
			if (prof.code == index) {
				return prof;
			}
		}
		return Profession.values()[0];
	}


	/**
	 * Builds a new list on each call from values(), so it has 28 entries and entry i is the label
	 * of the constant whose getIndex is i.
	 */
	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (Profession prof : Profession.values()) {
			list.add(prof.getDisplay());
		}
		return list;
	}


}
