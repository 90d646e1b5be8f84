package com.sydavan.yunkufang.framwork.utils;

/**
 * 功能：存放项目中的静态常量
 */
public abstract class Constant {
    /**只能选取几张图片的键*/
    public static final String EXTRA_PHOTO_LIMIT = "com.ns.mutiphotochoser.extra.PHOTO_LIMIT";
    /**选取好的图片路径集合键*/
    public static final String EXTRA_PHOTO_PATHS = "com.ns.mutiphotochoser.extra.PHOTO_PATHS";

}
