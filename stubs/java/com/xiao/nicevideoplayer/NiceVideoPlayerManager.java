// Stand-in for xiaoyanger0825's NiceVideoPlayer (not served by any registry): only what the app calls.
// Remembers the one player that is playing, so that starting another, or releasing it (e.g. when its
// list row is recycled), stops it.
package com.xiao.nicevideoplayer;

public final class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();

    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /** Makes player the current one, releasing the one playing before it. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mVideoPlayer != null && mVideoPlayer != player) {
            NiceVideoPlayer old = mVideoPlayer;
            mVideoPlayer = null;
            old.release();
        }
        mVideoPlayer = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer old = mVideoPlayer;
            mVideoPlayer = null;
            old.release();
        }
    }

    void forget(NiceVideoPlayer player) {
        if (mVideoPlayer == player) {
            mVideoPlayer = null;
        }
    }
}
