/*
 * Holds one int, is_record, which reads as 0 when the value is absent.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class FindTHPZEntity  implements Serializable {

    public int is_record;
}
