/*
 * A small video player for list rows: a cover picture with a play button over a VideoView. The
 * play button starts the video (from the start the first time, then it pauses and resumes), and
 * each of these steps is reported to the OnStartClickListener with the row's item and position and
 * the ZQUserAction code, so the list can count views and know whether something is playing. A tap
 * on the cover counts as a start; a tap on the playing picture shows or hides the button. At the
 * end the cover comes back.
 */
package com.sydavan.yunkufang.videoUtil;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sydavan.yunkufang.modle.entity.VideoEntity;

public class ZQVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private static ZQUserAction userAction;

    private final VideoView videoView;
    private final ImageView thumbImageView;
    private final ImageView startButton;
    private String url;
    private int state = STATE_IDLE;
    private OnStartClickListener onStartClickListener;
    private VideoEntity.VideoItem item;
    private int position;

    public ZQVideoPlayer(Context context) {
        this(context, null);
    }

    public ZQVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_IDLE) {
                    report(ZQUserActionStandard.ON_CLICK_START_THUMB);
                    onStartClicked();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                report(ZQUserActionStandard.ON_CLICK_BLANK);
                startButton.setVisibility(startButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_IDLE;
                thumbImageView.setVisibility(VISIBLE);
                startButton.setVisibility(VISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                report(ZQUserAction.ON_AUTO_COMPLETE);
            }
        });
    }

    /**
     * Where every player reports the user's actions, besides its own listener.
     */
    public static void setUserAction(ZQUserAction action) {
        userAction = action;
    }

    public void setUp(String url) {
        if (state != STATE_IDLE) {
            videoView.stopPlayback();
        }
        this.url = url;
        state = STATE_IDLE;
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void setOnStartClickListener(OnStartClickListener listener, VideoEntity.VideoItem item, int position) {
        this.onStartClickListener = listener;
        this.item = item;
        this.position = position;
    }

    private void onStartClicked() {
        int action;
        switch (state) {
            case STATE_PLAYING:
                videoView.pause();
                state = STATE_PAUSED;
                startButton.setImageResource(android.R.drawable.ic_media_play);
                action = ZQUserAction.ON_CLICK_PAUSE;
                break;
            case STATE_PAUSED:
                videoView.start();
                state = STATE_PLAYING;
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                action = ZQUserAction.ON_CLICK_RESUME;
                break;
            default:
                if (url == null) {
                    return;
                }
                videoView.setVideoPath(url);
                videoView.start();
                state = STATE_PLAYING;
                thumbImageView.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                action = ZQUserAction.ON_CLICK_START_ICON;
                break;
        }
        report(action);
        if (onStartClickListener != null) {
            onStartClickListener.onStart(item, position, action);
        }
    }

    private void report(int type) {
        if (userAction != null) {
            userAction.onEvent(type, url, item, position);
        }
    }

    public interface OnStartClickListener {
        /**
         * btn is ZQUserAction.ON_CLICK_START_ICON (0) for a start, ON_CLICK_PAUSE (1) and
         * ON_CLICK_RESUME (2).
         */
        void onStart(VideoEntity.VideoItem video, int position, int btn);
    }
}
