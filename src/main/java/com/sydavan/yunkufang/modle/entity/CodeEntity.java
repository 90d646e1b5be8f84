/*
 * Wraps one public type string. toString prints it quoted, so a null type shows as type='null'.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class CodeEntity implements Serializable {
    public String type;

    @Override
    public String toString() {
        return "CodeEntity{" +
                "type='" + type + '\'' +
                '}';
    }
}
