/*
 * Base for the device-id table access class: on construction it fetches a readable and a writable
 * SQLiteDatabase from the DeviceIdHelper singleton and exposes both as public fields.
 */
package com.sydavan.yunkufang.framwork.database.deviceId;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述: 数据表
 */
public class DataBaseDao {
    private Context context;
    public SQLiteDatabase mReadSQL;//读
    public SQLiteDatabase mWriteSQL;//读+写

    public DataBaseDao(Context context) {
        this.context = context;
        mReadSQL = DeviceIdHelper.getReadDataBase(context);
        mWriteSQL = DeviceIdHelper.getWriteDataBase(context);
    }
}
