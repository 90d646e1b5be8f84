/*
 * Stand-in for the OkGo 3.x HTTP library (not served by any registry): the callback that Request
 * hands on to OkHttp. convertResponse runs on OkHttp's worker thread; onSuccess or onError, then
 * onFinish, run on the Android main thread. onCacheSuccess exists for overriding only: the
 * stand-in has no cache and never calls it.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
