package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

 /**允许对下拉刷新部分布局进行自定义, 该类为抽象类,你需要实现它重载其中的方法.
 */
public abstract class RefreshViewCreator {


    /**@param context
     *  @param parent RefreshLayout
     * @return 返回你的布局
     */

    public abstract  View getRefreshView(Context context, ViewGroup parent);


    /**方法在下拉或是上拉过程中一直被调用
     * @param currentDragHeight 当前拉出来的高度
     * @param height            为RefreshView的高度
     * @param maxDragHeight     拉出来的最大高度
     * */
    public abstract void onPull (int currentDragHeight, int height, int maxDragHeight);

    /** 正在刷新时调用*/
    public abstract void onRefreshing();

    /** 停止刷新时调用 */
    public abstract void onStopRefresh();

}
