/*
 * Codes of what the user does with a ZQVideoPlayer, with the callback that receives them: start
 * from the beginning, pause, resume, and the end of the video reached by itself. The same codes
 * are the "btn" values the player reports to its OnStartClickListener.
 */
package com.sydavan.yunkufang.videoUtil;

public interface ZQUserAction {

    int ON_CLICK_START_ICON = 0;//点击播放

    int ON_CLICK_PAUSE = 1;//暂停

    int ON_CLICK_RESUME = 2;//继续播放

    int ON_AUTO_COMPLETE = 3;//播放完成

    /**
     * objects are the item and position the player was set up with.
     */
    void onEvent(int type, String url, Object... objects);
}
