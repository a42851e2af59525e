/*
 * Adapts NetworkClient to the app's HttpClient. get and post each build a request carrying the
 * given headers, and execute runs it synchronously. A failed status or an I/O error becomes a
 * CommonHttpException; the request context arguments are ignored.
 */
package com.ss.android.lark.framework.assembly;

import android.content.Context;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.norriren.framework.http.client.HttpClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the settings service's requests through the app's HTTP client and returns the bodies of
 * the answers; an answer that isn't a success fails with its status. The context is the caller's
 * and is not needed for that.
 */
public class SettingsHttpClient extends NetworkClient {
    /**
     * Post bodies go out as raw bytes with this content type.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final HttpClient httpClient;

    public SettingsHttpClient(Context context, HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public String get(String url, Map<String, String> headers, ReqContext reqContext) throws Exception {
        return execute(request(url, headers).get().build());
    }

    @Override
    public String post(String url, byte[] body, Map<String, String> headers, ReqContext reqContext)
            throws CommonHttpException {
        return execute(request(url, headers).post(RequestBody.create(OCTET_STREAM, body)).build());
    }

    private static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        // Null headers add nothing. header() replaces rather than appends, so each name ends up
        // with one value.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    private String execute(Request request) throws CommonHttpException {
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new CommonHttpException(response.code(), response.message());
            }
            // A success with no body gives an empty string rather than null.
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            // I/O failures get code -1; a null message becomes the text "null".
            throw new CommonHttpException(-1, String.valueOf(e.getMessage()));
        }
    }
}
