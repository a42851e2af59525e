package com.ss.android.lark.passport.signinsdk_api.base.network;

/**
 * A passport server answer: its code and message, and the data, parsed into the type the
 * callback asked for.
 */
public class ResponseModel<T> {
    private int code;
    private String message;
    private T data;

    public ResponseModel() {
    }

    public ResponseModel(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
