/*
 * Wraps a Kwad SDK full-screen video ad in the plugin's AdAdapter contract. loadAd checks the
 * activity, the SDK load manager and a numeric slot id, then starts an asynchronous load whose
 * result lands in the static FullScreenLoadListener. That listener stores the first returned ad on
 * the adapter and tells loadListener about success or failure. show then registers the adapter as
 * the ad's interaction listener and plays it, so start, click, dismiss and error callbacks go to
 * eventListener. The bidding and eCPM methods only act once a load has set fullScreenVideoAd.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.base.AdAdapter;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.util.List;

public class KsFullScreenVideoAdapter extends BaseAdAdapter implements AdAdapter, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public static final String TAG = "";

    /**
     * Written only by FullScreenLoadListener on a successful load and null until then, which is
     * why show, the bid methods and getEcpm all check it first.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * Stays 0 until reportBidResult records a win, when it takes the second price rather than the
     * winning price.
     */
    public int bidPrice;

    public KsFullScreenVideoAdapter(Activity ctx, AdLoadListener callback, AdEventListener callBack2, String advType, AdSlot2 adSlot) {
        super(ctx, callback, callBack2, advType, adSlot);
    }

    @Override
    public void show(ViewGroup view) {
        // One error code, 993003, covers both a missing ad and one the SDK reports as no longer
        // enabled; nothing is played in either case.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable()) {
            if (eventListener != null) {
                eventListener.onAdShowError(adSlot, 993003, "");
            }
            return;
        }
        try {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(false) //默认不开声音
                    .build();

            // Registering before showFullScreenVideoAd ensures the playback, click and dismiss
            // callbacks of this show reach this adapter.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(KsFullScreenVideoAdapter.this);
            fullScreenVideoAd.showFullScreenVideoAd(activityRef.get(), playConfig);

        } catch (Throwable e) {
            // Any exception from building the config or showing is logged and turned into a 993002
            // show error instead of reaching the caller.
            Logger2.error(TAG, "showFullScreenVideoAd error", e);
            if (eventListener != null) {
                AdErrorReporter.reportShowError(e, "", eventListener, adSlot, 993002);
            }
        }
    }

    @Override
    public void loadAd() {
        // With no load listener the result could not be delivered, so no request is made.
        if (this.loadListener == null) {
            return;
        }

        // Fails with 992012 when the activity reference is empty or the activity is finishing,
        // before touching the SDK.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992012, "");
            return;
        }

        final KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        // A null load manager means the SDK is not ready; this is reported as 992006.
        if (ksLoadManager == null) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992006, "渠道初始化未完成");
            return;
        }

        long slotId;
        try {
            // The SDK needs a numeric slot id: adId "123456" becomes 123456L, while "abc" or a
            // null adId throws NumberFormatException and fails with 992007.
            slotId = Long.parseLong(this.adSlot.adId);
        } catch (NumberFormatException e) {
            this.loadListener.onAdLoadFailed(this.adSlot, 992007, "");
            return;
        }

        try {
            KsScene ksScene = new KsScene.Builder(slotId).build();
            // The result arrives later on a new FullScreenLoadListener that holds this adapter as
            // its owner.
            ksLoadManager.loadFullScreenVideoAd(ksScene, new FullScreenLoadListener(this));

        } catch (Throwable e) {
            Logger2.error(TAG, "loadFullScreenVideoAd error", e);
            // Only exceptions thrown synchronously while building the scene or starting the load
            // end up here, as 992002.
            AdLoadErrorReporter.reportLoadError(e, "", loadListener, adSlot, 992002);
        }

    }

    /**
     * Static listener that writes results back into owner's fields; it keeps the adapter reachable
     * for as long as the SDK holds it.
     */
    public static class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
        public final KsFullScreenVideoAdapter owner;

        public FullScreenLoadListener(KsFullScreenVideoAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onError(int i, String s) {
            // The SDK's own code and message are forwarded unchanged and also sent to the stats
            // reporter as type 4; both are skipped when no listener is set.
            if (owner.loadListener != null) {
                owner.loadListener.onAdLoadFailed(owner.adSlot, i, s);
                // 上报
                AdStatsReporter.report(owner.adSlot, 4, i, s);
            }

        }

        @Override
        public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
            // Only the first ad is used. A null or empty list, a null first element or a missing
            // loadListener all fall through to the 992008 failure, which itself needs a listener.
            if (list != null && list.size() > 0) {
                //list maybe empty
                KsFullScreenVideoAd videoAd = list.get(0);
                if (videoAd != null && owner.loadListener != null) {
                    owner.fullScreenVideoAd = videoAd;
                    // The ad and the base adapter's adLoaded flag are set before onAdLoaded, so
                    // the caller can show immediately from inside that callback.
                    owner.adLoaded = true;
                    owner.loadListener.onAdLoaded(owner.adSlot, owner);
                    return;
                }
            }
            if (owner.loadListener != null) {
                owner.loadListener.onAdLoadFailed(owner.adSlot, 992008, "渠道返回为空");
            }

        }

        public void onRequestResult(int adNumber) {
        }

    }

    @Override
    public void onAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked(adSlot);
        }
    }

    @Override
    public void onPageDismiss() {
        // Closing the ad page is reported as the ad being closed.
        if (eventListener != null) {
            eventListener.onAdClosed(adSlot);
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        if (eventListener != null) {
            // The two codes are joined with no separator, so (1, 23) gives "onVideoPlayError:123".
            // Stats receives the first code, with the second as its message.
            eventListener.onAdShowError(adSlot, 993006, "onVideoPlayError:" + i + "" + i1);
            AdStatsReporter.report(adSlot, 4, i, String.valueOf(i1));
        }
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        // The ad counts as shown when playback starts, not when show returns, and onAdShowExtra is
        // given no extra data.
        if (eventListener != null) {
            eventListener.onAdShown(adSlot);
            eventListener.onAdShowExtra(adSlot, null);
        }
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    @Override
    public void reportBidResult(boolean isWin, int price, int secondPrice, int lossReason, int auctionAdnId) {
        // On a loss with a loaded ad, buildKsExposureFailure turns auctionAdnId, lossReason and
        // price into the code and reason passed to reportAdExposureFailed. With no ad, nothing is
        // reported and nothing is stored.
        try {
            // 枚举值请参考com.kwad.sdk.api.model.AdExposureFailedReason
            if (fullScreenVideoAd == null || !isWin) {
                if (fullScreenVideoAd != null) {
                    Pair<Integer, AdExposureFailedReason> codePair = buildKsExposureFailure(auctionAdnId, lossReason, price);
                    fullScreenVideoAd.reportAdExposureFailed(codePair.first, codePair.second);
                }
                return;
            }
            // true 是竞胜   false 是不竞胜
            this.bidPrice = secondPrice;
        } catch (Throwable e) {

            Logger2.warn(TAG, "", e);
            return;
        }
        try {
            // On a win the SDK gets both prices, e.g. price 500 and secondPrice 420, while
            // bidPrice keeps 420. A failure here is swallowed.
            fullScreenVideoAd.setBidEcpm(price, secondPrice);
        } catch (Throwable e) {
            // setBidEcpm 调用失败时通过反射回退
            try {
                fullScreenVideoAd.getClass().getDeclaredMethod("", int.class).invoke(fullScreenVideoAd, secondPrice);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public int getEcpm() {
        try {
            if (fullScreenVideoAd != null) {
                return fullScreenVideoAd.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "", e);
        }
        // -2 is returned when no ad is loaded or getECPM throws.
        return -2;
    }

    @Override
    public String getAdId() {

        // Falls back to an empty id when the adapter has no slot.
        return adSlot != null ? adSlot.adId : "";
    }

}
