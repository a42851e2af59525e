package com.norriren.framework.http.client;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client, carried by OkHttp.
 */
public class HttpClient {
    private final OkHttpClient okHttpClient;

    public HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** A call for the request, to execute now or enqueue. */
    public Call newCall(Request request) {
        return okHttpClient.newCall(request);
    }
}
