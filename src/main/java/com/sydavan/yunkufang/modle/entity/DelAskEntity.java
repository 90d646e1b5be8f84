/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class DelAskEntity implements Serializable{
}
