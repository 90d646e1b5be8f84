/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.sydavan.yunkufang.modle.response;

public class DeviceRegisterRspData {
}
