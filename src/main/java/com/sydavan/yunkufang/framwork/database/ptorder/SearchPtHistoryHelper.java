/*
 * Manages the searchpt_history.db file through one SQLiteOpenHelper that is created on first use.
 * The static getters ensure the helper exists and then open a readable or writable database. The
 * first open triggers onCreate, which creates the historypt_data table. closeDataBase closes the
 * helper and nulls it, so a later getter builds a new one.
 */
package com.sydavan.yunkufang.framwork.database.ptorder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 处理历史记录 创建数据库
 */

public class SearchPtHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "searchpt_history.db";
    private static final String DATABASE_NAME = "historypt_data";
    private static final int DB_VERSON = 1;
    /**
     * Shared helper that getInstance sets and closeDataBase clears.
     */
    private static SearchPtHistoryHelper helper;

    public SearchPtHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    public static synchronized SearchPtHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchPtHistoryHelper(context);
        }
        return helper;
    }

    /**
     * 获取读sql实例
     */
    public static SQLiteDatabase getReadDataBase(Context context) {
        // Run only so that the static helper field is set before it is dereferenced on the next
        // line.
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
        // HistoryPtDataBaseInfo uses in its inserts, deletes and query.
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
     * Clearing the field after close lets the next getReadDataBase or getWriteDataBase call create
     * a fresh helper.
     */
    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

}
