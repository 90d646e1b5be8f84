/*
 * Owns the one SQLiteOpenHelper for searchcxsc_history.db and hands out its readable and writable
 * handles through static methods. onCreate creates the historycxsc_data table, with an integer
 * position column, the first time the file is created.
 */
package com.sydavan.yunkufang.framwork.database.cxsc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchCxscHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "searchcxsc_history.db";
    private static final int DB_VERSON = 1 ;
    private static SearchCxscHistoryHelper helper;
    /**
     * Must match the table name in HistoryCxscDataBaseInfo, which reads and writes this table.
     */
    private static final String DATABASE_NAME = "historycxsc_data";


    public static synchronized SearchCxscHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchCxscHistoryHelper(context);
        }
        return helper;
    }

    public static SQLiteDatabase getReadDataBase(Context context) {
        // Ensures the static helper exists before use; getInstance is synchronized, so racing
        // first calls still produce only one helper.
        getInstance(context);
        return helper.getReadableDatabase();
    }

    public static SQLiteDatabase getWriteDataBase(Context context) {
        getInstance(context);
        return helper.getWritableDatabase();
    }

    public SearchCxscHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    public void createDataBase(SQLiteDatabase db) {
        db.execSQL("create table " +
                DATABASE_NAME +
                "(id INTEGER PRIMARY KEY autoincrement,"+
                "position integer,content text," +
                "lat text,lon text)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createDataBase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            // Resetting the field makes the next getInstance call build a new helper.
            helper = null;
        }
    }
}
