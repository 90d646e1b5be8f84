/*
 * Holds the start-click callback that the video lists (VideoAdapter, ExplanationAdapter)
 * implement. The lists play their videos with NiceVideoPlayer; no ZQVideoPlayer view is placed in
 * any layout or built in code, so only the callback's type is kept here.
 */
package com.sydavan.yunkufang.videoUtil;

import com.sydavan.yunkufang.modle.entity.VideoEntity;

public class ZQVideoPlayer {

    public interface OnStartClickListener {
        /**
         * btn is 0 for a start, 1 for a pause and 2 for a resume.
         */
        void onStart(VideoEntity.VideoItem video, int position, int btn);
    }
}
