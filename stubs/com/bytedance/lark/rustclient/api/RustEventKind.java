package com.bytedance.lark.rustclient.api;

/**
 * Stand-in for the Rust client's push kind (the maker's own library). It only names the kind side
 * of a RustEvent's type and is never created.
 */
public final class RustEventKind {
    private RustEventKind() {
    }
}
