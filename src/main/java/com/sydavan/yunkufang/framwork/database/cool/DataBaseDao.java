/*
 * Gives subclasses readable and writable handles to the cool search-history database, taken once
 * from this package's SearchHistoryHelper at construction.
 */
package com.sydavan.yunkufang.framwork.database.cool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseDao {
    public SQLiteDatabase mReadSQL;
    public SQLiteDatabase mWriteSQL;
    private Context context;
    public DataBaseDao(Context context){
        this.context = context;
        mReadSQL = SearchHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchHistoryHelper.getWriteDataBase(context);
    }
}
