// Stand-in for the ZJ ad SDK (not served by any registry): what a splash ad reports to its host.
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {

    void onZjAdLoaded();

    void onZjAdLoadTimeOut();

    void onZjAdShow();

    void onZjAdClicked();

    /** The ad's countdown ran out. */
    void onZjAdTickOver();

    /** The ad closed. */
    void onZjAdDismissed();

    void onZjAdError(ZjAdError error);
}
