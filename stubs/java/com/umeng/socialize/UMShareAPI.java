// Stand-in for Umeng share (not served by any registry): one per app; the share sheet sends no results back to it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Shares go through the system share sheet, which answers nothing by activity result, so
     * there is nothing to hand on here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
