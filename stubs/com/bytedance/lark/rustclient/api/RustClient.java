package com.bytedance.lark.rustclient.api;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.sdk.InvokeResponse;
import com.bytedance.lark.sdk.Sdk;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import io.reactivex.Observable;

/**
 * Stand-in for the Rust client (the maker's own library): sends requests through the Rust SDK
 * stand-in (Sdk) and turns its pushes into streams. A request that passes through the gateway is
 * sent under its pass-through command. Callers name the same send in several ways.
 */
public class RustClient {
    public <T> RustCall<InvokeResponse, T> send(RustRequest<T> request) {
        WireEnum command = request.getImCommand() != null ? request.getImCommand() : request.getCommand();
        return new RustCall<>(() -> {
            byte[] bytes = ((Message<?, ?>) request.getBuilder().build()).encode();
            InvokeResponse response = Sdk.getInstance().invoke(command, bytes);
            if (response.error != null) {
                throw response.error;
            }
            return response;
        }, response -> request.getResponseAdapter().decode(response.bizResult));
    }

    public <T> RustCall<InvokeResponse, T> newCall(RustRequest<T> request) {
        return send(request);
    }

    public <T> RustCall<InvokeResponse, T> call(RustRequest<T> request) {
        return send(request);
    }

    public <T> RustCall<InvokeResponse, T> sendRequest(RustRequest<T> request) {
        return send(request);
    }

    public <T> RustCall<InvokeResponse, T> sendAsync(RustRequest<T> request) {
        return send(request);
    }

    public <T> RustCall<InvokeResponse, T> sendAsyncRequest(RustRequest<T> request) {
        return send(request);
    }

    /** The decoded pushes of one command, for as long as the stream is subscribed. */
    public <T> Observable<T> observePush(Command command, ProtoAdapter<T> adapter) {
        return Observable.create(emitter -> {
            Sdk.PushReceiver receiver = (payload, sid, fromServerPipe, offlinePush) -> {
                try {
                    emitter.onNext(adapter.decode(payload));
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            Sdk.getInstance().addPushReceiver(command, receiver);
            emitter.setCancellable(() -> Sdk.getInstance().removePushReceiver(command, receiver));
        });
    }

    public <T> Observable<T> observeCommand(Command command, ProtoAdapter<T> adapter) {
        return observePush(command, adapter);
    }

    public <T> Observable<T> request(Command command, ProtoAdapter<T> adapter) {
        return observePush(command, adapter);
    }

    public <T> Observable<RustEvent<RustEventKind, T>> on(Command command, ProtoAdapter<T> adapter) {
        return observePush(command, adapter).map(RustEvent::new);
    }
}
