// Stand-in for the Reaper ad SDK (not served by any registry): one loaded interaction ad, to show or destroy.
package com.norrinix.loader.listener;

import android.app.Activity;

public interface InteractionExpressAdCallBack {

    void showInteractionExpressAd(Activity activity);

    void destroy();
}
