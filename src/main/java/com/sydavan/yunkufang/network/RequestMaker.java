/*
 * Sends app requests to the backend through OkGo. Every call returns immediately, and the result
 * later reaches the JsonCallback passed to OkGo's execute. Most methods build the URL as
 * getBaseAddress() plus serverMethod. doCoolAnswerPost instead uses serverMethod as the whole URL.
 * The encrypted posts wrap the payload with a fresh random key per call. The map-based posts add a
 * fixed set of device headers and also set OkGo's user agent. The tag is attached to each request
 * so it can later be found through OkGo by that tag.
 */
package com.sydavan.yunkufang.network;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.utils.encrypt.RSAEncryptUtil;
import com.sydavan.yunkufang.framwork.utils.encrypt.RSAKeys;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.security.SecureRandom;
import java.util.Map;

public class RequestMaker {

    /**
     * The result is joined directly with serverMethod, so serverMethod must begin with "/".
     * Passing "/order" produces the base address followed by "/order".
     */
    public static String getBaseAddress(){
        return "https://api.shop-backend.example";
    }

    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    private static String newKey() {
        byte[] bytes = new byte[8];
        KEY_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(16);
        for (byte b : bytes) {
            sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }


    /**
     * Parses paramsJson with fastjson before encrypting it. Malformed JSON throws inside the try,
     * so the request is never sent.
     */
    public static <T> void doEncryptPost(String paramsJson, String serverMethod, Object tag, JsonCallback<T> callback) {
        try {
            // The key is 16 hex characters from a secure random source. A new key is made for
            // every call.
            String key = newKey();

            // The same key is used in both steps. The payload is encrypted with it, and the key
            // itself goes through getAeskey with the public key. Both must come from one call's
            // key.
            String ecareJson = RSAEncryptUtil.RSAEncrypt(JSON.parse(paramsJson), key);
            // The server receives the result as secretKey, next to the payload sent as ecareJson.
            String secretKey = RSAEncryptUtil.getAeskey(RSAKeys.getPublickey(), key);

            OkGo.<T>post(getBaseAddress() + serverMethod)
                    .tag(tag)
                    .params("ecareJson", ecareJson)
                    .params("secretKey", secretKey)
                    .execute(callback);
        } catch (Exception e) {
            // On any exception the request is not sent and the callback is never invoked, so the
            // caller gets no success or error notice.
            e.printStackTrace();
            Log.e("RequestMaker", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Same flow as the String overload, but the object goes straight to RSAEncrypt with no JSON
     * parsing step.
     */
    public static <T> void doEncryptPost(Object paramObject, String serverMethod, Object tag, JsonCallback<T> callback) {
        try {
            String key = newKey();

            String ecareJson = RSAEncryptUtil.RSAEncrypt(paramObject, key);
            String secretKey = RSAEncryptUtil.getAeskey(RSAKeys.getPublickey(), key);

            OkGo.<T>post(getBaseAddress() + serverMethod)
                    .tag(tag)
                    .params("ecareJson", ecareJson)
                    .params("secretKey", secretKey)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RequestMaker", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Sends paramsJson as the plain ecareJson parameter, with no encryption and no extra headers,
     * and logs the whole payload.
     */
    public static <T> void doPost(String paramsJson, String serverMethod, Object tag, JsonCallback<T> callback) {
        Log.i("OKGO-----http", serverMethod + "---->>>paramsJson--" + paramsJson);



            // This is not wrapped in a try block, so exceptions here reach the caller.
            OkGo.<T>post(getBaseAddress() + serverMethod)
                    .tag(tag)
                    .params("ecareJson", paramsJson)
                    .execute(callback);


    }
    /**
     * The query map is posted as form parameters under the device headers below. The map is also
     * logged as JSON first.
     */
    public static <T> void doPost(Map<String, String> querys, String serverMethod, Object tag, JsonCallback<T> callback) {
        Log.i("OKGO-----http", serverMethod + "---->>>paramsJson--" + JSONObject.toJSONString(querys));

        HttpHeaders headers = new HttpHeaders();
        // Each value is joined with "" to make a string, so a null part is sent as the text
        // "null".
        headers.put("mobile-system", "android" + Tools.getSystemVersion());
        headers.put("app-version", Tools.getASVersionName() + "");
        headers.put("app-version-code", Tools.getASVersionCode() + "");
        headers.put("app-type", "Android");
        headers.put("mobile-unid", Tools.getid(App.getMContext()) + "");
        headers.put("mobile-type", Build.MODEL + "");

        // setUserAgent is static, so this sets the agent for OkGo as a whole rather than only for
        // this request.
        HttpHeaders.setUserAgent("Mozilla/5.0 (Linux; U; Android " + Tools.getSystemVersion() + "; zh-cn; " + Build.MODEL + " Build/LRX22G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36 YunKuFang/" + Tools.getASVersionName());

        // These headers and the user agent match doCoolAnswerPost exactly. A change to one method
        // needs the same change in the other.
        OkGo.<T>post(getBaseAddress() + serverMethod)
                .tag(tag)
                .headers(headers)
                .params(querys)
                .execute(callback);

    }

    /**
     * Same headers and user agent as the map-based doPost, but the request goes to serverMethod as
     * given, without the base address.
     */
    public static <T> void doCoolAnswerPost(Map<String, String> querys, String serverMethod, Object tag, JsonCallback<T> callback) {
        Log.i("OKGO-----http", serverMethod + "---->>>paramsJson--" + JSONObject.toJSONString(querys));

        HttpHeaders headers = new HttpHeaders();
        headers.put("mobile-system", "android" + Tools.getSystemVersion());
        headers.put("app-version", Tools.getASVersionName() + "");
        headers.put("app-version-code", Tools.getASVersionCode() + "");
        headers.put("app-type", "Android");
        headers.put("mobile-unid", Tools.getid(App.getMContext()) + "");
        headers.put("mobile-type", Build.MODEL + "");

        HttpHeaders.setUserAgent("Mozilla/5.0 (Linux; U; Android " + Tools.getSystemVersion() + "; zh-cn; " + Build.MODEL + " Build/LRX22G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36 YunKuFang/" + Tools.getASVersionName());

        // serverMethod is a full URL here, not a path under the base address
        OkGo.<T>post(serverMethod)
                .tag(tag)
                .headers(headers)
                .params(querys)
                .execute(callback);

    }

    /**
     * Sends querys as URL parameters with no extra headers.
     */
    public static <T> void doGet(Map<String, String> querys, String serverMethod, Object tag, JsonCallback<T> callback) {
        // serverMethod is used as the log tag. Calling toString on a null querys throws before any
        // request is made.
        Log.i(serverMethod, querys.toString());
        OkGo.<T>get(getBaseAddress() + serverMethod)
                .tag(tag)
                .params(querys)
                .execute(callback);
    }
}
