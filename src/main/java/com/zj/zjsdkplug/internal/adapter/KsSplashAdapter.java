/*
 * Wraps a Kwad SDK splash ad. The adapter is both the SDK load listener and the splash interaction
 * listener. loadAd checks the activity, the SDK and a numeric slot id, and can attach extra data
 * that turns off shake interaction before requesting. onSplashScreenAdLoad stores the ad and
 * notifies loadListener. show gets the ad's view, bound to this adapter, and makes it fill the
 * container. Show start, end, click, skip and error callbacks are forwarded to eventListener, and
 * the bid methods report win or loss back to the SDK.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.base.AdAdapter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

public class KsSplashAdapter extends BaseAdAdapter implements AdAdapter
        , KsLoadManager.SplashScreenAdListener
        , KsSplashScreenAd.SplashScreenAdInteractionListener {
    public static final String TAG = "";

    /**
     * Set by onSplashScreenAdLoad and null until a load succeeds. show, the bid methods and
     * getEcpm all depend on it.
     */
    public KsSplashScreenAd splashScreenAd;
    public int bidPrice;

    public KsSplashAdapter(Activity ctx, AdLoadListener callback, AdEventListener callBack2, String advType, AdSlot2 adSlot) {
        super(ctx, callback, callBack2, advType, adSlot);
    }

    @Override
    public void show(ViewGroup container) {
        // The ad is checked before the container, so a missing ad reports 993003 even when no
        // container is given.
        if (splashScreenAd == null || !splashScreenAd.isAdEnable()) {
            if (eventListener != null) {
                eventListener.onAdShowError(adSlot, 993003, "");
            }
            return;
        }

        if (container == null) {
            if (eventListener != null) {
                eventListener.onAdShowError(adSlot, 992011, "容器不能为空");
            }
            return;
        }
        try {
            // Passing this adapter binds the view's show, click, skip and end callbacks to it.
            View view = splashScreenAd.getView(activityRef.get(), this);
            // Clearing the container first leaves the splash view as its only child.
            container.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            container.addView(view);

        } catch (Throwable e) {
            // Errors from getView or addView are logged and reported as a 993002 show error.
            Logger2.error("-103", "addView error", e);
            if (eventListener != null) {
                AdErrorReporter.reportShowError(e, "", eventListener, adSlot, 993002);
            }
        }
    }

    @Override
    public void loadAd() {
        if (this.loadListener == null) {
            return;
        }

        // Fails with 992012 when the activity reference is empty or the activity is finishing.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992012, "");
            return;
        }

        final KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        // A null load manager means the SDK is not initialised, reported as 992006.
        if (ksLoadManager == null) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992006, "渠道初始化未完成");
            return;
        }

        long slotId;
        try {
            // A non-numeric or null adId fails here with 992007. For example "7788" becomes 7788L.
            slotId = Long.parseLong(this.adSlot.adId);
        } catch (NumberFormatException e) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992007, "");
            return;
        }

        try {
            KsScene.Builder builder =new KsScene.Builder(slotId);
            // Either flag equal to 1 asks the SDK to disable the shake status. Any other value
            // leaves the default scene.
            if (adSlot.extras.getInt("shake_status") == 1 || adSlot.extras.getInt("shakable") == 1) {
                try {
                    // 兼容低版本中没有SplashAdExtraData类
                    Class.forName("com.kwad.sdk.api.model.SplashAdExtraData");
                    SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
                    splashAdExtraData.setDisableShakeStatus(true);
                    builder.setSplashExtraData(splashAdExtraData);

                } catch (Throwable e) {
                    Logger2.error("-103", "set shakeable error", e);
                }
            }
            // This adapter receives the result through onError or onSplashScreenAdLoad.
            ksLoadManager.loadSplashScreenAd(builder.build(), this);
        } catch (Throwable e) {
            Logger2.error("-103", "loadSplashScreenAd error", e);
            AdLoadErrorReporter.reportLoadError(e, "", loadListener, adSlot, 992002);
        }

    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onError(int code, String msg) {
        if (loadListener != null) {
            // The SDK's code and message are passed on and also logged to stats as type 4, only
            // when a listener exists.
            loadListener.onAdLoadFailed(adSlot, code, msg);
            // 上报
            AdStatsReporter.report(adSlot, 4, code, msg);
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // Without a load listener the returned ad is not stored at all.
        if (loadListener == null) return;
        if (ad != null) {
            this.splashScreenAd = ad;
            loadListener.onAdLoaded(adSlot, this);
        } else {
            loadListener.onAdLoadFailed(adSlot, 992008, "渠道返回为空");
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onAdShowError(int i, String s) {
        if (eventListener != null) {
            // The SDK's code and message are joined with "|", e.g. 5 and "timeout" give
            // "5|timeout".
            eventListener.onAdShowError(adSlot, 993006, i + "|" + s);
            AdStatsReporter.report(adSlot, 4, i, s);
        }
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    @Override
    public void reportBidResult(boolean isWin, int price, int secondPrice, int lossReason, int auctionAdnId) {
        // On a loss with a loaded ad, buildKsExposureFailure maps auctionAdnId, lossReason and
        // price to the SDK's exposure-failure code and reason. With no ad, the call does nothing.
        try {
            // 枚举值请参考com.kwad.sdk.api.model.AdExposureFailedReason
            if (splashScreenAd == null || !isWin) {
                if (splashScreenAd != null) {
                    Pair<Integer, AdExposureFailedReason> codePair = buildKsExposureFailure(auctionAdnId, lossReason, price);
                    splashScreenAd.reportAdExposureFailed(codePair.first, codePair.second);
                }
                return;
            }
            // true 是竞胜   false 是不竞胜
            this.bidPrice = secondPrice;
        } catch (Throwable e) {

            Logger2.warn("-103", "", e);
            return;
        }
        try {
            // On a win both prices go to the SDK while bidPrice keeps only secondPrice. A failure
            // of this call is swallowed.
            splashScreenAd.setBidEcpm(price, secondPrice);
        } catch (Throwable e) {
            // setBidEcpm 调用失败时通过反射回退
            try {
                splashScreenAd.getClass().getDeclaredMethod("", int.class).invoke(splashScreenAd, secondPrice);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked(adSlot);
        }
    }

    @Override
    public void onAdShowStart() {
        if (eventListener != null) {
            // The start of the splash display is what counts as the ad being shown.
            eventListener.onAdShown(adSlot);
        }
    }

    @Override
    public void onAdShowEnd() {
        if (eventListener != null) {
            // The end of the splash display is reported as a close, separate from onSkippedAd.
            eventListener.onAdClosed(adSlot);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (splashScreenAd != null) {
                return splashScreenAd.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error("-103", "", e);
        }
        // -2 is returned when no ad is loaded or getECPM throws.
        return -2;
    }

    @Override
    public String getAdId() {

        return adSlot != null ? adSlot.adId : "";
    }

    @Override
    public void onSkippedAd() {
        if (eventListener != null) {
            // Skipping is reported on its own. This adapter does not report a close for it.
            eventListener.onAdSkipped(adSlot);
        }
    }

}
