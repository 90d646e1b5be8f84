/*
 * Owns the single SQLiteOpenHelper for search_history_cool.db and exposes its readable and
 * writable handles statically. onCreate creates history_data_cool, with position stored as an
 * integer, when the file is first made.
 */
package com.sydavan.yunkufang.framwork.database.cool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history_cool.db";
    private static final int DB_VERSON = 1 ;
    private static SearchHistoryHelper helper;
    /**
     * Has to match the table name used by HistoryDataBaseInfo in this package, which queries and
     * writes this table.
     */
    private static final String DATABASE_NAME = "history_data_cool";


    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchHistoryHelper(context);
        }
        return helper;
    }

    public static SQLiteDatabase getReadDataBase(Context context) {
        // Creates the static helper first if needed, so the next line never dereferences null;
        // getInstance is synchronized against racing first calls.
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
            // Nulling the field makes the next getInstance call construct a new helper.
            helper = null;
        }
    }
}
