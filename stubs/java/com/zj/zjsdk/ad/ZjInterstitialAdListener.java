// Stand-in for the ZJ ad SDK (not served by any registry): what an interstitial ad reports to its host.
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    void onZjAdClosed();
}
