/*
 * Presents a search component as an ad: loading succeeds at once, and showing opens an
 * ACTION_SEARCH activity in the host app with a URI carrying the position id, user id and, when
 * verified, extra data. The display registers itself as the AggregateSearchApi before starting the
 * activity. A finished search then yields reward and completion, while exiting yields close and
 * unregisters the display. Each loader yields one ready state and each display one show attempt.
 */
package com.zj.zjsdkplug.internal.ad3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aggregate.searchlibrary.main.AggregateSearch;
import com.aggregate.searchlibrary.main.AggregateSearchApi;
import com.zj.zjsdkplug.internal.ad.ShowableAd;
import com.zj.zjsdkplug.internal.listener.LoadListeners;
import com.zj.zjsdkplug.internal.log.Logger2;
import com.zj.zjsdkplug.internal.request.AdRequestParams;
import com.zj.zjsdkplug.internal.slot.AdSlot2;

/**
 * 聚合搜索组件
 */
public class AggregateSearchLoader extends AdLoader {
    public static final String adCode = "--226";

    /**
     * True until a display is created; isAdReady reports this flag.
     */
    public boolean enabled = true;

    public AggregateSearchLoader(LoadListeners.AdLoadCallback<ShowableAd> adLoaderCallback, String adCode, AdSlot2 adSlot, AdRequestParams requestParams) {
        super(adLoaderCallback, adCode, adSlot, requestParams);
    }

    @Override
    public ShowableAd createDisplay() {
        return new AggregateSearchDisplay(this);
    }

    @Override
    public boolean isAdReady() {
        return enabled;
    }

    @Override
    public void loadAd() {
        if (callback == null) {
            return;
        }
        // Nothing is fetched, so onLoaded runs synchronously on the caller's thread.
        callback.onLoaded(this);
    }

    public static class AggregateSearchDisplay extends AdDisplay implements AggregateSearchApi {
        /**
         * Becomes false after the first showAd, whether or not starting the activity worked.
         */
        public boolean available = true;

        public AggregateSearchDisplay(AggregateSearchLoader loader) {
            super(loader);
            // A loader hands out only one display
            loader.enabled = false;
        }

        @Override
        public boolean isValid() {
            return available;
        }

        @Override
        public void showAd(Activity activity) {
            try {
                // Registered before the activity starts so that the search screen's finish and
                // exit events reach this display.
                AggregateSearch.getInstance().setSearchApi(this);

                Uri.Builder builder = Uri.parse("aggregatesearch://keyword").buildUpon();
                builder.appendQueryParameter("pid", adSlot.posId);
                builder.appendQueryParameter("uid", requestParams.userId);
                if (requestParams.serverVerify && requestParams.serverVerifyType > 1) {
                    builder.appendQueryParameter("extra", requestParams.extraData);
                }
                Uri uri = builder.build();

                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.setData(uri);
                // Restricting the intent to the host's own package keeps the search from resolving
                // to another app.
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);

                // The show is reported as soon as startActivity returns, not from a callback of
                // the search screen.
                onAdShow();
            } catch (Throwable e) {
                AggregateSearch.getInstance().setSearchApi(null);
                Logger2.error(adCode, "startActivity error", e);
                notifyError(993002, adCode + "_" + e.getClass().getSimpleName());
            }

            available = false;
        }

        @Override
        public void onFinishSearch(String s) {
            notifyReward();
            // Finishing a search counts as earning the reward, followed by completion.
            notifyComplete();
        }

        @Override
        public void onExitSearch() {
            onAdClose();
            // Unregistering after close stops later search events from reaching this display.
            AggregateSearch.getInstance().setSearchApi(null);
        }
    }
}
