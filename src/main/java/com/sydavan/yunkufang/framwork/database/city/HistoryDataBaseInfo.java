/*
 * Stores and reads city search history in the history_data_city table through the inherited
 * handles. Callers add rows with addHistoryName, remove them by position, by content or all at
 * once, and read them back as CityEntity.HotCity objects with queryEntit. getInstance keeps one
 * shared instance, whose handles are fixed when it is first built.
 */
package com.sydavan.yunkufang.framwork.database.city;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydavan.yunkufang.modle.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBaseInfo extends DataBaseDao {
    private static final String DATABASE_NAME = "history_data_city";
    private static final String sql = "select * from "+DATABASE_NAME;
    private static HistoryDataBaseInfo mInfo;

    /**
     * Builds the instance only on the first call; later calls ignore their context and return the
     * same object.
     */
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
        // The int goes into a text column, so position 3 is kept as '3', which dele2Position("3")
        // then matches.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    public void dele2Position(String position) {
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }
    public void deleRepetition(String content) {
        // Removes every row whose content equals the argument, not just one, so a duplicate can be
        // cleared before it is re-added.
        mWriteSQL.delete(DATABASE_NAME, "content=?", new String[]{content});
    }

    /**
     * 查询行放入实体
     *
     * @return
     */
    public List<CityEntity.HotCity> queryEntit() {
        List<CityEntity.HotCity> entites = new ArrayList<>();
        Cursor cursor = mReadSQL.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CityEntity.HotCity entity = new CityEntity.HotCity();
            int position = cursor.getColumnIndex("position");
            int content = cursor.getColumnIndex("content");
            // The text position becomes the entity's id and the content becomes its name.
            entity.id = cursor.getString(position);
            entity.name = cursor.getString(content);
            // Inserting each row at index 0 reverses cursor order, so rows read as A, B, C come
            // back as C, B, A; no row is dropped.
            entites.add(0,entity);
        }
        cursor.close();
        return entites;
    }
    // 删除所有记录
    public void clearDataBase() {
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }
}
