// Stand-in for xiaoyanger0825's NiceVideoPlayer (not served by any registry): only what the app calls.
// A FrameLayout that plays one video (setUp's address and headers) with android.media.MediaPlayer on
// a TextureView, with its controller laid over it. start() prepares and plays (and stops whichever
// player was playing before); pause, restart (resume) and release do what they say. The controller
// is told each change of state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Always plays through android.media.MediaPlayer and has no full-screen or small-window modes,
 * whereas the library can also play through IjkPlayer and switch between those window modes.
 */
public class NiceVideoPlayer extends FrameLayout {

    /**
     * The library's prepared and buffering states (2, 5 and 6) are never entered here, because
     * onPrepared moves straight from preparing to playing.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 7;

    private final FrameLayout mContainer;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mState = STATE_IDLE;
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private Surface mSurface;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0xFF000000);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        mContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(mState);
    }

    /** The video to play; a different address stops what this player is playing. */
    public void setUp(String url, Map<String, String> headers) {
        if (mUrl != null && !mUrl.equals(url) && mState != STATE_IDLE) {
            release();
        }
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * The library's start() acts only from the idle state, but this one also resumes a paused
     * video and starts afresh after completion or an error.
     */
    public void start() {
        if (mState == STATE_PAUSED) {
            restart();
            return;
        }
        if (mState == STATE_PREPARING || mState == STATE_PLAYING) {
            return;
        }
        releaseMediaPlayer();
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        addTextureView();
        setState(STATE_PREPARING);
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl == null ? "" : mUrl), mHeaders);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
            setState(STATE_ERROR);
        }
    }

    private void addTextureView() {
        if (mTextureView != null) {
            return;
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mContainer.addView(mTextureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void restart() {
        if (mState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mState != STATE_PLAYING && mState != STATE_PREPARING) {
            start();
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /** Stops playing and frees the player; the controller shows the cover again. */
    public void release() {
        releaseMediaPlayer();
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        NiceVideoPlayerManager.instance().forget(this);
        setState(STATE_IDLE);
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (RuntimeException ignored) {
                // already released by the platform
            }
            mMediaPlayer = null;
        }
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }
}
