/*
 * Stores chat messages and per-contact conversation summaries in two SQLite tables, chat and
 * converse, whose rows are looked up by the owner uid and peer tid pair. Both tables are built
 * from parallel name and type arrays, and the cursor readers take column indices from the same
 * array order. Incoming server messages go through saveMessages, which upserts by message id.
 * Locally sent messages are appended first and later confirmed by updateMessage. Each conversation
 * row carries an unread counter that saveConversation increments, clearUnread resets and
 * getUnreadCount sums. Apart from the two schema callbacks, the methods open a handle per call
 * (directly or through a delegate), close it on the way out, and print rather than rethrow
 * exceptions.
 */
package com.dorlavel.sqnet.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.message.Notice;
import com.dorlavel.sqnet.model.vo.MessageVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.Logger;

public final class ChatDatabase extends SQLiteOpenHelper {

    /**
     * getConverse reads columns by position in this order, and converseColumnTypes must keep the
     * same length and order for the create statements.
     */
    public final String[] converseColumns = {"uid", "tid", "name", "avatar", "gender", "pinned", "ctime", "vtime", "unread", "type", "stype", "content", "duration", "stime"};
    public final String[] converseColumnTypes = {"integer", "integer", "varchar(50)", "varchar(200)", "tinyint", "tinyint", "integer", "integer", "tinyint", "tinyint", "tinyint", "varchar(500)", "integer", "integer"};
    /**
     * getMessages reads columns by position in this order, and chatColumnTypes must keep the same
     * length and order.
     */
    public final String[] chatColumns = {"id", "uid", "tid", "type", "stype", "direction", "content", "width", "height", "duration", "likes", "stime", "status"};
    public final String[] chatColumnTypes = {"integer", "integer", "integer", "tinyint", "tinyint", "tinyint", "varchar(500)", "integer", "integer", "integer", "tinyint", "integer", "tinyint"};

    public ChatDatabase(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on databases created
        // under an older version.
        super(context, "DorsaRia.db", null, 7);
    }

