/*
 * Plain menu option holding a title and an optional resource id in public fields.
 */
package com.sydavan.yunkufang.framwork.utils.model;

/**
 * Function：功能选项对象
 */

public class ActionItem {

    public int mResourcesId;           //资源Id
    public CharSequence mTitle;        //所属选项标题

    public ActionItem(CharSequence title, int resourcesId) {
        mResourcesId = resourcesId;
        mTitle = title;
    }

    /**
     * Leaves mResourcesId at 0, the int default, when none is given.
     */
    public ActionItem(CharSequence title) {
        mTitle = title;
    }
}
