// Stand-in for Umeng share (not served by any registry): a share thumbnail, given by URL or drawable resource. The system share sheet the stand-in uses shares text only, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
