package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.LookMeData;
import com.dorlavel.sqnet.datatype.MsgInfo;
import com.dorlavel.sqnet.datatype.MsgMemInfo;
import com.dorlavel.sqnet.datatype.SysMsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * The old version's local database: app parameters, the province/city tables (filled from the raw
 * files t_province_info and t_city_info), chat messages and conversations, visitors and system
 * messages.
 *
 * Callers hand message texts SQL-escaped (single quotes doubled); values are bound as parameters
 * here, so the texts are stored with the escaping undone.
 */
public class DbAgent {

    private static final String DB_NAME = "examplenet_old.db";

    private final SQLiteOpenHelper helper;

    public DbAgent() {
        Context context = BasicApplication.GetInstance();
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE appParamTb (name TEXT PRIMARY KEY, value TEXT)");
                db.execSQL("CREATE TABLE provinceTb (id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE cityInfoTb (id INTEGER PRIMARY KEY, provinceId INTEGER, name TEXT)");
                db.execSQL("CREATE TABLE msgInfoTb (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, targetUserName TEXT,"
                        + " nickName TEXT, headUrl TEXT, content TEXT, createTime TEXT, msgType INTEGER, msgFeeType INTEGER,"
                        + " matching INTEGER, age INTEGER, height INTEGER, income INTEGER, nation INTEGER, province INTEGER,"
                        + " education INTEGER, isUnRead INTEGER)");
                db.execSQL("CREATE TABLE msgMemInfoTb (userName TEXT PRIMARY KEY, nickName TEXT, headUrl TEXT, memType INTEGER,"
                        + " lastContent TEXT, lastCreateTime TEXT, lastMsgType INTEGER, msgFeeType INTEGER, matching INTEGER,"
                        + " unReadCnt INTEGER, age INTEGER, height INTEGER, income INTEGER, nation INTEGER, province INTEGER,"
                        + " education INTEGER)");
                db.execSQL("CREATE TABLE lookMeTb (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, nickName TEXT,"
                        + " headUrl TEXT, age INTEGER, province INTEGER, city INTEGER, createTime TEXT, isUnRead INTEGER)");
                db.execSQL("CREATE TABLE sysMsgTb (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, createTime TEXT, isUnRead INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    // ---- app parameters

    /** The stored value, or null. */
    public String FindForAppParam(String name) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT value FROM appParamTb WHERE name = ?", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void InsertAppParam(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        helper.getWritableDatabase().insertWithOnConflict("appParamTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // ---- provinces and cities

    /** Empties an area table ("provinceTb" or "cityInfoTb"). */
    public void DelArea(String table) {
        helper.getWritableDatabase().delete(table, null, null);
    }

    /**
     * Inserts raw area lines: "id,name" is a province, "id,provinceId,name" a city.
     */
    public void InsertForArea(List<String> lines) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String line : lines) {
                String[] parts = line.split(",");
                ContentValues values = new ContentValues();
                values.put("id", Integer.parseInt(parts[0].trim()));
                if (parts.length == 2) {
                    values.put("name", parts[1].trim());
                    db.insertWithOnConflict("provinceTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    values.put("provinceId", Integer.parseInt(parts[1].trim()));
                    values.put("name", parts[2].trim());
                    db.insertWithOnConflict("cityInfoTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** True when the area table holds exactly count rows. */
    public boolean CheckForArea(String table, int count) {
        return android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table) == count;
    }

    /** Province names in id order (ids run 1..n, so position + 1 is the id). */
    public List<String> FindForProvinceName() {
        return names("SELECT name FROM provinceTb ORDER BY id", new String[0]);
    }

    /** City names of one province, in id order. */
    public List<String> FindForCityName(int provinceId) {
        return names("SELECT name FROM cityInfoTb WHERE provinceId = ? ORDER BY id", new String[]{String.valueOf(provinceId)});
    }

    public String FindForProvinceById(Integer provinceId) {
        List<String> found = names("SELECT name FROM provinceTb WHERE id = ?", new String[]{String.valueOf(provinceId)});
        return found.isEmpty() ? null : found.get(0);
    }

    public String FindCityNameById(Integer cityId) {
        List<String> found = names("SELECT name FROM cityInfoTb WHERE id = ?", new String[]{String.valueOf(cityId)});
        return found.isEmpty() ? null : found.get(0);
    }

    /** The id of the city with this name, or null. */
    public Integer FindIdByCityName(String cityName) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT id FROM cityInfoTb WHERE name = ?", new String[]{cityName})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    private List<String> names(String sql, String[] args) {
        List<String> list = new ArrayList<String>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    // ---- chat messages

    public void InsertForMsgInfo(MsgInfo msg) {
        ContentValues values = new ContentValues();
        values.put("userName", msg.getUserName());
        values.put("targetUserName", msg.getTargetUserName());
        values.put("nickName", msg.getNickName());
        values.put("headUrl", msg.getHeadUrl());
        values.put("content", unescape(msg.getContent()));
        values.put("createTime", msg.getCreateTime());
        values.put("msgType", msg.getMsgType());
        values.put("msgFeeType", msg.getMsgFeeType());
        values.put("matching", msg.getMatching());
        values.put("age", msg.getAge());
        values.put("height", msg.getHeight());
        values.put("income", msg.getIncome());
        values.put("nation", msg.getNation());
        values.put("province", msg.getProvince());
        values.put("education", msg.getEducation());
        values.put("isUnRead", msg.getIsUnRead());
        helper.getWritableDatabase().insert("msgInfoTb", null, values);
    }

    /** Marks the messages received from userName read (0) or unread (1). */
    public void UpdateForMsgInfo(String userName, int isUnRead) {
        ContentValues values = new ContentValues();
        values.put("isUnRead", isUnRead);
        helper.getWritableDatabase().update("msgInfoTb", values, "userName = ?", new String[]{userName});
    }

    public int FindForUnReadMsgCnt(String userName) {
        return (int) android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "msgInfoTb",
                "userName = ? AND isUnRead = 1", new String[]{userName});
    }

    /**
     * The conversation with userName (messages from or to them): skipping the newest start,
     * the next count messages, newest first.
     */
    public List<MsgInfo> FindForLastMsgInfoListTB(String userName, int start, int count) {
        List<MsgInfo> list = new ArrayList<MsgInfo>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT * FROM msgInfoTb WHERE userName = ? OR targetUserName = ? ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{userName, userName, String.valueOf(count), String.valueOf(start)})) {
            while (c.moveToNext()) {
                MsgInfo msg = new MsgInfo();
                msg.setUserName(str(c, "userName"));
                msg.setTargetUserName(str(c, "targetUserName"));
                msg.setNickName(str(c, "nickName"));
                msg.setHeadUrl(str(c, "headUrl"));
                msg.setContent(str(c, "content"));
                msg.setCreateTime(str(c, "createTime"));
                msg.setMsgType(num(c, "msgType"));
                msg.setMsgFeeType(num(c, "msgFeeType"));
                msg.setMatching(num(c, "matching"));
                msg.setAge(opt(c, "age"));
                msg.setHeight(opt(c, "height"));
                msg.setIncome(opt(c, "income"));
                msg.setNation(opt(c, "nation"));
                msg.setProvince(opt(c, "province"));
                msg.setEducation(opt(c, "education"));
                msg.setIsUnRead(num(c, "isUnRead"));
                list.add(msg);
            }
        }
        return list;
    }

    // ---- conversations

    public void InsertForMsgMemInfo(MsgMemInfo mem) {
        helper.getWritableDatabase().insertWithOnConflict("msgMemInfoTb", null, memValues(mem), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the conversation row with unReadCnt unread messages. */
    public void UpdateForMsgMemInfo(MsgMemInfo mem, int unReadCnt) {
        ContentValues values = memValues(mem);
        values.put("unReadCnt", unReadCnt);
        helper.getWritableDatabase().update("msgMemInfoTb", values, "userName = ?", new String[]{mem.getUserName()});
    }

    /** Sets the unread count of the conversation with userName. */
    public void UpdateForMsgMemInfo(String userName, int unReadCnt) {
        ContentValues values = new ContentValues();
        values.put("unReadCnt", unReadCnt);
        helper.getWritableDatabase().update("msgMemInfoTb", values, "userName = ?", new String[]{userName});
    }

    /** The conversation with userName, or null. */
    public MsgMemInfo FindForMsgMemInfoTB(String userName) {
        List<MsgMemInfo> found = mems("SELECT * FROM msgMemInfoTb WHERE userName = ?", new String[]{userName});
        return found.isEmpty() ? null : found.get(0);
    }

    /** All conversations, latest first. */
    public List<MsgMemInfo> FindForMsgMemInfoListTB() {
        return mems("SELECT * FROM msgMemInfoTb ORDER BY lastCreateTime DESC", new String[0]);
    }

    /** Unread messages over all conversations. */
    public int FindForUnReadCntAllMem() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT SUM(unReadCnt) FROM msgMemInfoTb", new String[0])) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private ContentValues memValues(MsgMemInfo mem) {
        ContentValues values = new ContentValues();
        values.put("userName", mem.getUserName());
        values.put("nickName", mem.getNickName());
        values.put("headUrl", mem.getHeadUrl());
        values.put("memType", mem.getMemType());
        values.put("lastContent", unescape(mem.getLastContent()));
        values.put("lastCreateTime", mem.getLastCreateTime());
        values.put("lastMsgType", mem.getLastMsgType());
        values.put("msgFeeType", mem.getMsgFeeType());
        values.put("matching", mem.getMatching());
        values.put("unReadCnt", mem.getUnReadCnt());
        values.put("age", mem.getAge());
        values.put("height", mem.getHeight());
        values.put("income", mem.getIncome());
        values.put("nation", mem.getNation());
        values.put("province", mem.getProvince());
        values.put("education", mem.getEducation());
        return values;
    }

    private List<MsgMemInfo> mems(String sql, String[] args) {
        List<MsgMemInfo> list = new ArrayList<MsgMemInfo>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                MsgMemInfo mem = new MsgMemInfo();
                mem.setUserName(str(c, "userName"));
                mem.setNickName(str(c, "nickName"));
                mem.setHeadUrl(str(c, "headUrl"));
                mem.setMemType(num(c, "memType"));
                mem.setLastContent(str(c, "lastContent"));
                mem.setLastCreateTime(str(c, "lastCreateTime"));
                mem.setLastMsgType(num(c, "lastMsgType"));
                mem.setMsgFeeType(num(c, "msgFeeType"));
                mem.setMatching(num(c, "matching"));
                mem.setUnReadCnt(num(c, "unReadCnt"));
                mem.setAge(opt(c, "age"));
                mem.setHeight(opt(c, "height"));
                mem.setIncome(opt(c, "income"));
                mem.setNation(opt(c, "nation"));
                mem.setProvince(opt(c, "province"));
                mem.setEducation(opt(c, "education"));
                list.add(mem);
            }
        }
        return list;
    }

