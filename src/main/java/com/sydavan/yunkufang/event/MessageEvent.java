/*
 * Integer event codes, plus a small event object that carries one of those codes in type and,
 * optionally, a text in msgContent. Code that receives an event compares type against these
 * constants to pick an action. The codes fall into blocks: 1000–1006 for scanning, login,
 * printing, display, cart and cash box; 1010–1019 for orders and cart switching; 1021–1024 for
 * returns; 1030–1031 for payment.
 */
package com.sydavan.yunkufang.event;

public class MessageEvent {

    /**
     * 扫码完成
     */
    public static final int EVENT_SCAN_RESULT = 1000;
    /**
     * 登录成功
     */
    public static final int EVENT_LOGIN_SUCCESS = 1001;
    /**
     * 打印
     */
    public static final int EVENT_PRINTER_ORDER = 1002;
    public static final int EVENT_CUSTOM_DISPLAY_CART  = 1003;
    public static final int EVENT_CUSTOM_DISPLAY_PAY_WAY  = 1004;

    /**
     * 清空购物车
     */
    public static final int EVENT_CLEAR_CART  = 1005;
    /**
     * 打开钱箱
     */
    public static final int EVENT_OPEN_CASH_BOX  = 1006;
    /**
     * 创建订单
     */
    public static final int EVENT_CREATE_ORDER = 1010;
    /**
     * 创建订单成功
     */
    public static final int EVENT_CREATE_ORDER_SUCCESS = 1011;
    /**
     * 取消订单
     */
    public static final int EVENT_CANCEL_ORDER = 1012;
    /**
     * 取消订单成功
     */
    public static final int EVENT_CANCEL_ORDER_SUCCESS = 1013;
    /**
     * 切换到其他购物车
     */
    public static final int EVENT_SWITCH_CART = 1014;
    /**
     * 创建石油订单
     */
    public static final int EVENT_CREATE_OIL_ORDER = 1015;
    /**
     * 创建石油订单成功
     */
    public static final int EVENT_CREATE_OIL_ORDER_SUCCESS = 1016;
    /**
     * 取消石油订单
     */
    public static final int EVENT_CANCEL_OIL_ORDER = 1017;
    /**
     * 取消石油订单成功
     */
    public static final int EVENT_CANCEL_OIL_ORDER_SUCCESS = 1018;
    /**
     * 切换到石油订单
     */
    public static final int EVENT_SWITCH_TO_OIL = 1019;
    public static final int EVENT_RETURN_PRODUCT_ADD = 1021;
    public static final int EVENT_RETURN_PAY_ANDE_PRICE = 1022;
    /**
     * 清数据
     */
    public static final int EVENT_RETURN_CLEAR_DATA = 1023;
    public static final int EVENT_RETERN_ORDERINFO_NUMBER = 1024;
    /**
     * 支付成功
     */
    public static final int EVENT_PAY_SUCCESS = 1030;
    /**
     * 支付完成
     */
    public static final int EVENT_PAY_FINISH = 1031;
    /**
     * Expected to hold one of the constants above, but nothing checks it, so any int is accepted.
     */
    public int type;

    /**
     * Stays null when the single-argument constructor is used, so receivers must handle a missing
     * text.
     */
    public String msgContent;

    public MessageEvent(int type) {
        this.type = type;
    }

    /**
     * Use this constructor when the receiver needs a text along with the code.
     */
    public MessageEvent(int type, String msgContent) {
        this.type = type;
        this.msgContent = msgContent;
    }
}
