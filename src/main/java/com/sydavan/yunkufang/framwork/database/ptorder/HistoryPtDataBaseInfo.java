/*
 * Inserts, deletes, clears and reads rows of the historypt_data table using the handles inherited
 * from DataBaseDao. Callers share one instance from getInstance. Reads return at most six entries,
 * taken from the end of the cursor order and reversed.
 */
package com.sydavan.yunkufang.framwork.database.ptorder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库内容操作
 */

public class HistoryPtDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "historypt_data";
    private static final String sql = "select * from " + DATABASE_NAME;
    /**
     * Created on the first getInstance call and reused by all later callers.
     */
    private static HistoryPtDataBaseInfo mInfo;

    public HistoryPtDataBaseInfo(Context context) {
        super(context);
    }

    public static synchronized HistoryPtDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryPtDataBaseInfo(context);
        }
        return mInfo;
    }

    //添加历史记录
    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        // Only position and content are written; id comes from autoincrement.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }

    //删除指定位置的历史记录
    public void dele2Position(int position) {
        // Deletes every row whose position equals the argument.
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }

    //删除重复
    public void deleRepetition(String content) {
        // Deletes every row with the same content, so inserting afterwards leaves a single copy of
        // that text.
        mWriteSQL.delete(DATABASE_NAME, "content=?", new String[]{content});
    }

    /**
     * 历史栈数据获取
     */

    public List<HistoryEntity> queryEntit() {
        List<HistoryEntity> mList = new ArrayList<>();
        Cursor c = mReadSQL.rawQuery(sql, null);
        while (c.moveToNext()) {
            HistoryEntity entity = new HistoryEntity();
            int p = c.getColumnIndex("position");
            int cc = c.getColumnIndex("content");
            entity.position = c.getInt(p);
            entity.content = c.getString(cc);
            // Adding at the front builds the list in reverse cursor order before it is trimmed
            // below.
            mList.add(0, entity);
        }
        c.close();
        // Caps the result at six. With ten rows returned as R1 to R10, the reversed list starts at
        // R10, so the result holds R10 down to R5; with fewer than six rows, all are returned.
        // subList gives a view backed by mList.
        return mList.subList(0, mList.size() < 6 ? mList.size() : 6);
    }

    //清空数据库
    public void clearDataBase() {
        // A null where clause deletes all rows while the table stays.
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }
}
