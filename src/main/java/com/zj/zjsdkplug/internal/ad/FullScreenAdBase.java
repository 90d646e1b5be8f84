/*
 * Holds what every full-screen ad adapter shares on top of AdBase: the listener for show-time
 * events and two flags. show(activity) is the plain entry point and forwards to the abstract
 * showAd with isForceShow set to false.
 */
package com.zj.zjsdkplug.internal.ad;

import android.app.Activity;

import com.zj.zjsdkplug.internal.base.AdBase;
import com.zj.zjsdkplug.internal.loader.AdLoadListener;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.event.AdEventListener;

public abstract class FullScreenAdBase extends AdBase {
    public AdEventListener showListener;
    public boolean ready, closed = false;

    public FullScreenAdBase(AdLoadListener loadListener, AdEventListener showListener, String adTypeId, AdSlot2 adSlot2) {
        super(loadListener,adTypeId, adSlot2);
        this.showListener = showListener;
    }

    public void show(Activity activity) {
        showAd(false, activity);
    }

    public abstract void showAd(boolean isForceShow, Activity activity);
}
