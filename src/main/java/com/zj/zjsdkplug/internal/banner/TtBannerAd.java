/*
 * Loads, renders and shows a banner ad through the TTAdSdk express-ad API, acting as the SDK's
 * listener for loading, interaction and dislike callbacks. loadAd resets the ready and shown flags
 * and requests one ad sized by calculateSize. onNativeExpressAdLoad takes the first ad, configures
 * it and starts rendering. onRenderSuccess stores the view, sets ready and reports success, after
 * which show puts that view into the container. Picking a dislike reason reports a close and calls
 * release.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.util.DisplayUtils;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestListener;
import com.zj.zjsdkplug.internal.event.AdEventListener;

import java.util.List;

/**
 * banner类型业务处理
 *
 */
public class TtBannerAd extends BannerBase implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    public final static String logTag = "-403";

    public TTNativeExpressAd expressAd;
    public View adView;

    @Override
    public void show() {
        if(eventListener == null) {
            return;
        }
        // Only a rendered ad can be shown, because ready is set in onRenderSuccess; otherwise the
        // event listener gets an error instead.
        if(expressAd != null && ready) {
            try {
                // Clears the container so the banner replaces whatever it held; a failure here is
                // only logged, and the add is still attempted.
                container.removeAllViews();
            } catch (Throwable e) {
                Logger2.logError(logTag, "setVisibility error", e);
            }
            try {
                // Caller-supplied layout params win; without them the container's default params
                // apply.
                if (config.layoutParams != null) {
                    container.addView(adView, config.layoutParams);
                } else {
                    container.addView(adView);
                }
            } catch (Throwable e) {
                Logger2.logError(logTag, "addView error", e);
                AdErrorReporter.report(e, "", eventListener, adSlot, 993002);
            }
        } else {
            eventListener.onError(adSlot, 993003, "");
        }
    }

    @Override
    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        // Resetting both flags makes a reload start fresh, so show waits for a new render and
        // onAdShow can report again.
        ready = false;
        shown = false;
        // A missing or finishing activity stops the load before the SDK is touched.
        if (activity == null || activity.isFinishing()) {
            loadListener.onLoadError(adSlot, 992012, "Activity为空或Finished");
            return;
        }
        try {
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            if (ttAdNative == null) {
                loadListener.onLoadError(adSlot,992006, "渠道初始化未完成");
                return;
            }
            Pair<Float, Float> pair = calculateSize(activity);
            // Requests a single ad with the express view sized by calculateSize; the result comes
            // back to this object in onNativeExpressAdLoad or onError.
            AdSlot canshu = new AdSlot.Builder().setCodeId(adSlot.codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(pair.first, pair.second).build();
            ttAdNative.loadBannerExpressAd(canshu, this);
        } catch (Throwable e) {
            Logger2.logError(logTag, "loadBannerExpressAd error", e);
            AdLoadErrorReporter.report(e, "", loadListener, adSlot, 992002);
        }
    }

    /**
     * @param loadListener   广告请求结果处理接口
     * @param activity       上下文对象
     * @param adSlot         广告详情对象
     * @param eventListener  事件监听处理接口
     * @param container      展示容器
     * @param requestListener 广告配置接口
     */
    public TtBannerAd(AdLoadListener loadListener, Activity activity, String posId, AdSlot2 adSlot, AdEventListener eventListener, ViewGroup container, AdRequestListener requestListener) {
        super(loadListener, activity, posId, adSlot, eventListener, container, requestListener);
    }

    /**
     * 计算尺寸
     *
     * @return first 宽，second 高
     */
    public final Pair<Float, Float> calculateSize(Context context) {
        float floatW;
        float floatH;
        // A configured size is used as given. Otherwise the width is the screen width, replaced by
        // the container width in dp once the container has a measured width; 1080 px converted to
        // dp is the fallback if measuring throws.
        if(config.size != null) {
            floatW = config.size.getWidth();
            floatH = config.size.getHeight();
        } else {
            try {
                floatW = DisplayUtils.getScreenWidth(context);
                if(container != null && container.getWidth() > 0) {
                    floatW = DisplayUtils.pxToDp(context, container.getWidth());
                }
            } catch (Throwable e) {
                Logger2.logError(logTag, "size error", e);
                floatW = DisplayUtils.pxToDp(context, 1080.0F);
            }
            // 按6.4:1的宽高比计算高度
            floatH = (int) (floatW / 6.4F);
        }
        // Only a computed height is truncated to a whole number: a width of 360 gives 360 / 6.4 =
        // 56.25, stored as 56.
        return new Pair<>(floatW, floatH);
    }

    @Override
    public void release() {
        // Detaches the view from any parent before destroying the ad; only expressAd is cleared,
        // and adView keeps its reference.
        if(adView != null) {
            try {
                ViewParent parent = adView.getParent();
                if(parent != null) {
                    ((ViewGroup) parent).removeView(adView);
                }
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
        }
        if(expressAd != null) {
            try {
                expressAd.destroy();
            } catch (Throwable e) {
                Logger2.logError(logTag, "destroy error", e);
            }
        }
        expressAd = null;
    }

    @Override
    public void onAdClicked(View view, int i) {
        if(eventListener != null) {
            eventListener.onClicked(adSlot);
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        // The shown flag makes onShown fire once per load even if the SDK reports the exposure
        // again; loadAd clears the flag.
        if(!shown && eventListener != null) {
            eventListener.onShown(adSlot);
        }
        shown = true;
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // A render failure means the ad never became usable, so it goes to the load listener and
        // is also sent to the stats reporter.
        if(loadListener != null) {
            loadListener.onLoadError(adSlot, i, s);
            AdStatsReporter.report(adSlot, 4, i, s);
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // The rendered view is kept for show; ready is set only when a load listener exists to
        // receive the success.
        adView = view;
        if(loadListener != null) {
            ready = true;
            loadListener.onLoadSuccess(adSlot, this);
        }
    }

    @Override
    public void onError(int i, String s) {
        if(loadListener != null) {
            loadListener.onLoadError(adSlot, i, s);
            AdStatsReporter.report(adSlot, 4, i, s);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first entry is used, which matches the count of one requested in loadAd.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            try {
                expressAd = list.get(0);
                // An interval of 0 leaves the SDK setting untouched. Other values are clamped to
                // between 30 and 120 seconds and passed in milliseconds, so 10 becomes 30000 and
                // 200 becomes 120000.
                if (config.slideInterval != 0) {
                    // 轮播间隔限制在30到120秒之间
                    int t = Math.max(config.slideInterval, 30);
                    t = Math.min(t, 120);
                    expressAd.setSlideIntervalTime(t * 1000);
                }
                expressAd.setExpressInteractionListener(this);
                expressAd.setDislikeCallback(activity, this);
                // Rendering finishes asynchronously in onRenderSuccess or onRenderFail; the return
                // skips the empty-result error below.
                expressAd.render();
                return;
            } catch (Throwable e) {
                Logger2.logError(logTag, "render error", e);
            }
        }
        // Reached for a null or empty list, a null first entry, or an exception while setting up
        // the render.
        loadListener.onLoadError(adSlot, 992008, "渠道返回为空");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // Selecting a dislike reason closes the banner: the listener is told first, then the view
        // is detached and the ad is destroyed.
        if(eventListener != null) {
            eventListener.onClosed(adSlot);
        }
        release();
    }

    @Override
    public void onShow() {
    }
}
