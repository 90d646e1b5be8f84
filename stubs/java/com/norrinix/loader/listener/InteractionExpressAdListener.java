// Stand-in for the Reaper ad SDK (not served by any registry): what an interaction (pop-up) ad load reports.
package com.norrinix.loader.listener;

import java.util.List;

public interface InteractionExpressAdListener {

    void onInteractionExpressAdLoaded(List<InteractionExpressAdCallBack> ads);

    void onRenderSuccess(InteractionExpressAdCallBack ad);

    void onRenderFail(InteractionExpressAdCallBack ad, String reason, int code);

    void onAdShow(InteractionExpressAdCallBack ad);

    void onAdClicked(InteractionExpressAdCallBack ad);

    void onAdClosed(InteractionExpressAdCallBack ad);

    void onFailed(String code, String message);
}
