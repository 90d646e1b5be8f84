/*
 * Base of the anonymous callbacks given to RequestMaker. It reads the answer's JSON with Gson into
 * the type named where the callback is written, such as BaseResponse<UserEntity> in
 * new JsonCallback<BaseResponse<UserEntity>>(){...}, matching JSON keys to field names. Its own
 * error handling only logs; subclasses call it and then tell their view.
 */
package com.sydavan.yunkufang.network;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    /** Runs on OkHttp's worker thread; a parse failure becomes onError. */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return GSON.fromJson(body.string(), bodyType());
    }

    /** The type argument given to JsonCallback by the class that extends it. */
    private Type bodyType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != JsonCallback.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    @Override
    public void onError(Response<T> response) {
        Log.w("JsonCallback", "request failed, code " + response.code(), response.getException());
    }
}
