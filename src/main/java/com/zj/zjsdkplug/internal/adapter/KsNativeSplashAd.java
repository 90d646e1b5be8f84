/*
 * Shows a native ad from KsAdSDK as a splash screen. loadAd asks for one native ad, and
 * onNativeAdLoad keeps the first image or video ad in ksAd and reports success. show then inflates
 * the splash layout into the caller's container, binds the image or video and registers click and
 * show callbacks. The view fields, ksAd and countdownTimer are shared between show and the later
 * callbacks, so show only works after a successful load. A five-second skip countdown starts right
 * away for images and at playback start for videos, and a skip click clears the shared fields and
 * reports a close.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zj.bumptech.glide.Glide;
import com.zj.zjsdk.R;
import com.zj.zjsdkplug.internal.api.AdAdapter;
import com.zj.zjsdkplug.internal.banner.AdErrorReporter;
import com.zj.zjsdkplug.internal.banner.AdLoadErrorReporter;
import com.zj.zjsdkplug.internal.common.AdLoadListener;
import com.zj.zjsdkplug.internal.common.CountdownTimer;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;

import java.util.HashMap;
import java.util.List;

/**
 * 快手开屏适配器
 */
public class KsNativeSplashAd extends BaseAdAdapter implements AdAdapter, KsLoadManager.NativeAdListener {

    /**
     * Tag passed to every Logger2 call in this class.
     */
    public static final String LOG_TAG = "-104";

    /**
     * Root the video view is added to. Its parent is the view registered for interaction, and it
     * is set to null by a skip click.
     */
    public FrameLayout adContainer;
    public View dismissButton;
    public ImageView imageView;
    public TextView skipButton;
    /**
     * Cancelled before each new load and on a skip click, and replaced each time
     * startSkipCountdown runs.
     */
    public CountdownTimer countdownTimer;
    /**
     * Only notifyBidResult sets this, on a win, so it stays 0 until then.
     */
    public int bidPrice; // 广告的出价
    /**
     * Set by onNativeAdLoad and cleared by a skip click, so show reports 993003 until the next
     * successful load.
     */
    public KsNativeAd ksAd;

    public KsNativeSplashAd(Activity activity, AdLoadListener loadListener, AdEventListener eventListener, String appKey, AdSlot2 adSlot) {
        super(activity, loadListener, eventListener, appKey, adSlot);
    }


    @Override
    public void loadAd() {
        // With no load listener the result could not be delivered, so no request is made.
        if (loadListener == null) {
            return;
        }

        // A missing or finishing activity fails with 992012 before any SDK call, because rendering
        // later needs that activity.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "");
            return;
        }

        // 取消上一次的倒计时
        if (countdownTimer != null) {
            // A failure while cancelling is swallowed so it cannot stop the new load.
            try {
                countdownTimer.cancel();
            } catch (Throwable ignore) {
            }
        }

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null load manager means the SDK is not ready, and this is reported as 992006.
        if (loadManager == null) {
            loadListener.onLoadError(adSlot, 992006, "渠道初始化未完成");
            return;
        }

        long adId;
        try {
            // The slot id must be a decimal long: "123" becomes 123, while "abc" throws and is
            // reported as 992007.
            adId = Long.parseLong(adSlot.adId);
        } catch (NumberFormatException e) {
            loadListener.onLoadError(adSlot, 992007, "");
            return;
        }

