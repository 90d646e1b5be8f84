/*
 * Keeps a search history in the historycxsc_data table. addHistoryName appends rows,
 * dele2Position, deleRepetition and clearDataBase remove them, and queryEntit reads them back as
 * HistoryEntity objects. getInstance shares one instance, whose handles are set when it is first
 * built.
 */
package com.sydavan.yunkufang.framwork.database.cxsc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class HistoryCxscDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "historycxsc_data";
    private static final String sql = "select * from "+DATABASE_NAME;
    private static HistoryCxscDataBaseInfo mInfo;

    /**
     * Only the first call uses its context to build the instance; every later call returns that
     * same object.
     */
    public static synchronized HistoryCxscDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryCxscDataBaseInfo(context);
        }
        return mInfo;
    }

    public HistoryCxscDataBaseInfo(Context context) {
        super(context);
    }

    /**
     * 添加一行记录
     *
     * @param position
     * @param content
     */
    public void addHistoryName(int position, String content) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("content", content);
        // No duplicate check happens here; deleRepetition deletes every row with the same content
        // when a caller wants one copy.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    public void dele2Position(int position) {
        // The value is bound as text, and the integer-affinity column makes SQLite treat '7' as 7,
        // so matching rows are deleted.
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }
    public void deleRepetition(String content) {
        mWriteSQL.delete(DATABASE_NAME, "content=?", new String[]{content});
    }

    /**
     * 查询行放入实体
     *
     * @return
     */
    public List<HistoryEntity> queryEntit() {
        List<HistoryEntity> entites = new ArrayList<>();
        Cursor cursor = mReadSQL.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HistoryEntity entity = new HistoryEntity();
            int position = cursor.getColumnIndex("position");
            int content = cursor.getColumnIndex("content");
            entity.position = cursor.getInt(position);
            entity.content = cursor.getString(content);
            // Each row is put at index 0 and only the last eight rows read are kept; with ten rows
            // R1 to R10 the list is R10 down to R3, and R1 and R2 are dropped.
            entites.add(0,entity);
            if (entites.size()>8){
                entites.remove(entites.size()-1);
            }
        }
        cursor.close();
        return entites;
    }
    // 删除所有记录
    public void clearDataBase() {
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }
}
