package com.bytedance.lark.rustclient.api;

/**
 * Stand-in for the Rust client's request type (the maker's own library). It only names the
 * request side of a RustResponse's type and is never created.
 */
public final class RustRequestType {
    private RustRequestType() {
    }
}
