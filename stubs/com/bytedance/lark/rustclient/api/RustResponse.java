package com.bytedance.lark.rustclient.api;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * Stand-in for the Rust client's answer to one request (the maker's own library): the decoded
 * response, or the error the request failed with. Callers read the response under several names
 * (result, response, body, data); all give the same value.
 */
public class RustResponse<Q, T> {
    private final T result;
    private final ErrorResult error;

    RustResponse(T result, ErrorResult error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public T getResponse() {
        return result;
    }

    public T response() {
        return result;
    }

    public T getBody() {
        return result;
    }

    public T getData() {
        return result;
    }

    public T data() {
        return result;
    }

    public T body() {
        return result;
    }

    /** The error the request failed with, or null. */
    public ErrorResult getError() {
        return error;
    }

    public ErrorResult error() {
        return error;
    }
}
