package com.ss.android.lark.sdk;

/**
 * Options of one request to the Rust SDK: the mail account the request belongs to, or null for a
 * request that is not tied to an account.
 */
public class RequestOptions {
    public String accountId;
}
