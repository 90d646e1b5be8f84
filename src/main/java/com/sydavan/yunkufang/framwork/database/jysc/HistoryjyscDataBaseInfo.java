/*
 * Gives insert, delete, clear and read access to the historyjysc_data table through the handles
 * set up by DataBaseDao. One instance is created on demand and shared. Reads return at most eight
 * entries, built in reverse of the order in which the cursor returns them.
 */
package com.sydavan.yunkufang.framwork.database.jysc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class HistoryjyscDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "historyjysc_data";
    private static final String sql = "select * from " + DATABASE_NAME;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static HistoryjyscDataBaseInfo mInfo;

    public HistoryjyscDataBaseInfo(Context context) {
        super(context);
    }

    public static synchronized HistoryjyscDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryjyscDataBaseInfo(context);
        }
        return mInfo;
    }

    //添加历史记录
    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        // The id column is filled by autoincrement, and the other columns besides position and
        // content stay null.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }

    //删除指定位置的历史记录
    public void dele2Position(int position) {
        // Matches on the position column, so every row holding that number is deleted.
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }

    //删除重复
    public void deleRepetition(String content) {
        // Deletes all rows with identical content, so a later insert of the same text keeps only
        // one copy.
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
            // Each row is put at index 0 and only the last eight rows read are kept. With ten rows
            // returned as R1 to R10, the result is R10, R9 and so on down to R3.
            mList.add(0, entity);
            if (mList.size() > 8) {
                mList.remove(mList.size() - 1);
            }
        }
        c.close();
        return mList;
    }

    //清空数据库
    public void clearDataBase() {
        // A null where clause removes all rows and keeps the table.
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }
}
