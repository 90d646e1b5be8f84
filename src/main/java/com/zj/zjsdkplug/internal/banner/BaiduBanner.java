/*
 * Adapts the Baidu mobads SDK's AdView to the plugin's banner contract, with this object as the
 * SDK's listener. loadAd builds the view, sets an app id and starts the request reflectively.
 * onAdReady marks the banner ready and hands it to the load listener, and show then puts the view
 * into the container once per load. Every loadAd resets the ready and shown flags inherited from
 * BannerBase, and closing the ad releases the view.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.zj.zjsdkplug.internal.config.BannerConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.model.AdSlot;
import com.zj.zjsdkplug.internal.stats.AdStatsReporter;
import com.zj.zjsdkplug.internal.util.DisplayUtils;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class BaiduBanner extends BannerBase implements AdViewListener {
    public AdView adView;
    public static final String errorTag = "-404";

    public BaiduBanner(AdLoadListener callback, Activity activity, String thirdAppId, AdSlot slot, AdEventListener eventListener, ViewGroup container, BannerConfig config) {
        super(callback, activity, thirdAppId, slot, eventListener, container, config);
    }

    /**
     * Reports 993003 when nothing is loaded or the view was released, and 993004 on a second call
     * after one show. With no event listener it returns without any report.
     */
    @Override
    public void show() {
        if (null == eventListener) {
            return;
        }
        try {
            if (null == adView || !ready) {
                eventListener.onShowError(slot, 993003, "");
                return;
            }
            if (shown) {
                eventListener.onShowError(slot, 993004, "广告已展示过，请重新请求");
                return;
            }
            // This is set before the view is added, so if addView throws, the banner still counts
            // as shown and a retry gets 993004.
            shown = true;
            // Clearing the container first makes this banner its only child.
            container.removeAllViews();
            if (null != config.layoutParams) {
                container.addView(adView, config.layoutParams);
            } else {
                container.addView(adView);
            }
        } catch (Throwable e) {
            Logger2.error(errorTag, "addView error", e);
            AdErrorReporter.report(e, "", eventListener, slot, 993002);
        }
    }

    /**
     * Both flags are reset first, so an earlier load's ready state cannot let show through while
     * this request is pending.
     */
    @Override
    public void loadAd() {
        if (null == loadListener) return;
        ready = false;
        shown = false;

        if (null == activity || activity.isFinishing()) {
            loadListener.onLoadError(slot, 992012, "Activity为空或Finished");
            return;
        }

        try {
            adView = new AdView(activity, slot.posId);
            // The app id comes from "pm_appid", or from "app_id" if that is empty, and it is
            // applied only when one of them is non-empty.
            String appSid = slot.params.getString("pm_appid");
            if (TextUtils.isEmpty(appSid)) {
                appSid = slot.params.getString("app_id");
            }
            if (StringUtils.isNotEmpty(appSid)) {
                adView.setAppSid(appSid);
            }
            adView.setListener(this);
            adView.setLayoutParams(createLayoutParams(activity));
            // callRequest is not public, so the request is started by reflection
            try {
                final Method m = adView.getClass().getDeclaredMethod("callRequest");
                m.setAccessible(true);
                m.invoke(adView);
            } catch (Throwable e) {
                Logger2.error(errorTag, "callRequest error", e);
                // A failed reflective call is reported as 992002 with the SDK version appended,
                // while adView stays assigned to the unrequested view.
                loadListener.onLoadError(slot, 992002, "-404_callRequest error, sdkVer = " + AdSettings.getSDKVersion());
            }
        } catch (Throwable e) {
            Logger2.error(errorTag, "load error", e);
            AdLoadErrorReporter.report(e, "", loadListener, slot, 992002);
        }

    }

    /**
     * Width is the configured size in dp converted to pixels, or the full screen width when no
     * positive width is set. For example, 1080 px wide gives a height of 1080 / 20 * 3 = 162 px.
     */
    public final ViewGroup.LayoutParams createLayoutParams(Context context) {
        int width;
        if (null != config.size && config.size.getWidth() > 0) {
            width = DisplayUtils.dp2px(context, config.size.getWidth());
        } else {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        int height = (int) ((float) width / 20f * 3f); //宽高比例为20:3
        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * Detaching and destroying are guarded separately, so a failed detach still destroys the view.
     * Afterwards adView is null, and show reports 993003 until the next load.
     */
    @Override
    public void release() {
        if (null != adView) {
            try {
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(adView);
                }
            } catch (Throwable e) {
                Logger2.log(e);
            }
            try {
                adView.destroy();
            } catch (Throwable e) {
                Logger2.error(errorTag, "destroy error", e);
            }
        }
        adView = null;
    }

    /**
     * ready is set before onLoaded, so a listener that calls show from inside onLoaded passes the
     * ready check.
     */
    @Override
    public void onAdReady(AdView adView) {
        if (null != loadListener) {
            ready = true;
            loadListener.onLoaded(slot, this);
        }
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        if (null != eventListener) {
            eventListener.onAdShown(slot);
        }
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        if (null == eventListener) return;
        eventListener.onAdClicked(slot);
    }

    /**
     * A null or empty reason becomes "", and the failure goes both to the load listener and to
     * AdStatsReporter with 4 and code 992008.
     */
    @Override
    public void onAdFailed(String reason) {
        reason = TextUtils.isEmpty(reason) ? "" : reason;
        if (null != loadListener) {
            loadListener.onLoadError(slot, 992008, reason);
            AdStatsReporter.report(slot, 4, 992008, reason);
        }
    }

    @Override
    public void onAdSwitch() {

    }

    /**
     * The listener is notified first and the view is then released, so showing again needs a new
     * loadAd.
     */
    @Override
    public void onAdClose(JSONObject jsonObject) {
        if (null != eventListener) {
            eventListener.onAdClosed(slot);
        }
        release();
    }
}
