/*
 * Holds the readable and writable handles of the history database. A subclass gets both from the
 * shared SearchJxqrgHistoryHelper singleton when it is constructed.
 */
package com.sydavan.yunkufang.framwork.database.jxqrg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 历史记录数据库读写基类
 */

public class DataBaseDao {
    public SQLiteDatabase mReadSQL;
    public SQLiteDatabase mWriteSQL;
    private Context context;

    public DataBaseDao(Context context) {
        this.context = context;

        mReadSQL = SearchJxqrgHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchJxqrgHistoryHelper.getWriteDataBase(context);
    }
}
