// Stand-in for xiaoyanger0825's NiceVideoPlayer (not served by any registry): only what the app calls.
// The controls laid over a NiceVideoPlayer: a cover image, the title, the length and a start button.
// The start button starts the video (or resumes it when paused); a fresh start also tells the
// OnStartClickListener with the item, position and view given by setObj. A tap on the playing video
// pauses it. The cover and the start button show whenever the video is not playing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    public interface OnStartClickListener {
        void onStart(Object obj, int position, View view);
    }

    private final OnStartClickListener mListener;
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;
    private final TextView mStart;
    private NiceVideoPlayer mPlayer;
    private Object mObj;
    private int mPosition;
    private View mView;

    public TxVideoPlayerController(Context context, OnStartClickListener listener) {
        super(context);
        mListener = listener;
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setMaxLines(2);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        mLength.setTextSize(12);
        mLength.setPadding(pad, pad, pad, pad);
        addView(mLength, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mStart = new TextView(context);
        mStart.setText("\u25B6");
        mStart.setTextColor(Color.WHITE);
        mStart.setTextSize(40);
        mStart.setGravity(Gravity.CENTER);
        addView(mStart, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPaused()) {
                    mPlayer.restart();
                } else {
                    mPlayer.start();
                    if (mListener != null) {
                        mListener.onStart(mObj, mPosition, mView);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
            }
        });
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The item, position and view handed back to the OnStartClickListener. */
    public void setObj(Object obj, int position, View view) {
        mObj = obj;
        mPosition = position;
        mView = view;
    }

    public TextView getLength() {
        return mLength;
    }

    public ImageView imageView() {
        return mImage;
    }

    void onPlayStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PREPARING;
        mStart.setVisibility(playing ? GONE : VISIBLE);
        mImage.setVisibility(playing ? GONE : VISIBLE);
        mTitle.setVisibility(playing ? GONE : VISIBLE);
        mLength.setVisibility(playing ? GONE : VISIBLE);
    }
}
