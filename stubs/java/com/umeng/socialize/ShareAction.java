// Stand-in for Umeng share (not served by any registry): hands the web link to the system share sheet.
/*
 * share() reports onStart, then opens the system share sheet (ACTION_SEND, text/plain) with the
 * link's title as subject and "title description url" as text, and reports onResult once the
 * sheet has been opened. When nothing can take it (no web link set, or no share sheet), it reports
 * onError instead. The chosen platform is passed back to the listener; the sheet is the same for
 * every platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (activity == null || web == null || TextUtils.isEmpty(web.getUrl())) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("nothing to share: no web link"));
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(web.getTitle())) {
            text.append(web.getTitle()).append(' ');
        }
        if (!TextUtils.isEmpty(web.getDescription())) {
            text.append(web.getDescription()).append(' ');
        }
        text.append(web.getUrl());

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!TextUtils.isEmpty(web.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        try {
            activity.startActivity(Intent.createChooser(send, web.getTitle()));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("no app can share the link", e));
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
