/*
 * Stores the readable and writable handles of the ptorder history database. Both are obtained from
 * the SearchPtHistoryHelper singleton when a subclass is constructed.
 */
package com.sydavan.yunkufang.framwork.database.ptorder;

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

        mReadSQL = SearchPtHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchPtHistoryHelper.getWriteDataBase(context);
    }
}
