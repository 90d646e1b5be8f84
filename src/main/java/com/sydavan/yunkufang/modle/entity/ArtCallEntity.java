/*
 * Carries two public strings, money and status, and has no methods of its own.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ArtCallEntity implements Serializable{
    public String money;
    public String status;

}
