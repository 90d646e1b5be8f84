/*
 * Manages the search_history_gx.db file through a lazily created static SQLiteOpenHelper. Static
 * getters make sure the instance exists and return readable or writable handles for DataBaseDao;
 * onCreate builds the history_data_gx table when the file is first created. closeDataBase closes
 * and drops the instance, after which a getter call creates a fresh one.
 */
package com.sydavan.yunkufang.framwork.database.gx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述: sqlite
 */
public class SearchHistoryHelper extends SQLiteOpenHelper {
    //数据库名
    private static final String DB_NAME = "search_history_gx.db";
    //数据库版本
    private static final int DB_VERSON = 1;
    //表名
    private static final String DATABASE_NAME = "history_data_gx";
    private static SearchHistoryHelper helper;

    public SearchHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }
    /**
     * 创建单例模式
     *
     * @param context
     * @return instance
     */
    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchHistoryHelper(context);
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
        // Sets the static helper if it is still null; the following line depends on that field
        // being filled.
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
        // The finished statement is: create table history_data_gx(id INTEGER PRIMARY KEY
        // autoincrement,position integer,content text,lat text,lon text); id is assigned by
        // SQLite.
        builder.append("id INTEGER PRIMARY KEY" + " " + "autoincrement,");
        builder.append("position integer,");//序列号
        builder.append("content text,");//搜索的信息
        builder.append("lat text,");//纬度
        builder.append("lon text");//经度
        builder.append(")");

        String sql = builder.toString();
        db.execSQL(sql);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only while the database file is being created, not on every
        // open.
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
        // Nulling the field after close makes the next getInstance call construct a new helper
        // instead of returning the closed one.
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
