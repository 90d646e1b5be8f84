/*
 * Stand-in for the OkGo 3.x HTTP library (not served by any registry): request headers that
 * Request hands on to OkHttp. The user agent is global, as in OkGo: once set it goes on every
 * request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public static volatile String userAgent;

    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }
}
