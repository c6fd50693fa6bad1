package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The oldest version's local database: app parameters, the area tables (filled from the raw
 * files t_province_info "id,name", t_city_info "id,provinceId,name" and t_city_district
 * "id,provinceId,cityId,name"), the greetings of the day, pushed visitors and system messages, and
 * the conversations UserMsgDao keeps. CreateDB opens it.
 */
public class DataBaseOp {

    private SQLiteOpenHelper helper;

    public void CreateDB(Context context) {
        helper = new SQLiteOpenHelper(context, "dorsaria_cn.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE appParamTb (name TEXT PRIMARY KEY, value TEXT)");
                db.execSQL("CREATE TABLE provinceTb (id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE cityInfoTb (id INTEGER PRIMARY KEY, provinceId INTEGER, name TEXT)");
                db.execSQL("CREATE TABLE cityDistrictTb (id INTEGER PRIMARY KEY, provinceId INTEGER, cityId INTEGER, name TEXT)");
                db.execSQL("CREATE TABLE sayHelloTb (userName TEXT, day TEXT)");
                db.execSQL("CREATE TABLE lookMeTb (myName TEXT, userName TEXT, isRead INTEGER)");
                db.execSQL("CREATE TABLE systemMsgTb (myName TEXT, content TEXT, isRead INTEGER)");
                db.execSQL("CREATE TABLE userMsgTb (myName TEXT, userName TEXT, headerUrl TEXT, nickName TEXT,"
                        + " topFlag INTEGER, createTime TEXT, vipFlag INTEGER)");
                db.execSQL("CREATE TABLE userMsgDetailTb (myName TEXT, userName TEXT, msgContent TEXT, isReaded INTEGER,"
                        + " msgTimer TEXT, isMySelf INTEGER, headerUrl TEXT, sendStatus TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** The stored value, or null. */
    public String FindForAppParamTB(String name) {
        try (Cursor c = db().rawQuery("SELECT value FROM appParamTb WHERE name = ?", new String[]{name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void InsertAppParamTB(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        db().insertWithOnConflict("appParamTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void DelAreaTB(String table) {
        db().delete(table, null, null);
    }

    /** Inserts raw area lines into the table their column count names. */
    public void InsertForAreaTB(List<String> lines) {
        String[][] tables = {null, null, {"provinceTb", "id", "name"}, {"cityInfoTb", "id", "provinceId", "name"},
                {"cityDistrictTb", "id", "provinceId", "cityId", "name"}};
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (String line : lines) {
                String[] parts = line.split(",");
                String[] table = tables[parts.length];
                ContentValues values = new ContentValues();
                for (int i = 0; i < parts.length; i++) {
                    values.put(table[i + 1], parts[i].trim());
                }
                db.insertWithOnConflict(table[0], null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** True when the table holds exactly count rows. */
    public boolean CheckForAreaTB(String table, int count) {
        return DatabaseUtils.queryNumEntries(db(), table) == count;
    }

    /** Forgets the greetings of days before the given day (yyyyMMdd). */
    public void DelForSayHelloTB(String today) {
        db().delete("sayHelloTb", "day < ?", new String[]{today});
    }

    public int GetUnReadLookMeCount(String myName) {
        return (int) DatabaseUtils.queryNumEntries(db(), "lookMeTb", "myName = ? AND isRead = 0", new String[]{myName});
    }

    public int FindForSystemMsgUnreadCnt(String myName) {
        return (int) DatabaseUtils.queryNumEntries(db(), "systemMsgTb", "myName = ? AND isRead = 0", new String[]{myName});
    }

    /** The provinces' names in id order (ids run from 1). */
    public List<String> FindForProvinceNameTB() {
        return names("SELECT name FROM provinceTb ORDER BY id", new String[0]);
    }

    /** The names of the province's cities, in id order. */
    public List<String> FindForCityNameTB(int provinceId) {
        return names("SELECT name FROM cityInfoTb WHERE provinceId = ? ORDER BY id", new String[]{String.valueOf(provinceId)});
    }

    public String FindForProvinceTbTB(Integer id) {
        List<String> names = names("SELECT name FROM provinceTb WHERE id = ?", new String[]{String.valueOf(id)});
        return names.isEmpty() ? "" : names.get(0);
    }

    public String FindCityNameByIdTB(Integer id) {
        List<String> names = names("SELECT name FROM cityInfoTb WHERE id = ?", new String[]{String.valueOf(id)});
        return names.isEmpty() ? "" : names.get(0);
    }

    /** The city's id, or null when no city has that name. */
    public Integer FindIdByCityNameTB(String name) {
        try (Cursor c = db().rawQuery("SELECT id FROM cityInfoTb WHERE name = ?", new String[]{name})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    private List<String> names(String sql, String[] args) {
        List<String> names = new java.util.ArrayList<String>();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
