/*
 * Opens hot_version_info.db through a single static SQLiteOpenHelper created on first request.
 * getReadDataBase and getWriteDataBase each make sure that instance exists before returning a
 * database handle, and DataBaseDao keeps the handles it receives. onCreate builds the
 * hot_version_info table once, when the file is new; closeDataBase closes the helper and clears
 * the reference so a later request starts over.
 */
package com.sydavan.yunkufang.framwork.database.hotFix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述: sqlite
 */
public class HotFixHelper extends SQLiteOpenHelper {
    //数据库名
    private static final String DB_NAME = "hot_version_info.db";
    //数据库版本
    private static final int DB_VERSON = 1;
    //表名
    private static final String DATABASE_NAME = "hot_version_info";
    /**
     * Shared by all static methods; it is null before the first getter call and again after
     * closeDataBase.
     */
    private static HotFixHelper helper;

    public HotFixHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }
    /**
     * 创建单例模式
     *
     * @param context
     * @return instance
     */
    public static synchronized HotFixHelper getInstance(Context context) {
        if (helper == null) {
            helper = new HotFixHelper(context);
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
        // Goes through getInstance first because helper may still be null when this is the first
        // call.
        SQLiteDatabase mSQL = helper.getWritableDatabase();
        return mSQL;
    }
    //创建表
    public void createDataBase(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table ").append(DATABASE_NAME);
        builder.append("(");
        // The finished statement is: create table hot_version_info(id INTEGER PRIMARY KEY
        // autoincrement,serial_num text,version text,intro text,down_url text,isforce
        // text,isupdate Integer).
        builder.append("id INTEGER PRIMARY KEY" + " " + "autoincrement,");
        builder.append("serial_num text,");//序列号
        builder.append("version text,");//版本号
        builder.append("intro text,");//介绍
        builder.append("down_url text,");//下载路径
        builder.append("isforce text,");//是否强制更新
        builder.append("isupdate Integer");//更新状态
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
