/*
 * Stand-in for the OkGo 3.x HTTP library (not served by any registry): only what the app calls.
 * post and get build a Request whose execute hands on to OkHttp through one shared OkHttpClient.
 * cancelTag cancels every call of that tag that has not yet been delivered; a cancelled call
 * delivers nothing to its callback.
 */
package com.lzy.okgo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    final OkHttpClient client = new OkHttpClient();

    /** Calls enqueued and not yet delivered on the main thread; the tag is the OkHttp request tag. */
    final Set<Call> pending = ConcurrentHashMap.newKeySet();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : pending) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                pending.remove(call);
            }
        }
    }
}
