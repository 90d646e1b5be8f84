/*
 * Holds name, money, stock_money and avatar_url as Strings, with no logic.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class ZZRESEntity implements Serializable {

    public String name;

    public String money;

    public String stock_money;

    public String avatar_url;
}