    /**
     * Upserts server-delivered messages into chat under the owner uid, taking tid from each sender
     * id and marking every row as received and successful. A row whose id already exists is
     * updated in place; otherwise a new row is inserted with that id, so redelivering the same
     * message does not duplicate it.
     */
    public final void saveMessages(Long uid, List<MessageVO> messages) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   saveMessage");
        Logger.log(this, messages);
        // Null or empty input returns before any database handle is opened.
        if (messages == null || messages.isEmpty()) return;
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            for (MessageVO message : messages) {
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("tid", message.getFromId());
                values.put("type", message.getType());
                values.put("stype", message.getSubType());
                values.put("content", message.getContent());
                values.put("width", message.getWidth());
                values.put("height", message.getHeight());
                values.put("duration", message.getDuration());
                values.put("direction", MessageEnum.DIRECTION_RECEIVE.value);
                values.put("likes", message.getIsLike());
                values.put("stime", message.getSendTime());
                values.put("status", MessageEnum.STATUS_SUCCESS.value);
                // Looks up the row by server id; try-with-resources closes the cursor for each
                // message.
                try (Cursor cursor = database.query("chat", chatColumns, "id=?", new String[]{message.getId().toString()}, null, null, null)) {
                    if (cursor.moveToNext()) {
                        for (int i = 0; i < chatColumns.length; i++) {
                            Logger.log(this, ">>>>>>  " + chatColumns[i] + " = " + cursor.getLong(i));
                        }
                        // The update overwrites every listed field, including direction and
                        // status, with the received values.
                        database.update("chat", values, "id=?", new String[]{message.getId().toString()});
                    } else {
                        Logger.log(this, message);
                        // id is added only on insert, because on update the existing row already
                        // has that id.
                        values.put("id", message.getId());
                        database.insert("chat", null, values);
                    }
                }

            }
        } catch (Exception e) {
            // There is no surrounding transaction, so if one message fails, the earlier ones stay
            // written and the later ones are skipped.
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Confirms a locally appended outgoing message once the server answers it. The still-pending
     * row (status 0) gets the server id, dimensions, server send time and success status. If no
     * pending row matches, the update touches zero rows. A null uid, tid or localId throws inside
     * the try, is printed, and leaves the table unchanged.
     */
    public final void updateMessage(Long uid, Long tid, Long localId, MessageVO message) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   updateMessage");
        Logger.log(this, uid);
        Logger.log(this, tid);
        Logger.log(this, localId);
        Logger.log(this, message);
        if (message == null) return;
        // SQLiteDatabase is Closeable, so try-with-resources closes the handle here.
        try (SQLiteDatabase database = getWritableDatabase()) {

            ContentValues values = new ContentValues();
            values.put("id", message.getId());
            // Only audio rows take the server's content; other types keep what was written
            // locally.
            if (MessageEnum.TYPE_AUDIO.value.equals(message.getType()))
                values.put("content", message.getContent());
            values.put("width", message.getWidth());
            values.put("height", message.getHeight());
            values.put("stime", message.getSendTime());
            values.put("status", MessageEnum.STATUS_SUCCESS.value);
            // the pending message is matched by its local send time
            int rows = database.update("chat", values, "uid=? and tid=? and stime=? and status=0", new String[]{uid.toString(), tid.toString(), localId.toString()});
            Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   updateMessage  count " + rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a message exactly as the caller built it, including direction and status, with no id
     * column and no duplicate check. updateMessage can later assign the id to a row still at
     * status 0.
     */
    public final void appendMessage(Message message) {

        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   appendMessage  ");
        Logger.log(this, message);
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("uid", message.getUid());
            values.put("tid", message.getTid());
            values.put("type", message.getType());
            values.put("stype", message.getStype());
            values.put("content", message.getContent());
            values.put("width", message.getWidth());
            values.put("height", message.getHeight());
            values.put("duration", message.getDuration());
            values.put("direction", message.getDirection());
            values.put("likes", message.getLikes());
            values.put("stime", message.getStime());
            values.put("status", message.getStatus());
            database.insert("chat", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Maps a pushed notice onto a MessageVO and stores it through saveMessages under the
     * recipient's uid. The sender becomes tid, and the same id-based upsert applies.
     */
    public final void appendNotice(Notice notice) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   appendMessage  Notice");
        MessageVO message = new MessageVO();
        message.setId(notice.getId());
        message.setFromId(notice.getFrom());
        message.setToId(notice.getTo());
        message.setType(notice.getType());
        message.setSubType(notice.getSubType());
        message.setContent(notice.getContent());
        message.setWidth(notice.getWidth());
        message.setHeight(notice.getHeight());
        message.setDuration(notice.getDuration());
        message.setIsLike(notice.getIsLike());
        message.setSendTime(notice.getTime());

        saveMessages(notice.getTo(), Collections.singletonList(message));
    }

    /**
     * Resets the unread counter of one conversation; if no row matches, nothing changes.
     */
    public final void clearUnread(Long uid, Long tid) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   clearUnread");
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.execSQL("update converse set unread=0 where uid=" + uid + " and tid=" + tid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Reads the conversation summary for the uid and tid pair, mapping columns by position in
     * converseColumns. Returns null when no row exists or the query fails; if several rows match,
     * only the first is used.
     */
    public final Converse getConverse(Long uid, Long tid) {
        Logger.log(this, uid + " ======================================= getConverse  " + tid);
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.query("converse", converseColumns, "uid=? and tid=?", new String[]{uid.toString(), tid.toString()}, null, null, null);
            if (cursor.moveToNext()) {
                Converse converse = new Converse();
                converse.setUid(cursor.getLong(0));
                converse.setTid(cursor.getLong(1));
                converse.setName(cursor.getString(2));
                converse.setAvatar(cursor.getString(3));
                converse.setGender(cursor.getInt(4));
                converse.setPinned(cursor.getInt(5));
                converse.setCtime(cursor.getLong(6));
                converse.setVtime(cursor.getLong(7));
                converse.setUnread(cursor.getInt(8));
                converse.setType(cursor.getInt(9));
                converse.setStype(cursor.getInt(10));
                converse.setContent(cursor.getString(11));
                converse.setDuration(cursor.getLong(12));
                converse.setStime(cursor.getLong(13));
                return converse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return null;
    }

    /**
     * Loads every chat row between uid and tid, mapping columns by position in chatColumns. The
     * list is never null, and if reading fails midway it holds only the rows read before the
     * failure.
     */
    public final ArrayList getMessages(Long uid, Long tid) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   getMessages");
        ArrayList<Message> messages = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            // Ascending stime keeps the thread in send order; a locally appended row sorts by its
            // local time until updateMessage replaces stime.
            cursor = database.query("chat", chatColumns, "uid=? and tid=?", new String[]{"" + uid, "" + tid}, null, null, "stime asc");
            while (cursor.moveToNext()) {
                Message message = new Message();
                message.setId(cursor.getLong(0));
                message.setUid(cursor.getLong(1));
                message.setTid(cursor.getLong(2));
                message.setType(cursor.getInt(3));
                message.setStype(cursor.getInt(4));
                message.setDirection(cursor.getInt(5));
                message.setContent(cursor.getString(6));
                message.setWidth(cursor.getInt(7));
                message.setHeight(cursor.getInt(8));
                message.setDuration(cursor.getLong(9));
                message.setLikes(cursor.getInt(10));
                message.setStime(cursor.getLong(11));
                message.setStatus(cursor.getInt(12));

                messages.add(message);
            }
            Logger.log(this, messages);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return messages;
    }

    /**
     * Sums unread over all conversations of uid, returning 0 when the query fails.
     */
    public final int getUnreadCount(Long uid) {
        Logger.log(this, uid + " ======================================= getUnreadCount");
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            // When no rows match, SUM still returns one row, holding NULL.
            String sql = "select sum(unread) as total from converse where uid=" + uid;
            database = getReadableDatabase();
            cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return 0;
    }

    /**
     * Creates or refreshes the summary row for converse.getTid(), always overwriting the display
     * fields and the last-message fields. On update, unread goes up by one only when unreadIn is
     * true, and ctime and vtime stay unchanged; for example, a stored 3 becomes 4. On insert, both
     * times are set to now and unread starts at 1 or 0. The row for tid 1 is marked pinned and all
     * others are unpinned.
     */
    public final void saveConversation(Long uid, Converse converse, boolean unreadIn) {
        Logger.log(this, "uuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu   saveConversation  " + uid);
        Logger.log(this, converse);
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getWritableDatabase();
            // Only existence and the current unread value are needed, and unread is column 1 of
            // this cursor.
            cursor = database.rawQuery("select uid,unread from converse where uid=" + uid + " and tid=" + converse.getTid(), null);
            ContentValues values = new ContentValues();
            values.put("name", converse.getName());
            values.put("avatar", converse.getAvatar());
            values.put("gender", converse.getGender());
            values.put("type", converse.getType());
            values.put("stype", converse.getStype());
            values.put("content", converse.getContent());
            values.put("duration", converse.getDuration());
            values.put("stime", converse.getStime());

            // An existing row keeps its ctime and vtime, so only unread and pinned are recomputed
            // along with the display fields.
            if (cursor.moveToNext()) {
                int unread = cursor.getInt(1);
                if (unreadIn) values.put("unread", unread + 1);
                values.put("pinned", converse.getTid() == 1 ? 1 : 0);
                database.update("converse", values, "uid=? and tid=?", new String[]{uid.toString(), converse.getTid().toString()});
            } else {
                long time = System.currentTimeMillis();
                values.put("uid", uid);
                values.put("tid", converse.getTid());
                values.put("pinned", converse.getTid() == 1 ? 1 : 0);
                values.put("ctime", time);
                values.put("vtime", time);
                // For example, a first message arriving with unreadIn true creates the row with
                // unread 1.
                values.put("unread", unreadIn ? 1 : 0);
                database.insert("converse", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Builds a summary from a notice with the recipient as owner and the sender as peer, then
     * applies saveConversation's create-or-update rules.
     */
    public final void saveNoticeConversation(Notice notice, boolean unreadIn) {
        Converse converse = new Converse();
        converse.setUid(notice.getTo());
        converse.setTid(notice.getFrom());
        converse.setName(notice.getName());
        converse.setAvatar(notice.getAvatar());
        converse.setGender(notice.getGender());
        converse.setType(notice.getType());
        converse.setStype(notice.getSubType());
        converse.setContent(notice.getContent());
        converse.setDuration(notice.getDuration());
        converse.setStime(notice.getTime());

        saveConversation(notice.getTo(), converse, unreadIn);
    }

    /**
     * Removes the summary row first, then every stored message for the same pair.
     */
    public final void deleteConversation(Long uid, Long tid) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.execSQL("delete from converse where uid=" + uid + " and tid=" + tid);
            database.execSQL("delete from chat where uid=" + uid + " and tid=" + tid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Runs when the database file is first created.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {

        // Builds the column list from the paired arrays, for example "uid integer,tid
        // integer,..."; substring(1) drops the comma added before the first column.
        StringBuilder converseBuilder = new StringBuilder();
        for (int i = 0; i < converseColumns.length; i++) {
            converseBuilder.append(",");
            converseBuilder.append(converseColumns[i]);
            converseBuilder.append(" ");
            converseBuilder.append(converseColumnTypes[i]);
        }
        // Using "if not exists" lets onUpgrade reuse the same statement without failing on tables
        // that already exist.
        database.execSQL("create table if not exists converse(" + converseBuilder.substring(1) + ")");

        StringBuilder chatBuilder = new StringBuilder();
        for (int i = 0; i < chatColumns.length; i++) {
            chatBuilder.append(",");
            chatBuilder.append(chatColumns[i]);
            chatBuilder.append(" ");
            chatBuilder.append(chatColumnTypes[i]);
        }
        database.execSQL("create table if not exists chat(" + chatBuilder.substring(1) + ")");
    }

    /**
     * Runs when the stored version is lower than the helper's. It drops the converstion and
     * message tables, then creates converse and chat only if they are absent, so existing rows and
     * columns in those two tables are kept as they are.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("drop table if exists converstion");
        database.execSQL("drop table if exists message");

        StringBuilder converseBuilder = new StringBuilder();
        for (int i = 0; i < converseColumns.length; i++) {
            converseBuilder.append(",");
            converseBuilder.append(converseColumns[i]);
            converseBuilder.append(" ");
            converseBuilder.append(converseColumnTypes[i]);
        }
        database.execSQL("create table if not exists converse(" + converseBuilder.substring(1) + ")");

        StringBuilder chatBuilder = new StringBuilder();
        for (int i = 0; i < chatColumns.length; i++) {
            chatBuilder.append(",");
            chatBuilder.append(chatColumns[i]);
            chatBuilder.append(" ");
            chatBuilder.append(chatColumnTypes[i]);
        }
        database.execSQL("create table if not exists chat(" + chatBuilder.substring(1) + ")");
    }
}
