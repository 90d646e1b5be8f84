/*
 * Single shared accessor for the history_data_gx table, using the database handles set up by
 * DataBaseDao. It inserts (position, content) rows, deletes them by position, by content or all
 * together, and returns every row as HistoryEntity objects in reverse of the order they are read.
 */
package com.sydavan.yunkufang.framwork.database.gx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 表内容帮助实体类
 */
public class HistoryDataBaseInfo extends DataBaseDao{

    private static HistoryDataBaseInfo mInfo;
    private static final String DATABASE_NAME = "history_data_gx";

    private static final String sql = "select * from " + DATABASE_NAME;

    public HistoryDataBaseInfo(Context context) {
        super(context);
    }
    //单例
    public static synchronized HistoryDataBaseInfo getInstance(Context context) {
        // The context from the first call is the one kept for the life of the process.
        if (mInfo == null) {
            mInfo = new HistoryDataBaseInfo(context);
        }
        return mInfo;
    }
    //增加操作
    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    //删除
    public void dele2Position(int position) {
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }
    //删除重复的
    public void deleRepetition(String content){
        // Removes every row whose content text equals the argument; calling this before
        // addHistoryName with the same text leaves a single row for it.
        mWriteSQL.delete(DATABASE_NAME,"content=?",new String[]{content});
    }

    /**
     * 查询所有记录
     * @return
     */
    public List<HistoryEntity> queryEntit() {
        List<HistoryEntity> list = new ArrayList<>();
        Cursor c = mReadSQL.rawQuery(sql, null);
        while (c.moveToNext()) {
            HistoryEntity entity = new HistoryEntity();
            int s_position = c.getColumnIndex("position");
            int s_content = c.getColumnIndex("content");
            entity.position = c.getInt(s_position);
            entity.content = c.getString(s_content);
            // Prepending flips the cursor order, e.g. rows read as 1, 2, 3 come back as [3, 2, 1];
            // only position and content are copied into each entity.
            list.add(0,entity);//加到第一条位置增加数据
        }
        c.close();
        return list;
    }
    public void clearDataBase() {
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }

}
