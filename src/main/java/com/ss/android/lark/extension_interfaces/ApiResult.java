package com.ss.android.lark.extension_interfaces;

/**
 * How a Lark API call of a native app ended: its code (0 for success) and message.
 */
public class ApiResult {
    public final int code;
    public final String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
