// Stand-in for the Reaper ad SDK (not served by any registry): what a splash ad reports to its host.
package com.norrinix.loader.listener;

import org.json.JSONObject;

public interface SplashViewListener {

    /** The ad view is in the container. */
    void onSplashAdPresent();

    /** The ad is seen on screen. */
    void onSplashAdShow();

    /** The ad ended (time up or skipped). */
    void onSplashAdDismiss();

    void onSplashAdFailed(String reason);

    void onSplashAdClick();

    void onJumpClicked();

    void onAdInfo(JSONObject adInfo);
}
