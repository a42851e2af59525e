package com.bytedance.common.utility;

/**
 * Stand-in for the maker's common utility library: an HTTP request that failed, with its status.
 */
public class CommonHttpException extends Exception {
    private final int responseCode;

    public CommonHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
