package com.bytedance.lark.sdk;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * Stand-in for the Rust SDK's raw answer to one request (the maker's own library): the encoded
 * response (bizResult), or the error that the request failed with.
 */
public final class InvokeResponse {
    public final byte[] bizResult;
    public final ErrorResult error;

    InvokeResponse(byte[] bizResult, ErrorResult error) {
        this.bizResult = bizResult;
        this.error = error;
    }
}
