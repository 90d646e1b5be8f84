/*
 * Stores search history in the history_data_rl table through the handles inherited from
 * DataBaseDao. Callers insert a position and content pair, delete rows by position, by content or
 * all at once, and read every row back as HistoryEntity objects in the reverse of the order the
 * query returns them.
 */
package com.sydavan.yunkufang.framwork.database.rl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBaseInfo extends DataBaseDao {

    private static HistoryDataBaseInfo mInfo;

    public HistoryDataBaseInfo(Context context) {
        super(context);
    }

    /**
     * Lazily builds one shared instance; only the context from the first call is used, and later
     * contexts are ignored.
     */
    public static synchronized HistoryDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryDataBaseInfo(context);
        }
        return mInfo;
    }

    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }

    private static final String DATABASE_NAME = "history_data_rl";

    public void dele2Position(int position) {
        String tableName = DATABASE_NAME;
        mWriteSQL.delete(tableName, "position=?", new String[]{position + ""});
    }

    /**
     * Removes every row whose content equals the given text, so calling it before addHistoryName
     * keeps a term from being stored twice.
     */
    public void deleRepetition(String content) {
        String tableName = DATABASE_NAME;
        mWriteSQL.delete(tableName, "content=?", new String[]{content});
    }

    private static final String sql = "select * from " + DATABASE_NAME;

    public List<HistoryEntity> queryEntit() {
        List<HistoryEntity> list = new ArrayList<>();
        Cursor cursor = mReadSQL.rawQuery(sql, null);
        HistoryEntity entity;
        while (cursor.moveToNext()) {
            entity = new HistoryEntity();
            int positionIndex = cursor.getColumnIndex("position");
            int contentIndex = cursor.getColumnIndex("content");
            entity.position = cursor.getInt(positionIndex);
            entity.content = cursor.getString(contentIndex);
            // Inserting at index 0 reverses the cursor order: rows read as A, B, C come back as C,
            // B, A.
            list.add(0, entity);
        }
        cursor.close();
        return list;
    }

    public void clearDataBase() {
        String table = DATABASE_NAME;
        mWriteSQL.delete(table, null, null);
    }

}
