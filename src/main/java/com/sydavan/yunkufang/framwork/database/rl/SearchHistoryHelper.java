/*
 * Owns the search_history_rl.db file through one lazily created SQLiteOpenHelper and hands out its
 * readable and writable databases. The first open runs onCreate, which builds the history table.
 * The static getters create the helper on demand, and closeDataBase closes it and drops the
 * reference, so the next getter call builds a fresh helper.
 */
package com.sydavan.yunkufang.framwork.database.rl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryHelper extends SQLiteOpenHelper {

    /**
     * Must match the table name HistoryDataBaseInfo uses, since each class builds its SQL from its
     * own copy of the string.
     */
    private static final String DATABASE_NAME = "history_data_rl";
    private static final String DB_NAME = "search_history_rl.db";
    private static final int DB_VERSON = 1;

    private static SearchHistoryHelper helper;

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
        getInstance(context);
        return helper.getReadableDatabase();
    }

    public static SQLiteDatabase getWriteDataBase(Context context) {
        getInstance(context);
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createDataBase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createDataBase(SQLiteDatabase db) {
        // Besides id, position and content, the table also defines lat and lon text columns.
        String sql = "create table " + DATABASE_NAME + "(" +
                "id INTEGER PRIMARY KEY autoincrement," +
                "position integer," +
                "content text," +
                "lat text," +
                "lon text" +
                ")";
        db.execSQL(sql);
    }

    public static void closeDataBase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

}
