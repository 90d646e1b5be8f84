/*
 * One product line of a ScanProductRspData cart (its shopcartProList). Nothing in the app reads a
 * line's fields yet, so the class holds none; a cart parsed from JSON keeps one empty object per
 * line, which still gives the right line count.
 */
package com.sydavan.yunkufang.modle;

public class ShopCartProListBean {
}
