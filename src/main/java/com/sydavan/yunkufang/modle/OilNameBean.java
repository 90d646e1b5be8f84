/*
 * Pairs two strings, gname and gcode, with plain getters and setters. Both start null, and nothing
 * links one value to the other.
 */
package com.sydavan.yunkufang.modle;

public class OilNameBean {

    /**
     * gname : string
     * gcode : string
     */

    private String gname;
    private String gcode;

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGname() {
        return gname;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public String getGcode() {
        return gcode;
    }
}
