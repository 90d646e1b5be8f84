/*
 * One payment entry of a CreateOrderRspData (its payRspDataList). Nothing in the app reads an
 * entry's fields yet, so the class holds none; the list still tells how many entries came back.
 */
package com.sydavan.yunkufang.modle.response;

public class OrderPayRspData {
}
