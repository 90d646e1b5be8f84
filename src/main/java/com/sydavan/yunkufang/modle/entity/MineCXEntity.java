/*
 * The answer of /app/innovate/home for the "mine" tab. The tab asks for it but does not read any
 * of its fields yet, so the class holds none; only whether data came back matters.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MineCXEntity implements Serializable {
}
