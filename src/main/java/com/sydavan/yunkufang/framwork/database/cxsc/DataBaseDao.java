/*
 * Gives subclasses readable and writable handles to the cxsc search-history database, obtained
 * from SearchCxscHistoryHelper when constructed.
 */
package com.sydavan.yunkufang.framwork.database.cxsc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseDao {
    public SQLiteDatabase mReadSQL;
    public SQLiteDatabase mWriteSQL;
    private Context context;
    public DataBaseDao(Context context){
        this.context = context;
        mReadSQL = SearchCxscHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchCxscHistoryHelper.getWriteDataBase(context);
    }
}
