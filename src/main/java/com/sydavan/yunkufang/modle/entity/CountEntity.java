/*
 * Carries four counts as public Strings, unparsed, which read as null when absent.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class CountEntity  implements Serializable {


    public String success_num;
    public String project_num;
    public String up_project_num;
    public String sale_num;
}