    // ---- visitors

    public void InsertForLookMe(LookMeData data) {
        ContentValues values = new ContentValues();
        values.put("userName", data.getUserName());
        values.put("nickName", data.getNickName());
        values.put("headUrl", data.getHeadUrl());
        values.put("age", data.getAge());
        values.put("province", data.getProvince());
        values.put("city", data.getCity());
        values.put("createTime", data.getCreateTime());
        values.put("isUnRead", data.getIsUnRead());
        helper.getWritableDatabase().insert("lookMeTb", null, values);
    }

    /** One page (pageIndex from 1) of visitors, latest first. */
    public List<LookMeData> FindForLookMe(int pageIndex, int pageSize) {
        List<LookMeData> list = new ArrayList<LookMeData>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM lookMeTb ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(pageSize), String.valueOf((pageIndex - 1) * pageSize)})) {
            while (c.moveToNext()) {
                LookMeData data = new LookMeData();
                data.setUserName(str(c, "userName"));
                data.setNickName(str(c, "nickName"));
                data.setHeadUrl(str(c, "headUrl"));
                data.setAge(opt(c, "age"));
                data.setProvince(opt(c, "province"));
                data.setCity(opt(c, "city"));
                data.setCreateTime(str(c, "createTime"));
                data.setIsUnRead(num(c, "isUnRead"));
                list.add(data);
            }
        }
        return list;
    }

    /** Marks every visitor read (0) or unread (1). */
    public void UpdateForLookMe(int isUnRead) {
        ContentValues values = new ContentValues();
        values.put("isUnRead", isUnRead);
        helper.getWritableDatabase().update("lookMeTb", values, null, null);
    }

    public int FindForUnReadCntLookMe() {
        return (int) android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "lookMeTb", "isUnRead = 1", null);
    }

    // ---- system messages

    public void InsertForSysMsg(SysMsgData msg) {
        ContentValues values = new ContentValues();
        values.put("content", unescape(msg.getContent()));
        values.put("createTime", msg.getCreateTime());
        values.put("isUnRead", msg.getIsUnRead());
        helper.getWritableDatabase().insert("sysMsgTb", null, values);
    }

    /** One page (pageIndex from 1) of system messages, latest first. */
    public List<SysMsgData> FindForSysMsg(int pageIndex, int pageSize) {
        List<SysMsgData> list = new ArrayList<SysMsgData>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM sysMsgTb ORDER BY id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(pageSize), String.valueOf((pageIndex - 1) * pageSize)})) {
            while (c.moveToNext()) {
                SysMsgData msg = new SysMsgData();
                msg.setContent(str(c, "content"));
                msg.setCreateTime(str(c, "createTime"));
                msg.setIsUnRead(num(c, "isUnRead"));
                list.add(msg);
            }
        }
        return list;
    }

    public int FindForUnReadCntSysMsg() {
        return (int) android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "sysMsgTb", "isUnRead = 1", null);
    }

    /** Marks every system message read (0) or unread (1). */
    public void UpdateForSysMsg(int isUnRead) {
        ContentValues values = new ContentValues();
        values.put("isUnRead", isUnRead);
        helper.getWritableDatabase().update("sysMsgTb", values, null, null);
    }

    // ---- cursor helpers

    private static String unescape(String text) {
        return text == null ? null : text.replace("''", "'");
    }

    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static Integer opt(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }
}
