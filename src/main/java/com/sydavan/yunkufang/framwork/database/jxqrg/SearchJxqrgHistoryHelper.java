/*
 * Owns the searchjxqrg_history.db SQLite file through one SQLiteOpenHelper that is created on
 * first use. The static getters make sure the helper exists and then open the database. On the
 * first open, Android calls onCreate, which builds the historyjxqrg_data table. closeDataBase
 * closes and drops the helper, so a later getter call builds a fresh one.
 */
package com.sydavan.yunkufang.framwork.database.jxqrg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 处理历史记录 创建数据库
 */

public class SearchJxqrgHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "searchjxqrg_history.db";
    private static final String DATABASE_NAME = "historyjxqrg_data";
    private static final int DB_VERSON = 1;
    /**
     * Shared helper that getInstance sets and closeDataBase resets to null.
     */
    private static SearchJxqrgHistoryHelper helper;

    public SearchJxqrgHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    public static synchronized SearchJxqrgHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchJxqrgHistoryHelper(context);
        }
        return helper;
    }

    /**
     * 获取读sql实例
     */
    public static SQLiteDatabase getReadDataBase(Context context) {
        // getInstance is called only to set the static helper field; its return value is ignored
        // and the field is read directly.
        getInstance(context);
        return helper.getReadableDatabase();
    }

    /**
     * 获取写sql实例
     */
    public static SQLiteDatabase getWriteDataBase(Context context) {
        getInstance(context);
        return helper.getWritableDatabase();
    }

    /**
     * 创建历史记录表
     */
    public void createDataBase(SQLiteDatabase database) {
        // The table name and the position and content columns must match what
        // HistoryJxqrgDataBaseInfo inserts, deletes and queries.
        database.execSQL("create table " + DATABASE_NAME + "(" + "id INTEGER PRIMARY KEY autoincrement," +
                "position" + " integer," + "content" + " text," + "lat" + " text," + "lon" + " text)");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createDataBase(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Nulling the field after close lets the next getReadDataBase or getWriteDataBase call create
     * a new helper.
     */
    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

}
