/*
 * Opens search_history.db at schema version 1 and builds the history_data table the first time the
 * file is created. One static helper is shared. getReadDataBase and getWriteDataBase create that
 * helper if needed and then return its handles. closeDataBase closes the helper and clears it, so
 * the next request builds a new one.
 */
package com.sydavan.yunkufang.framwork.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    /**
     * onUpgrade does nothing, so raising this number would not change the existing schema.
     */
    private static final int DB_VERSON = 1;
    private static SearchHistoryHelper helper;
    /**
     * Must match the table name used by HistoryDataBaseInfo, or its inserts and queries will hit a
     * missing table.
     */
    private static final String DATABASE_NAME = "history_data";

    public SearchHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSON);

    }

    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchHistoryHelper(context);
        }
        return helper;
    }

    public static SQLiteDatabase getReadDataBase(Context context) {
        // The return value is ignored; this call only makes sure the static helper exists before
        // it is used.
        SearchHistoryHelper.getInstance(context);
        return helper.getReadableDatabase();
    }

    public static SQLiteDatabase getWriteDataBase(Context context) {
        SearchHistoryHelper.getInstance(context);
        return helper.getWritableDatabase();
    }

    /**
     * Schema: id is an autoincrement key, position is an integer, and content, lat and lon are
     * text. The code shown never writes lat or lon.
     */
    public void createDataBase(SQLiteDatabase sqLiteDatabase) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table ");
        builder.append(DATABASE_NAME).append("(");
        builder.append("id INTEGER PRIMARY KEY autoincrement,").append("position")
                .append(" integer,").append("content").append(" text,");
        builder.append("lat").append(" text,").append("lon").append(" text").append(")");
        sqLiteDatabase.execSQL(builder.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createDataBase(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * The helper is set to null after closing, so a later getInstance creates a new one instead of
     * reusing the closed one.
     */
    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
