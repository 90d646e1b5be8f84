/*
 * Holds two int counts, have_count and give_count, and each reads 0 when absent.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

/**
 * 品赏券可赠送数量和还款数量
 */

public class PZNUMEntity implements Serializable {
    public int have_count;
    public int give_count;
}
