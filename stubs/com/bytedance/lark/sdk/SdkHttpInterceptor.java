package com.bytedance.lark.sdk;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.basic.v1.SendHttpRequest;
import com.bytedance.lark.pb.basic.v1.SendHttpResponse;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Stand-in for the app's server on the HTTP client (the server is the Rust SDK's, which can't be
 * had): a request to the server's host goes to the SDK as a SEND_HTTP request, and the registered
 * handler's answer (status, headers, body) is the response; with no handler the call fails. Other
 * hosts, and other ports of the server's host (other servers on that machine), go to the network.
 */
public final class SdkHttpInterceptor implements Interceptor {
    private final String host;

    public SdkHttpInterceptor(String host) {
        this.host = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!url.host().equals(host) || url.port() != HttpUrl.defaultPort(url.scheme())) {
            return chain.proceed(request);
        }
        SendHttpRequest.Builder builder = new SendHttpRequest.Builder()
                .method(SendHttpRequest.Method.valueOf(request.method()))
                .url(request.url().toString());
        for (String name : request.headers().names()) {
            builder.headers.put(name, request.header(name));
        }
        if (request.body() != null) {
            Buffer body = new Buffer();
            request.body().writeTo(body);
            builder.json_body(body.readUtf8());
        }
        InvokeResponse answer = Sdk.getInstance().invoke(Command.SEND_HTTP, builder.build().encode());
        if (answer.error != null) {
            throw new IOException(answer.error);
        }
        SendHttpResponse response = SendHttpResponse.ADAPTER.decode(answer.bizResult);
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(response.http_status_code).message("").headers(Headers.of(response.headers))
                .body(ResponseBody.create(null, response.body.toByteArray())).build();
    }
}
