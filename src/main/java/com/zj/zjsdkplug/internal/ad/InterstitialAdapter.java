/*
 * Adapts an interstitial ad from the com.qq.e SDK to the plugin's load, show and bidding
 * interfaces. loadAd discards any previous ad, then builds a new one with this object as listener.
 * It loads that ad either as a normal or as a full-screen interstitial, depending on displayMode.
 * The closed and ready flags are reset on each load and form a small state machine:
 * onRenderSuccess sets closed, showAd sets ready, and getStatus reads both flags plus the SDK
 * validity check to decide whether showAd may proceed. Bidding results arrive through
 * sendNotification, which also records the price that getPrice returns.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.zj.zjsdkplug.internal.download.AdDownloadConfig;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.adapter.AdAdapter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 插屏广告 适配器
 */
public class InterstitialAdapter extends FullScreenAdBase implements AdAdapter, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Held weakly. It is the construction context for the SDK ad and the fallback host when showAd
     * receives no Activity.
     */
    public final WeakReference<Activity> activityRef;

    /**
     * Read on each load: its volumeOn flag decides whether autoplay video starts muted.
     */
    public final AdConfig config;

    public UnifiedInterstitialAD ad;

    /**
     * The second price from the last win notification. It is 0 until a win is reported.
     */
    public int winPrice;

    public static final String ERROR_CODE = "-301";

    /**
     * A value of 0 loads and shows a normal interstitial. Any other value uses the full-screen
     * calls, and 2 also sets up a reward listener at show time.
     */
    public final int displayMode;

    public InterstitialAdapter(Activity activity, AdLoadListener listener, AdEventListener showListener, String thirdName, AdSlot2 adSlot2, AdConfig config, int displayMode) {
        super(listener, showListener, thirdName, adSlot2);
        this.activityRef = new WeakReference<>(activity);
        this.config = config;
        this.displayMode = displayMode;
    }

    @Override
    public int getPrice() {
        return winPrice;
    }

    @Override
    public void sendNotification(boolean isWin, int ecpm, int secEcpm, int secSlotId, int reason) {
        try {
            if (ad == null) {
                return;
            }
            if (isWin) {
                // On a win, the price kept for getPrice is the second price secEcpm, and that is
                // also what the SDK is told. On a loss, the SDK gets this ad's ecpm and the reason
                // mapped by getLossReason.
                winPrice = secEcpm;
                ad.sendWinNotification(secEcpm);
            } else {
                ad.sendLossNotification(ecpm, getLossReason(reason), "2");
            }
        } catch (Throwable e) {
            // Notification failures are only logged as warnings, so the bidding flow carries on.
            Logger2.warn(ERROR_CODE, "sendNotification error", e);
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (ad != null) {
                return ad.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error(ERROR_CODE, "", e);
        }
        // -2 means no eCPM could be read, either because no ad exists or because the SDK call
        // threw.
        return -2;
    }

    @Override
    public void loadAd() {
        // With no load listener, no load is started, because nobody would receive the result.
        if (loadListener == null) {
            return;
        }
        // A cleared or finishing Activity fails at once with code 992012.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadFail(adSlot, 992012, "Activity\u4e3a\u7a7a\u6216Finished");
            return;
        }
        // An earlier ad is closed, destroyed and dropped first, so only one SDK ad is held. If
        // building the new ad then throws, ad stays null and getStatus reports -1.
        if (ad != null) {
            try {
                ad.close();
                ad.destroy();
            } catch (Throwable e) {
                Logger2.error(ERROR_CODE, "close error", e);
            }
            ad = null;
        }
        // Resetting both flags makes getStatus return -1 until this new ad renders.
        closed = false;
        ready = false;
        try {
            ad = new UnifiedInterstitialAD(activityRef.get(), adSlot.posId, this);
            // Autoplay is muted exactly when config.volumeOn is false, and the detail page plays
            // unmuted. Video length is capped with setMaxVideoDuration(60).
            ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(!config.volumeOn).setAutoPlayPolicy(1)
                            .setDetailPageMuted(false).build());

            ad.setMaxVideoDuration(60);
            // Mode 0 uses the normal interstitial load. All other modes use the full-screen load,
            // matching the show call chosen in showAd.
            if (displayMode == 0) {
                ad.loadAD();
            } else {
                ad.loadFullScreenAD();
            }
        } catch (Throwable e) {
            Logger2.error(ERROR_CODE, "loadAD error", e);
            // Any exception while creating or loading becomes a load failure with code 992002.
            AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
        }
    }

    @Override
    public void showAd(boolean isFull, Activity activity) {
        // Only status 1 may show. For example, a rendered, unshown and still valid ad gives 1,
        // while an ad that was already shown gives 0.
        int status = getStatus();
        if (status == 1) {
            try {
                // The download confirmation listener is optional. A failure to set it is ignored
                // and the show continues.
                if (adSlot.options.needDownloadConfirm()) {
                    try {
                        ad.setDownloadConfirmListener(AdDownloadConfig.DOWNLOAD_CONFIRM_LISTENER);
                    } catch (Throwable ignored) {
                    }
                }

                if (displayMode == 2) {
                    // In mode 2 the reward is delivered when the SDK calls back here, and
                    // onADClosed then skips its own reward for this mode.
                    ad.setRewardListener(new ADRewardListener() {
                        @Override
                        public void onReward(Map<String, Object> map) {
                            if (showListener != null) {
                                showListener.onReward(adSlot, null);
                            }
                        }
                    });
                }

                // 视频广告需要设置视频播放监听
                if (ad.getAdPatternType() == 2) {
                    ad.setMediaListener(this);
                }

                if (activity == null) {
                    activity = activityRef.get();
                }
                // No usable Activity means error 992012, and the ad stays showable because ready
                // is not set.
                if (activity == null || activity.isFinishing()){
                    if (showListener != null) {
                        showListener.onError(adSlot, 992012, "Activity\u4e3a\u7a7a\u6216Finished");
                    }
                    return;
                }
                if (displayMode == 0) {
                    // In mode 0, isFull chooses a popup window over the plain show. Other modes
                    // always use the full-screen call.
                    if (isFull) {
                        ad.showAsPopupWindow(activity);
                    } else {
                        ad.show(activity);
                    }
                } else {
                    ad.showFullScreenAD(activity);
                }
                // Marks the ad as shown, so a second showAd gets status 0 and error 993004.
                ready = true;
            } catch (Throwable e){
                Logger2.error(ERROR_CODE, "showAsPopupWindow error", e);
                if (showListener != null) {
                    // Exceptions during setup or show are reported with code 993003 when a show
                    // listener exists.
                    AdErrorReporter.report(e,"", showListener, adSlot, 993003);
                }
            }
        } else if (status == 0) {
            if (showListener != null) {
                showListener.onError(adSlot, 993004, "\u5e7f\u544a\u5df2\u5c55\u793a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u8bf7\u6c42");
            }
        } else {
            // Status -1 means no rendered ad yet, and it is reported as 993003 with an empty
            // message.
            if (showListener != null) {
                showListener.onError(adSlot, 993003, "");
            }
        }
    }

    /**
     * 1: 可展示, 0: 已展示或已失效, -1: 未加载
     */
    public final int getStatus() {
        // Returns -1 until a render success sets closed. After loadAd and onRenderSuccess, closed
        // is true and ready is false, so the SDK's isValid decides between 1 and 0. After showAd,
        // ready is true and the result is 0. A new loadAd resets both flags, and the result is -1
        // again until the next render.
        if (ad == null || !closed) {
            return -1;
        }
        if (ready) {
            return 0;
        }
        // Defaults to valid, so an isValid call that throws still allows a show.
        boolean valid = true;
        try {
            valid = ad.isValid();
        } catch (Throwable ignored) {

        }
        return valid ? 1 : 0;
    }

    @Override
    public String getAdId() {
        // Returns an empty string when there is no slot.
        return adSlot != null ? adSlot.posId : "";
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        if (loadListener != null) {
            // A no-fill result goes to the load listener and to AdStatsReporter with type 4. Both
            // are skipped without a listener.
            loadListener.onLoadFail(adSlot, adError.getErrorCode(), adError.getErrorMsg());
            AdStatsReporter.report(adSlot, 4, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
        // 广告打开
        if (showListener != null) {
            // Opening is what counts as the show here. The exposure callback is not forwarded.
            showListener.onShow(adSlot);
        }
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {
        //广告点击
        if (showListener != null) {
            showListener.onClick(adSlot);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (showListener != null) {
            if (displayMode != 2) {
                // Modes other than 2 have no reward callback, so the reward is reported on close,
                // before onClose.
                showListener.onReward(adSlot, null);
            }
            showListener.onClose(adSlot);
        }
    }

    @Override
    public void onRenderSuccess() {
        if (loadListener != null) {
            // closed is set only here, and only when a load listener exists. This is what lets
            // getStatus return anything other than -1.
            closed = true;
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onRenderFail() {
        if (loadListener != null) {
            // A render failure is reported with code 6000 and an empty message, both to the
            // listener and to the stats.
            loadListener.onLoadFail(adSlot, 6000, "");
            AdStatsReporter.report(adSlot, 4, 6000, "");
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady(long l) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        // 播放完成
        if (showListener != null) {
            showListener.onVideoComplete(adSlot);
        }
    }

    @Override
    public void onVideoError(com.qq.e.comm.util.AdError adError) {
        // 播放错误
        if (showListener != null) {
            // The callback uses the fixed code 993006, while the stats report keeps the SDK's own
            // error code.
            showListener.onError(adSlot, 993006, adError.getErrorMsg());
            AdStatsReporter.report(adSlot, 4, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }
}
