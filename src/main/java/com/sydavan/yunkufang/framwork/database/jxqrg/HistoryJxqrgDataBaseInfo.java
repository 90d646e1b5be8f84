/*
 * Reads and writes rows of the historyjxqrg_data table through the database handles inherited from
 * DataBaseDao. Callers take the single shared instance from getInstance. They can then insert
 * entries, delete them by position or by content, clear the table, or read every row back in
 * reverse cursor order.
 */
package com.sydavan.yunkufang.framwork.database.jxqrg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库内容操作
 */

public class HistoryJxqrgDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "historyjxqrg_data";
    private static final String sql = "select * from " + DATABASE_NAME;
    /**
     * Created on the first getInstance call and reused after that, so every caller shares one pair
     * of database handles.
     */
    private static HistoryJxqrgDataBaseInfo mInfo;

    public HistoryJxqrgDataBaseInfo(Context context) {
        super(context);
    }

    public static synchronized HistoryJxqrgDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryJxqrgDataBaseInfo(context);
        }
        return mInfo;
    }

    //添加历史记录
    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        // Only position and content are set; id is filled by the table's autoincrement key, and
        // the other columns stay null.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }

    //删除指定位置的历史记录
    public void dele2Position(int position) {
        // Deletes every row with this position value, so rows that share a position are all
        // removed together.
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }

    //删除重复
    public void deleRepetition(String content) {
        // Removes every row whose content equals the argument. Calling it before addHistoryName
        // therefore leaves exactly one row holding that text.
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
            // Inserting at index 0 reverses the order in which the cursor returns rows: rows
            // returned as A, B, C give the list C, B, A.
            mList.add(0, entity);
        }
        c.close();
        return mList;
    }

    //清空数据库
    public void clearDataBase() {
        // A null where clause deletes every row but keeps the table itself.
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }
}
