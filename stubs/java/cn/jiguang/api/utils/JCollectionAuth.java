// Stand-in for JCore (not served by any registry): records whether the user allowed the push SDK to collect data.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_AUTH = "collection_auth";

    private JCollectionAuth() {
    }

    /** Stores the user's consent (true) or refusal (false) on this device. */
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, auth).apply();
    }
}
