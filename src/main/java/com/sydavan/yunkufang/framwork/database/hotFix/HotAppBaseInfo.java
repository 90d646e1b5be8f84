/*
 * Stores patch version records in the hot_version_info table and reads them back, through one
 * shared instance built on DataBaseDao's database handles. Each record holds serial number,
 * version, intro, download URL, force flag and a local integer update state; update_state changes
 * only that state for matching versions. queryEntit maps each row to a HotEntity, with the
 * isupdate column landing in update_state, and returns them in reverse of cursor order.
 */
package com.sydavan.yunkufang.framwork.database.hotFix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 表内容帮助实体类
 */
public class HotAppBaseInfo extends DataBaseDao{

    private static HotAppBaseInfo mInfo;
    private static final String DATABASE_NAME = "hot_version_info";

    private static final String sql = "select * from " + DATABASE_NAME;

    public HotAppBaseInfo(Context context) {
        super(context);
    }
    //单例
    public static synchronized HotAppBaseInfo getInstance(Context context) {
        if (mInfo == null) {
            mInfo = new HotAppBaseInfo(context);
        }
        return mInfo;
    }
    //添加
    public void addHistoryName(String serial_num, String version, String intro, String down_url, String isforce,int isupdate) {
        ContentValues values = new ContentValues();
        values.put("serial_num",serial_num);
        values.put("version", version);
        values.put("intro", intro);
        values.put("down_url", down_url);
        values.put("isforce",isforce);
        values.put("isupdate",isupdate);
        // Nothing constrains version, so inserting the same version twice gives two rows, and
        // update_state then changes both.
        mWriteSQL.insert(DATABASE_NAME, null, values);
    }
    //更新
    public void update_state(String version,int isupdate){
        ContentValues values = new ContentValues();
        values.put("isupdate",isupdate);
        // The version is bound as a string argument and matched as text: passing "1.0" updates
        // rows stored as "1.0" but not "1.00".
        mWriteSQL.update(DATABASE_NAME,values, "version=?", new String[]{version});
    }
    //删除重复的
    public void deleRepetition(String version){
        mWriteSQL.delete(DATABASE_NAME,"version=?",new String[]{version});
    }

    /**
     * 查询所有记录
     * @return
     */
    public List<HotEntity> queryEntit() {
        List<HotEntity> list = new ArrayList<>();
        Cursor c = mReadSQL.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                HotEntity entity = new HotEntity();
                int s_num = c.getColumnIndex("serial_num");
                int s_ver = c.getColumnIndex("version");
                int s_intro = c.getColumnIndex("intro");
                int s_url = c.getColumnIndex("down_url");
                int s_for = c.getColumnIndex("isforce");
                int s_isupdate = c.getColumnIndex("isupdate");

                entity.serial_num = c.getString(s_num);
                entity.version = c.getString(s_ver);
                entity.intro = c.getString(s_intro);
                entity.down_url = c.getString(s_url);
                entity.isforce = c.getString(s_for);
                entity.update_state = c.getInt(s_isupdate);
                // Prepending reverses the read order; an empty table gives an empty list.
                list.add(0,entity);//加到第一条位置增加数据
            }
        } finally {
            c.close();
        }
        return list;
    }
    public void clearDataBase() {
        mWriteSQL.delete(DATABASE_NAME, null, null);
    }

}
