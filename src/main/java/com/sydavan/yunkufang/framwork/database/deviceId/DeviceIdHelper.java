/*
 * Owns the deviceid.db SQLite file through one static SQLiteOpenHelper instance. The static
 * getters create that instance on first use and hand out readable or writable database handles,
 * which DataBaseDao stores; onCreate builds the deviceid_data table the first time the file is
 * created. closeDataBase closes the helper and clears the static reference, so the next getter
 * call builds a new one.
 */
package com.sydavan.yunkufang.framwork.database.deviceId;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述: sqlite
 */
public class DeviceIdHelper extends SQLiteOpenHelper {
    //数据库名
    private static final String DB_NAME = "deviceid.db";
    //数据库版本
    private static final int DB_VERSON = 1;
    //表名
    private static final String DATABASE_NAME = "deviceid_data";
    private static DeviceIdHelper helper;

    public DeviceIdHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }
    /**
     * 创建单例模式
     *
     * @param context
     * @return instance
     */
    public static synchronized DeviceIdHelper getInstance(Context context) {
        if (helper == null) {
            helper = new DeviceIdHelper(context);
        }
        return helper;
    }

    /**
     * 获取一个可读的SQLiteDatabase
     *
     * @param context
     * @return mSQL
     */
    public static SQLiteDatabase getReadDataBase(Context context) {
        // Called for its side effect of filling the static helper field, which the next line
        // reads; this method itself is not synchronized.
        getInstance(context);
        SQLiteDatabase mSQL = helper.getReadableDatabase();
        return mSQL;
    }

    /**
     * 获取一个可写的SQLiteDatabase
     *
     * @param context
     * @return mSQL
     */
    public static SQLiteDatabase getWriteDataBase(Context context) {
        getInstance(context);
        SQLiteDatabase mSQL = helper.getWritableDatabase();
        return mSQL;
    }
    //创建表
    public void createDataBase(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table ").append(DATABASE_NAME);
        builder.append("(");
        // The finished statement is: create table deviceid_data(id INTEGER PRIMARY KEY
        // autoincrement,position integer,deviceId text); SQLite fills id on each insert.
        builder.append("id INTEGER PRIMARY KEY" + " " + "autoincrement,");
        builder.append("position integer,");
        builder.append("deviceId text");//设备ID
        builder.append(")");

        String sql = builder.toString();
        db.execSQL(sql);
    }
    /**
     * 数据库首次创建时调用此方法
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createDataBase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //升级数据库版本时调用
    }
    /**
     * 关闭数据库,同时释放helper
     */
    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
