/*
 * Owns the one SQLiteOpenHelper for search_history_city.db and hands out its readable and writable
 * handles through static methods. onCreate builds the history_data_city table, with position as
 * text, the first time the file is created.
 */
package com.sydavan.yunkufang.framwork.database.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history_city.db";
    private static final int DB_VERSON = 1 ;
    private static SearchHistoryHelper helper;
    /**
     * Must equal the table name HistoryDataBaseInfo reads and writes, or its queries hit a table
     * that was never created.
     */
    private static final String DATABASE_NAME = "history_data_city";


    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchHistoryHelper(context);
        }
        return helper;
    }

    public static SQLiteDatabase getReadDataBase(Context context) {
        // Makes sure the static helper exists before it is dereferenced; getInstance is
        // synchronized, so racing first calls still create one helper.
        getInstance(context);
        return helper.getReadableDatabase();
    }

    public static SQLiteDatabase getWriteDataBase(Context context) {
        getInstance(context);
        return helper.getWritableDatabase();
    }

    public SearchHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);
    }

    public void createDataBase(SQLiteDatabase db) {
        db.execSQL("create table " +
                DATABASE_NAME +
                "(id INTEGER PRIMARY KEY autoincrement,"+
                "position text,content text," +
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
            // Clearing the field lets the next getInstance call build a fresh helper.
            helper.close();
            helper = null;
        }
    }
}
