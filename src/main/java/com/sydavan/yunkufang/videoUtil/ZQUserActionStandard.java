/*
 * Adds two user-action codes: a click on the start thumb and a click on a blank area.
 */
package com.sydavan.yunkufang.videoUtil;

public interface ZQUserActionStandard extends ZQUserAction{

    int ON_CLICK_START_THUMB = 101;//点击start

    int ON_CLICK_BLANK = 102;//点击空白区域

}
