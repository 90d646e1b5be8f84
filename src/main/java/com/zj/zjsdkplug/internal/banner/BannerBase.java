/*
 * Holds the state shared by the banner adapters: the hosting activity, the container the banner
 * goes into, its config and event listener, and the ready and shown flags that loadAd resets and
 * the SDK callbacks set.
 */
package com.zj.zjsdkplug.internal.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdkplug.internal.adapter.BaseAdAdapter;
import com.zj.zjsdkplug.internal.config.BannerConfig;
import com.zj.zjsdkplug.internal.event.AdEventListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.model.AdSlot;

public abstract class BannerBase extends BaseAdAdapter {

    public final Activity activity;
    public final ViewGroup container;
    public final BannerConfig config;
    public final AdEventListener eventListener;

    /**
     * Every show implementation here refuses to show until ready is true.
     */
    public boolean ready;
    public boolean shown;

    public BannerBase(AdLoadListener loadListener, Activity activity, String thirdAppId, AdSlot slot, AdEventListener eventListener, ViewGroup container, BannerConfig config) {
        super(loadListener, thirdAppId, slot);
        this.loadListener = loadListener;
        this.activity = activity;
        this.container = container;
        this.eventListener = eventListener;
        this.config = config;
    }

    /**
     * The default does nothing; adapters that own an SDK view override it to detach and destroy
     * that view.
     */
    public void release() {
    }

    public abstract void show();
}
