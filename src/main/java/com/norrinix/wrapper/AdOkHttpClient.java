/*
 * Builds one OkHttp client when the enum constant loads, so every caller shares its settings and
 * connection pool.
 */
package com.norrinix.wrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public enum AdOkHttpClient {

    INSTANCE;

    private OkHttpClient mClient;

    private AdOkHttpClient() {
        // Only the connect timeout is set; other timeouts keep OkHttp defaults.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(com.norrinix.config.j.d0, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
