/*
 * Serializable value object for one hot_version_info row; queryEntit fills every field, and
 * update_state carries the table's isupdate column rather than a column of the same name.
 */
package com.sydavan.yunkufang.framwork.database.hotFix;

import java.io.Serializable;

public class HotEntity implements Serializable {
    public String serial_num;//补丁序列号
    public String version;//版本号
    public String intro;//简介
    public String down_url;//下载路径
    public String isforce;//是否强制更新
    /**
     * Kept as an int, unlike isforce, which is held as text.
     */
    public int update_state;//本地更新状态

    @Override
    public String toString() {
        return "HotEntity{" +
                "serial_num='" + serial_num + '\'' +
                ", version='" + version + '\'' +
                ", intro='" + intro + '\'' +
                ", down_url='" + down_url + '\'' +
                ", isforce='" + isforce + '\'' +
                ", update_state='" + update_state + '\'' +
                '}';
    }
}
