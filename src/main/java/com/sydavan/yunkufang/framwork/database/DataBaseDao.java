/*
 * Base class for data-access objects: it opens read and write handles on the shared search-history
 * database once, in the constructor.
 */
package com.sydavan.yunkufang.framwork.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseDao {

    private Context context;
    public SQLiteDatabase mReadSQL;
    public SQLiteDatabase mWriteSQL;

    public DataBaseDao(Context context) {
        this.context = context;
        mReadSQL = SearchHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchHistoryHelper.getWriteDataBase(context);
    }
}
