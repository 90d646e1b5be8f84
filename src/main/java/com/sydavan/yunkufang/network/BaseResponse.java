/*
 * The envelope of every server answer, {"status":"200","message":"...","data":...}, which
 * JsonCallback fills by field name. status "200" means success; data is then the payload, of the
 * type the callback names. getMsg and the message field carry the same text.
 */
package com.sydavan.yunkufang.network;

public class BaseResponse<T> {

    private String status;

    public String message;

    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }
}
