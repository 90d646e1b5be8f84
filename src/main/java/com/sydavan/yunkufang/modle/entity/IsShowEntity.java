/*
 * Holds three int settings that read as 0 when absent; toString reports only is_show.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class IsShowEntity  implements Serializable {
    public int is_show;
    public int show_type;
    public int ad_provider;

    @Override
    public String toString() {
        return "IsShowEntity{" +
                "is_show=" + is_show +
                '}';
    }
}
