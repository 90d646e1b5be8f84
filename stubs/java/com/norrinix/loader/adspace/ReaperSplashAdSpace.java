// Stand-in for the Reaper ad SDK (not served by any registry): a splash ad position with its skip time; the size in px and the timeout are accepted and not kept (the placeholder ad fills its container and is not fetched from anywhere).
package com.norrinix.loader.adspace;

public class ReaperSplashAdSpace extends ReaperAdSpace {

    private int skipTime;

    public ReaperSplashAdSpace(String posId) {
        super(posId);
    }

    public void setAdViewWidth(int px) {
    }

    public void setAdViewHeight(int px) {
    }

    /** Seconds the splash runs before it may be skipped. */
    public void setSkipTime(int seconds) {
        this.skipTime = seconds;
    }

    /** Milliseconds the request may take. */
    public void setTimeout(long millis) {
    }

    public int getSkipTime() {
        return skipTime;
    }
}
