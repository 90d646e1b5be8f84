/*
 * Wraps a single query string, which is null until assigned.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class QueryEntity implements Serializable{

    public String query;

}
