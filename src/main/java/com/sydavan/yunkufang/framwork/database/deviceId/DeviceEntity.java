/*
 * Serializable row holder for the device-id table, with one position and one deviceId per record;
 * toString prints only deviceId.
 */
package com.sydavan.yunkufang.framwork.database.deviceId;

import java.io.Serializable;

public class DeviceEntity implements Serializable {
    public int position;
    public String deviceId;

    @Override
    public String toString() {
        return "DeviceEntity{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }
}
