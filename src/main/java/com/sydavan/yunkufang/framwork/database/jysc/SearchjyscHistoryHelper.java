/*
 * Manages the searchjysc_history.db file through one SQLiteOpenHelper instance that is created
 * when first needed. The static read and write getters create that helper if needed and open the
 * database. Opening it the first time triggers onCreate, which creates the historyjysc_data table.
 * closeDataBase closes the helper and clears it, so the next getter call starts over.
 */
package com.sydavan.yunkufang.framwork.database.jysc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchjyscHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "searchjysc_history.db";
    private static final String DATABASE_NAME = "historyjysc_data";
    private static final int DB_VERSON = 1;
    /**
     * Shared helper that getInstance sets and closeDataBase resets.
     */
    private static SearchjyscHistoryHelper helper;

    public SearchjyscHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    public static synchronized SearchjyscHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchjyscHistoryHelper(context);
        }
        return helper;
    }

    /**
     * 获取读sql实例
     */
    public static SQLiteDatabase getReadDataBase(Context context) {
        // Called only for its side effect of setting the static helper field, which the next line
        // reads.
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
        // The table name and the position and content columns must stay in step with
        // HistoryjyscDataBaseInfo, which reads and writes them by name.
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
     * Resetting the field after close makes the next getter call construct a new helper.
     */
    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

}
