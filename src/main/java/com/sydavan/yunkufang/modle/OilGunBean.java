/*
 * Carries a single int gunNo through a getter and setter; when never set it reads 0.
 */
package com.sydavan.yunkufang.modle;

public class OilGunBean {

    /**
     * gunNo : 1
     */

    private int gunNo;

    public void setGunNo(int gunNo) {
        this.gunNo = gunNo;
    }

    public int getGunNo() {
        return gunNo;
    }
}
