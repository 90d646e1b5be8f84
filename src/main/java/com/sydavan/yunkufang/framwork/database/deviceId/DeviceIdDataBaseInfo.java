/*
 * Reads and writes rows of the deviceid_data table through the database handles inherited from
 * DataBaseDao, with one shared instance per process. Callers insert (position, deviceId) pairs,
 * remove rows by position, by deviceId or all at once, and read every row back as DeviceEntity
 * objects in reverse of cursor order.
 */
package com.sydavan.yunkufang.framwork.database.deviceId;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 表内容帮助实体类
 */
public class DeviceIdDataBaseInfo extends DataBaseDao{

    private static DeviceIdDataBaseInfo mInfo;
    private static final String DATABASE_NAME = "deviceid_data";

    private static final String sql = "select * from " + DATABASE_NAME;

    public DeviceIdDataBaseInfo(Context context) {
        super(context);
    }
    //单例
    public static synchronized DeviceIdDataBaseInfo getInstance(Context context) {
        // Only the first context passed is kept; later calls return the same object and ignore
        // their argument.
        if (mInfo == null) {
            mInfo = new DeviceIdDataBaseInfo(context);
        }
        return mInfo;
    }
    //增加操作
    public void addHistoryName(int position, String deviceId) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("deviceId", deviceId);
        // The table has no unique constraint, so repeated calls with the same position or deviceId
        // add more rows; deleRepetition removes those by deviceId.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    //删除
    public void dele2Position(int position) {
        mWriteSQL.delete(DATABASE_NAME, "position=?", new String[]{String.valueOf(position)});
    }
    //删除重复的
    public void deleRepetition(String deviceId){
        mWriteSQL.delete(DATABASE_NAME,"deviceId=?",new String[]{deviceId});
    }

    /**
     * 查询所有记录
     * @return
     */
    public List<DeviceEntity> queryEntit() {
        List<DeviceEntity> list = new ArrayList<>();
        Cursor c = mReadSQL.rawQuery(sql, null);
        while (c.moveToNext()) {
            DeviceEntity entity = new DeviceEntity();
            int s_position = c.getColumnIndex("position");
            int s_deviceId = c.getColumnIndex("deviceId");
            entity.position = c.getInt(s_position);
            entity.deviceId = c.getString(s_deviceId);
            // Inserting at index 0 reverses the cursor order: rows read as A, B, C end up as [C,
            // B, A]; an empty table yields an empty list.
            list.add(0,entity);//加到第一条位置增加数据
        }
        c.close();
        return list;
    }
    /**
     * 清除记录
     */
    public void clearDataBase() {
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }

}
