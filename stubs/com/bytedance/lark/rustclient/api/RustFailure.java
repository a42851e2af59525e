package com.bytedance.lark.rustclient.api;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * Stand-in for the Rust client (the maker's own library): the response of a request or push that
 * failed; its error says why.
 */
public class RustFailure<Q, T> extends RustResponse<Q, T> {
    RustFailure(ErrorResult error) {
        super(null, error);
    }
}
