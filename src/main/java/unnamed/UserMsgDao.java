package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorlavel.sqnet.basic.BasicApplication;

/**
 * The signed-in member's conversations in the oldest version's local database (DataBaseOp): one
 * row per member talked with, and the messages. It is made once, with the member of that moment;
 * its rows are always the member signed in now.
 */
public class UserMsgDao {

    private final DataBaseOp dataBaseOp;

    public UserMsgDao(UserInfo member, DataBaseOp dataBaseOp) {
        this.dataBaseOp = dataBaseOp;
    }

    private String myName() {
        String name = BasicApplication.GetInstance().getUserInfoMy().getUserName();
        return name == null ? "" : name.toLowerCase();
    }

    /** The conversation with the member, or null. */
    public UserMsgData FindForUserMsg(String userName) {
        try (Cursor c = dataBaseOp.db().rawQuery("SELECT headerUrl, nickName, topFlag, createTime, vipFlag FROM userMsgTb"
                + " WHERE myName = ? AND userName = ?", new String[]{myName(), userName})) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserMsgData data = new UserMsgData();
            data.setUserName(userName);
            data.setMyName(myName());
            data.setHeaderUrl(c.getString(0));
            data.setNickName(c.getString(1));
            data.setTopFlag(c.getInt(2));
            data.setCreateTime(c.getString(3));
            data.setVipFlag(c.getInt(4));
            return data;
        }
    }

    public boolean InsertForUserMsg(UserMsgData data) {
        ContentValues values = new ContentValues();
        values.put("myName", myName());
        values.put("userName", data.getUserName());
        values.put("headerUrl", data.getHeaderUrl());
        values.put("nickName", data.getNickName());
        values.put("topFlag", data.getTopFlag());
        values.put("createTime", data.getCreateTime());
        values.put("vipFlag", data.getVipFlag());
        return dataBaseOp.db().insert("userMsgTb", null, values) != -1;
    }

    /** Sets one column (headerUrl, nickName, createTime, vipFlag) of the conversation. */
    public void UpdateForUserMsg(String userName, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        dataBaseOp.db().update("userMsgTb", values, "myName = ? AND userName = ?", new String[]{myName(), userName});
    }

    public boolean InsertForUserMsgDetail(UserMsgDetail detail) {
        ContentValues values = new ContentValues();
        values.put("myName", myName());
        values.put("userName", detail.getUserName());
        values.put("msgContent", detail.getMsgContent());
        values.put("isReaded", detail.getIsReaded() ? 1 : 0);
        values.put("msgTimer", detail.getMsgTimer());
        values.put("isMySelf", detail.getIsMySelf() ? 1 : 0);
        values.put("headerUrl", detail.getHeaderUrl());
        values.put("sendStatus", detail.getSendStatus());
        return dataBaseOp.db().insert("userMsgDetailTb", null, values) != -1;
    }
}
