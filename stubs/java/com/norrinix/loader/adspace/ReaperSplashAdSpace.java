// Stand-in for the Reaper ad SDK (not served by any registry): a splash ad position with its size in px, skip time and timeout.
package com.norrinix.loader.adspace;

public class ReaperSplashAdSpace extends ReaperAdSpace {

    private int adViewWidth;
    private int adViewHeight;
    private int skipTime;
    private long timeout;

    public ReaperSplashAdSpace(String posId) {
        super(posId);
    }

    public void setAdViewWidth(int px) {
        this.adViewWidth = px;
    }

    public void setAdViewHeight(int px) {
        this.adViewHeight = px;
    }

    /** Seconds the splash runs before it may be skipped. */
    public void setSkipTime(int seconds) {
        this.skipTime = seconds;
    }

    /** Milliseconds the request may take. */
    public void setTimeout(long millis) {
        this.timeout = millis;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public long getTimeout() {
        return timeout;
    }
}
