/*
 * Base for the search-history table access class: the constructor takes a readable and a writable
 * SQLiteDatabase from the SearchHistoryHelper singleton and keeps them as public fields.
 */
package com.sydavan.yunkufang.framwork.database.gx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述: 数据表
 */
public class DataBaseDao {
    private Context context;
    public SQLiteDatabase mReadSQL;//读
    public SQLiteDatabase mWriteSQL;//读+写

    public DataBaseDao(Context context) {
        this.context = context;
        mReadSQL = SearchHistoryHelper.getReadDataBase(context);
        mWriteSQL = SearchHistoryHelper.getWriteDataBase(context);
    }
}
