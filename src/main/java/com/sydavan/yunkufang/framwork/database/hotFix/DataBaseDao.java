/*
 * Base for the hot-fix version table class: on construction it obtains readable and writable
 * SQLiteDatabase handles from the HotFixHelper singleton and exposes them publicly.
 */
package com.sydavan.yunkufang.framwork.database.hotFix;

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
        mReadSQL = HotFixHelper.getReadDataBase(context);
        mWriteSQL = HotFixHelper.getWriteDataBase(context);
    }
}
