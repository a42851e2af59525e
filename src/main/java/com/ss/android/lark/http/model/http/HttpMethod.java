package com.ss.android.lark.http.model.http;

/** The HTTP methods that the app's requests use. */
public enum HttpMethod {
    GET,
    POST
}
