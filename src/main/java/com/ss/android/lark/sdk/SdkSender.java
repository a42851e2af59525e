package com.ss.android.lark.sdk;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.sdk.InvokeResponse;
import com.bytedance.lark.sdk.Sdk;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;

/**
 * Sends requests to the server through the Rust SDK. The request builder is built and encoded,
 * sent under its command, and the answer is decoded by the caller's parser. A request that passes
 * through the gateway is sent under its improto command.
 */
public final class SdkSender {
    /** Decodes the answer of one request. */
    public interface IParser<T> {
        T parse(byte[] bytes) throws Exception;
    }

    /** The decoded answer of a request (result, also read as data), or its error. */
    public static class SdkResponse<T> {
        public final T result;
        public final ErrorResult error;

        SdkResponse(T result, ErrorResult error) {
            this.result = result;
            this.error = error;
        }

        public T getData() {
            return result;
        }
    }

    /** The answer of a blocking send. */
    public static final class Response<T> extends SdkResponse<T> {
        Response(T result, ErrorResult error) {
            super(result, error);
        }
    }

    private SdkSender() {
    }

    /** Sends on the SDK's threads; the callback is told there. */
    public static <T> void asynSendRequestNonWrap(Command command, Message.Builder<?, ?> builder,
            IGetDataCallback<T> callback, IParser<T> parser) {
        sendAsync(command, builder, callback, parser);
    }

    /** Sends a request that passes through the gateway, on the SDK's threads. */
    public static <T> void sendPassThroughRequest(com.ss.android.lark.pb.improto.Command command,
            Message.Builder<?, ?> builder, IGetDataCallback<T> callback, IParser<T> parser) {
        sendAsync(command, builder, callback, parser);
    }

    /** Sends and waits; an error is returned in the response instead of thrown. */
    public static <T> Response<T> syncSendMayError(Command command, Message.Builder<?, ?> builder, IParser<T> parser) {
        try {
            return new Response<>(send(command, builder, parser), null);
        } catch (ErrorResult e) {
            return new Response<>(null, e);
        }
    }

    private static <T> void sendAsync(WireEnum command, Message.Builder<?, ?> builder,
            IGetDataCallback<T> callback, IParser<T> parser) {
        Sdk.getInstance().execute(() -> {
            T result;
            try {
                result = send(command, builder, parser);
            } catch (ErrorResult e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    private static <T> T send(WireEnum command, Message.Builder<?, ?> builder, IParser<T> parser) {
        byte[] request;
        try {
            request = ((Message<?, ?>) builder.build()).encode();
        } catch (RuntimeException e) {
            throw new ErrorResult("cannot build the request of " + command + ": " + e.getMessage(), e);
        }
        InvokeResponse response = Sdk.getInstance().invoke(command, request);
        if (response.error != null) {
            throw response.error;
        }
        try {
            return parser.parse(response.bizResult);
        } catch (Exception e) {
            throw new ErrorResult("cannot parse the answer of " + command + ": " + e.getMessage(), e);
        }
    }
}
