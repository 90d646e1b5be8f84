/*
 * Gives subclasses a readable and a writable handle to the city search-history database, both
 * taken from SearchHistoryHelper when the object is constructed.
 */
package com.sydavan.yunkufang.framwork.database.city;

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
