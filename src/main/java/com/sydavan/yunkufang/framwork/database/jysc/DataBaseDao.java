/*
 * Keeps the readable and writable handles of the jysc history database. Both are obtained from the
 * SearchjyscHistoryHelper singleton when a subclass is built.
 */
package com.sydavan.yunkufang.framwork.database.jysc;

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

        mReadSQL = SearchjyscHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchjyscHistoryHelper.getWriteDataBase(context);
    }
}
