/*
 * Keeps a search history in the history_data_cool table. Rows are appended with addHistoryName,
 * removed by position, by content or all together, and read back as HistoryEntity objects by
 * queryEntit. One shared instance holds the handles it received when first built.
 */
package com.sydavan.yunkufang.framwork.database.cool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "history_data_cool";
    private static final String sql = "select * from "+DATABASE_NAME;
    private static HistoryDataBaseInfo mInfo;

    public static synchronized HistoryDataBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HistoryDataBaseInfo(context);
        }
        return mInfo;
    }

    public HistoryDataBaseInfo(Context context) {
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
        // Duplicates are not merged here; deleRepetition removes every row with matching content
        // when that is wanted.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    public void dele2Position(int position) {
        // The int is bound as text; because the column has integer affinity, SQLite compares 5 and
        // '5' as equal, so the row still matches.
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
