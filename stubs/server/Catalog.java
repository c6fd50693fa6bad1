// Stand-in for the app's backend (not served): the server's fixed data - the option dictionaries
// (user enums), jobs, schools, areas, the tag catalogues (register tags, meeting grades) and the
// star-sign notes. Plain tables.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Catalog {

    private Catalog() {
    }

    /** Star signs by code (1 = Aquarius ... 12 = Capricorn), with a note each. */
    static final String[][] STARS = {
            {"水瓶座", "独立理性，重视精神交流"}, {"双鱼座", "温柔浪漫，富有同理心"}, {"白羊座", "热情直接，行动力强"},
            {"金牛座", "踏实稳重，重视安全感"}, {"双子座", "机智多变，善于沟通"}, {"巨蟹座", "顾家体贴，感情细腻"},
            {"狮子座", "自信大方，慷慨热心"}, {"处女座", "细致认真，追求完美"}, {"天秤座", "优雅平和，重视公平"},
            {"天蝎座", "专一深情，洞察力强"}, {"射手座", "乐观自由，热爱探索"}, {"摩羯座", "务实可靠，目标明确"},
    };

    /** Chinese zodiac animals; index = (year - 4) % 12. */
    static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** The user enums: dictionary key (a UserBaseVO/UserExtVO field) -> code -> label. */
    static Map<String, Map<String, String>> userEnums() {
        Map<String, Map<String, String>> d = new LinkedHashMap<>();
        Map<String, String> height = new LinkedHashMap<>();
        height.put("1", "保密");
        for (int c = 2; c <= 51; c++) {
            height.put(String.valueOf(c), (148 + c) + "cm");
        }
        d.put("height", height);
        Map<String, String> weight = new LinkedHashMap<>();
        weight.put("1", "保密");
        for (int c = 2; c <= 63; c++) {
            weight.put(String.valueOf(c), (38 + c) + "kg");
        }
        d.put("weight", weight);
        d.put("edu", pairs("1", "中专及以下", "2", "大专", "3", "本科", "5", "硕士", "6", "博士")); // codes as the register tips read them (no slot for 4)
        d.put("income", list("5万以下", "5-10万", "10-20万", "20-30万", "30-50万", "50-100万", "100万以上"));
        d.put("wedding", list("未婚", "离异无孩", "离异有孩", "丧偶"));
        d.put("marry", list("未婚", "离异", "丧偶"));
        d.put("house", list("已购房", "租房", "与父母同住", "单位宿舍"));
        d.put("car", list("已购车", "未购车"));
        d.put("blood", list("A型", "B型", "AB型", "O型", "其他"));
        d.put("nation", list("汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "满族", "其他"));
        d.put("religion", list("无宗教信仰", "佛教", "道教", "基督教", "天主教", "伊斯兰教", "其他"));
        d.put("child", list("无小孩", "有小孩且住在一起", "有小孩偶尔一起住", "有小孩不在身边"));
        d.put("marryTime", list("认同闪婚", "一年内", "两年内", "三年内", "时机成熟就结婚"));
        d.put("smoke", list("不吸烟", "偶尔吸烟", "经常吸烟"));
        d.put("drink", list("不喝酒", "偶尔喝酒", "经常喝酒"));
        Map<String, String> star = new LinkedHashMap<>();
        for (int i = 0; i < STARS.length; i++) {
            star.put(String.valueOf(i + 1), STARS[i][0]);
        }
        d.put("star", star);
        d.put("profession", jobs());
        return d;
    }

    static Map<String, String> jobs() {
        return list("学生", "IT/互联网", "金融", "教育/科研", "医疗", "公务员/事业单位", "制造业", "销售/贸易", "自由职业", "其他");
    }

    static Map<String, String> schools() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("10001", "北京大学");
        s.put("10003", "清华大学");
        s.put("10246", "复旦大学");
        s.put("10248", "上海交通大学");
        s.put("10335", "浙江大学");
        s.put("10558", "中山大学");
        s.put("10610", "四川大学");
        s.put("10486", "武汉大学");
        return s;
    }

    /**
     * Areas as an adjacency map: parent code -> {child code -> name}; "0" holds the provinces, a
     * province its cities, a city its districts.
     */
    static Map<String, Map<String, String>> areas() {
        Map<String, Map<String, String>> a = new LinkedHashMap<>();
        a.put("0", pairs("110000", "北京市", "310000", "上海市", "440000", "广东省", "330000", "浙江省", "510000", "四川省"));
        a.put("110000", pairs("110100", "北京市"));
        a.put("110100", pairs("110101", "东城区", "110102", "西城区", "110105", "朝阳区", "110108", "海淀区"));
        a.put("310000", pairs("310100", "上海市"));
        a.put("310100", pairs("310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区"));
        a.put("440000", pairs("440100", "广州市", "440300", "深圳市"));
        a.put("440100", pairs("440103", "荔湾区", "440106", "天河区"));
        a.put("440300", pairs("440303", "罗湖区", "440305", "南山区"));
        a.put("330000", pairs("330100", "杭州市"));
        a.put("330100", pairs("330102", "上城区", "330106", "西湖区"));
        a.put("510000", pairs("510100", "成都市"));
        a.put("510100", pairs("510104", "锦江区", "510107", "武侯区"));
        return a;
    }

    /** The register tag groups (TagTypeVO): 1 = hobbies, 0 = views on marriage, 2 = personality. */
    static JsonArray registerTags() {
        JsonArray groups = new JsonArray();
        groups.add(tagGroup(1, "兴趣爱好", 101, "旅行", "美食", "电影", "音乐", "运动", "阅读", "摄影", "游戏", "宠物", "烹饪"));
        groups.add(tagGroup(0, "婚恋观", 201, "一见钟情", "细水长流", "门当户对", "丁克", "想要孩子", "愿意异地", "婚后与父母同住", "AA制"));
        groups.add(tagGroup(2, "个性", 301, "开朗", "温柔", "幽默", "稳重", "善良", "独立", "上进", "宅"));
        return groups;
    }

    /** The meeting grades (TagTypeVO), each with the activities one may choose under it. */
    static JsonArray meetingGrades() {
        JsonArray grades = new JsonArray();
        grades.add(tagGroup(401, "先聊聊天", 501, "语音通话", "视频聊天"));
        grades.add(tagGroup(402, "喝杯咖啡", 511, "咖啡馆", "奶茶店", "书店"));
        grades.add(tagGroup(403, "一起吃饭", 521, "火锅", "西餐", "家常菜"));
        grades.add(tagGroup(404, "周末出游", 531, "公园散步", "看展览", "爬山", "看电影"));
        return grades;
    }

    /** The group (TagTypeVO) of this code among the groups, or null. */
    static JsonObject group(JsonArray groups, int code) {
        for (JsonElement g : groups) {
            if (g.getAsJsonObject().get("code").getAsInt() == code) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** A tag (TagsVO) by code - a register tag, a meeting grade or a meeting activity - or null. */
    static JsonObject tag(int code) {
        JsonObject grade = group(meetingGrades(), code);
        if (grade != null) {
            JsonObject tag = new JsonObject();
            tag.add("code", grade.get("code"));
            tag.add("name", grade.get("name"));
            return tag;
        }
        JsonArray groups = registerTags();
        groups.addAll(meetingGrades());
        for (JsonElement g : groups) {
            JsonObject t = group(g.getAsJsonObject().getAsJsonArray("list"), code);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject tagGroup(int code, String name, int firstTag, String... tags) {
        JsonObject g = new JsonObject();
        g.addProperty("code", code);
        g.addProperty("name", name);
        JsonArray list = new JsonArray();
        for (int i = 0; i < tags.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("code", firstTag + i);
            t.addProperty("name", tags[i]);
            list.add(t);
        }
        g.add("list", list);
        return g;
    }

    private static Map<String, String> list(String... labels) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < labels.length; i++) {
            m.put(String.valueOf(i + 1), labels[i]);
        }
        return m;
    }

    private static Map<String, String> pairs(String... codeName) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < codeName.length; i += 2) {
            m.put(codeName[i], codeName[i + 1]);
        }
        return m;
    }
}
