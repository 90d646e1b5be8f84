/*
 * Base64 text for the encrypted payloads: encode gives the standard alphabet with padding and no
 * line breaks; decode accepts that form (line breaks and spaces are ignored).
 */
package com.sydavan.yunkufang.framwork.utils.encrypt;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
