/*
 * Gives subclasses a readable and a writable handle to the search-history database, both taken
 * from the shared helper when the object is built.
 */
package com.sydavan.yunkufang.framwork.database.rl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseDao {

    public SQLiteDatabase mReadSQL;
    public SQLiteDatabase mWriteSQL;
    private Context context;

    public DataBaseDao(Context context) {
        this.context = context;
        mReadSQL = SearchHistoryHelper.getReadDataBase(this.context);
        mWriteSQL = SearchHistoryHelper.getWriteDataBase(this.context);
    }

}
