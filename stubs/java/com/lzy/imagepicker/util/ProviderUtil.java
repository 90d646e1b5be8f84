// Stand-in for jeasonlzy's ImagePicker (not served by any registry): only what the app calls.
// The FileProvider authority the app shares camera files under: "<package>.provider", which is
// com.sydavan.yunkufang.provider, the one the manifest declares.
package com.lzy.imagepicker.util;

import android.content.Context;

public final class ProviderUtil {

    private ProviderUtil() {
    }

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