        try {
            KsScene scene = new KsScene.Builder(adId).build();
            // Only one ad is requested, but onNativeAdLoad still scans the whole list for the
            // first usable one.
            scene.setAdNum(1);

            // This object is the listener, so the result comes back through onNativeAdLoad or
            // onError.
            loadManager.loadNativeAd(scene, this);
        } catch (Throwable error) {
            Logger2.error(LOG_TAG, "loadNativeAd error", error);
            // Exceptions thrown synchronously while building the scene or requesting are sent to
            // the load listener with 992002.
            AdLoadErrorReporter.report(error, "", loadListener, adSlot, 992002);
        }
    }


    @Override
    public void show(ViewGroup container) {
        if (ksAd == null) {
            if (eventListener != null) {
                eventListener.onAdError(adSlot, 993003, "");
            }
            return;
        }
        if (container == null) {
            if (eventListener != null) {
                eventListener.onAdError(adSlot, 992011, "容器不能为空");
            }
            return;
        }

        try {
            // The order matters. inflateAdView assigns the view fields that bindMaterial and
            // renderNativeAd read, so either call made first would dereference null fields.
            inflateAdView(activityRef.get(), container);

            bindMaterial();

            renderNativeAd(activityRef.get());

        } catch (Throwable error) {
            Logger2.error(LOG_TAG, "showAd error", error);
            AdErrorReporter.report(error, "", eventListener, adSlot, 993002);
        }
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    @Override
    public void notifyBidResult(boolean isWinner, int secondPrice, int winnerPrice, int originSecPrice, int rank) {
        try {
            // A loss builds an exposure-failure code and reason from rank, original second price
            // and second price, reports them to the ad, and leaves bidPrice untouched.
            if (!isWinner) {
                if (ksAd != null) {
                    Pair<Integer, AdExposureFailedReason> pair = buildLossReason(rank, originSecPrice, secondPrice);
                    ksAd.reportAdExposureFailed(pair.first, pair.second);
                }
                return;
            }

            // Stored so getBidPrice returns the winning price from now on.
            this.bidPrice = winnerPrice;

            try {
                // Passes the second price and winning price to the ad.
                ksAd.setBidEcpm(secondPrice, winnerPrice);
            } catch (Throwable t2) {
                try {
                    java.lang.reflect.Method m = ksAd.getClass().getDeclaredMethod("", int.class);
                    m.invoke(ksAd, winnerPrice);
                } catch (Throwable ignore) {
                }
            }

        } catch (Throwable error) {
            // Any bidding failure is only logged as a warning, so it never reaches the caller.
            Logger2.warn(LOG_TAG, "", error);
        }
    }

    @Override
    public int getEcpm() {
        // Returns the ad's own eCPM, or -2 when there is no ad or getECPM throws.
        try {
            if (ksAd != null) {
                return ksAd.getECPM();
            }
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "", e);
        }
        return -2;
    }

    @Override
    public String getAdId() {
        return adSlot != null ? adSlot.adId : "";
    }

    @Override
    public void onError(int errorCode, String message) {
        // The SDK's own code and message are forwarded. The stats report is only sent when a load
        // listener exists.
        if (loadListener != null) {
            loadListener.onLoadError(adSlot, errorCode, message);
            AdStatsReporter.report(adSlot, 4, errorCode, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        if (loadListener == null) {
            return;
        }
        if (adList != null && adList.size() > 0) {
            for (KsNativeAd ad : adList) {
                // Only material types 2 and 1 are accepted. bindMaterial treats 2 as an image and
                // renderNativeAd treats 1 as a video, and ads of other types are skipped.
                if (ad != null && (ad.getMaterialType() == 2 || ad.getMaterialType() == 1)) {
                    this.ksAd = ad;
                    // ksAd is assigned before the callback, so a listener that calls show at once
                    // finds the ad.
                    loadListener.onLoadSuccess(adSlot, this);
                    return;
                }
            }
        }

        // Reached for a null or empty list, or when no ad has type 1 or 2.
        loadListener.onLoadError(adSlot, 992008, "渠道返回为空");
    }


    public final void inflateAdView(Context context, ViewGroup container) {
        // 获取布局文件
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated with attachToRoot false so it can be added by hand after the
        // container is cleared.
        View view = layoutInflater.inflate(R.layout.zj_ks_ad_splash_view, container, false);

        adContainer = view.findViewById(R.id.zj_ks_nativeAdContainer);
        imageView = view.findViewById(R.id.zj_ks_image_ad);
        skipButton = view.findViewById(R.id.zj_ks_button_skip);
        dismissButton = view.findViewById(R.id.zj_ks_button_dismiss);

        // Clearing first keeps exactly one splash view in the container, even when show runs
        // again.
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * 倒计时
     */
    public final void startSkipCountdown(boolean isVideo) {
        try {
            skipButton.setVisibility(View.VISIBLE);
            // A click hides and releases the views and the timer, then reports onAdClose even if
            // the cleanup threw.
            skipButton.setOnClickListener(v -> {
                // 释放资源
                try {
                    adContainer.setVisibility(View.GONE);

                    skipButton.setVisibility(View.GONE);
                    skipButton.setText("");
                    if (countdownTimer != null) {
                        try {
                            countdownTimer.cancel();
                        } catch (Throwable e) {
                            Logger2.error(LOG_TAG, "cancel error", e);
                        }
                    }

                    // 释放广告对象中的资源
                    if (ksAd != null) {
                        // After this a later show reports 993003 until a new load succeeds.
                        ksAd = null;
                    }
                    adContainer = null;
                    skipButton = null;
                    countdownTimer = null;
                } catch (Throwable error) {
                    Logger2.error(LOG_TAG, "click error", error);
                }

                // 处理跳过按钮点击事件
                if (eventListener != null) {
                    eventListener.onAdClose(adSlot);
                }
            });

            // Counts 5000 ms in 1000 ms steps. Integer division truncates, so 4000 ms left shows
            // "跳过 4s" and 3999 ms shows "跳过 3s".
            countdownTimer = new CountdownTimer(5000L, 1000L, new CountdownTimer.ICountdownCallback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = millisUntilFinished / 1000;
                    // The text change is posted to the main looper so the view is always updated
                    // on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            skipButton.setText("跳过 " + seconds + "s");
                        } catch (Throwable ignore) {
                        }
                    });
                }

                @Override
                public void onFinish() {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // The field is read once into a local. A null value means skip was
                            // already clicked, so no time-over event is sent.
                            TextView button = skipButton;
                            if (button != null) {
                                button.setText("");
                                // Only image ads report time-over here. Video ads are closed by
                                // onVideoPlayComplete instead.
                                if (eventListener != null && !isVideo) {
                                    eventListener.onAdTimeOver(adSlot);
                                }
                            }
                        } catch (Throwable ignore) {
                        }
                    });
                }
            }).start();
        } catch (Throwable e) {
            // If the countdown cannot be set up, the ad is closed rather than left on screen
            // without a working skip.
            Logger2.error(LOG_TAG, "timeout error", e);
            if (eventListener != null) {
                eventListener.onAdClose(adSlot);
            }
        }
    }

    public final void bindMaterial() {
        // 绑定广告物料信息
        if (ksAd.getMaterialType() == 2) {
            imageView.setVisibility(View.VISIBLE);
            startSkipCountdown(false);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


    public final void renderNativeAd(Activity activity) {
        // 注册广告交互监听器
        HashMap<View, Integer> clickViewList = new HashMap<View, Integer>();
        // Both the container and the dismiss button are registered as click targets, each with the
        // value 1.
        clickViewList.put(adContainer, 1);
        clickViewList.put(dismissButton, 1);
        try {
            // The container's parent is handed to the SDK as the ad view. Its click and show
            // callbacks are forwarded to the event listener.
            ksAd.registerViewForInteraction(activity, (ViewGroup) adContainer.getParent(), clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    if (eventListener != null) {
                        eventListener.onAdClick(adSlot);
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    if (eventListener != null) {
                        eventListener.onAdShow(adSlot);
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });

            // Holds a description of a render problem. If it is still non-null at the end, it is
            // reported once as 993006.
            String msg = null;
            if (ksAd.getMaterialType() == 1) {
                ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        try {
                            // Passes true so the countdown's finish does not send time-over for
                            // videos.
                            startSkipCountdown(true);
                        } catch (Throwable error) {
                            Logger2.error(LOG_TAG, "playStart error", error);
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {

                    }

                    @Override
                    public void onVideoPlayResume() {

                    }

                    @Override
                    public void onVideoPlayComplete() {
                        // The end of the video closes the splash.
                        if (eventListener != null) {
                            eventListener.onAdClose(adSlot);
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        if (eventListener != null) {
                            eventListener.onAdError(adSlot, 993006, "onVideoPlayError:" + errorCode + "|" + extra);
                            // The stats report receives the player's error code and extra value
                            // separately.
                            AdStatsReporter.report(adSlot, 4, errorCode, Integer.toString(extra));
                        }
                    }

                    @Override
                    public void onVideoPlayReady() {

                    }
                });


                // The video plays with sound off.
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .build();

                View videoView = ksAd.getVideoView(activity, videoPlayConfig);

                if (videoView == null) {
                    msg = "getVideoView return null";
                } else {
                    // A View that already has a parent cannot be added to another ViewGroup, so it
                    // is detached first.
                    if (videoView.getParent() != null) {
                        try {
                            ((ViewGroup) videoView.getParent()).removeView(videoView);
                        } catch (Throwable ignored) {
                        }
                    }
                    try {
                        adContainer.addView(videoView);
                    } catch (Throwable t) {
                        // An addView failure is recorded by exception class, for example "addView
                        // error_IllegalStateException".
                        msg = "addView error_" + t.getClass().getSimpleName();
                    }
                }
                if (msg != null) {
                    Logger2.info(LOG_TAG, msg);
                }
            } else {
                List<KsImage> list = ksAd.getImageList();
                if (list != null && list.size() > 0) {
                    // Only the first image is shown. A null or invalid image becomes a render
                    // error.
                    KsImage image = list.get(0);
                    if (image != null && image.isValid()) {
                        try {
                            // Glide loads the image URL into imageView, center-cropped.
                            Glide.with(activity)
                                    .load(image.getImageUrl())
                                    .centerCrop()
                                    .into(imageView);
                        } catch (Throwable error) {
                            Logger2.error(LOG_TAG, "image.bind error", error);
                            msg = error.getClass().getSimpleName();
                        }
                    } else {
                        msg = "image is null or invalid";
                        Logger2.info(LOG_TAG, msg);
                    }
                } else {
                    msg = "imageList is null or empty";
                    Logger2.info(LOG_TAG, "getImageList return null or empty");
                }
            }

            // A render problem reaches the event listener here only if one was recorded.
            if (msg != null && eventListener != null) {
                eventListener.onAdError(adSlot, 993006, msg);
            }
        } catch (Throwable error) {
            // A throw while registering or rendering is reported with the exception's simple class
            // name.
            Logger2.error(LOG_TAG, "render error", error);
            if (eventListener != null) {
                eventListener.onAdError(adSlot, 993006, error.getClass().getSimpleName());
            }
        }
    }

}
