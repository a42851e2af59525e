package com.bytedance.lark.sdk.refactor;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.device.v1.SetDeviceRequest;
import com.bytedance.lark.pb.tool.v1.MakeUserOfflineRequest;
import com.bytedance.lark.pb.tool.v1.MakeUserOnlineRequest;
import com.bytedance.lark.sdk.Sdk;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.squareup.wire.Message;
import com.ss.android.lark.sdk.SdkSender;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the Rust SDK's reactive API: sends each request through the Rust SDK stand-in
 * (Sdk), whose registered handler answers it, and records when making the user online starts and
 * finishes. Setting the device emits false instead of failing.
 */
public final class RustSDK implements IRustSDK, SdkRefactorTarget {
    @Override
    public Observable<Boolean> makeUserOnline(MakeUserOnlineRequest.Builder request) {
        return Observable.create(emitter -> {
            Sdk.setMakeOnlineFinish(false);
            send(Command.MAKE_USER_ONLINE, request, emitter, () -> Sdk.setMakeOnlineFinish(true));
        });
    }

    @Override
    public Observable<Boolean> makeUserOffline(MakeUserOfflineRequest.Builder request) {
        return Observable.create(emitter -> send(Command.MAKE_USER_OFFLINE, request, emitter, null));
    }

    @Override
    public Observable<Boolean> setDevice(SetDeviceRequest.Builder request) {
        return Observable.<Boolean>create(emitter -> send(Command.SET_DEVICE, request, emitter, null))
                .onErrorReturnItem(Boolean.FALSE);
    }

    private static void send(Command command, Message.Builder<?, ?> request, ObservableEmitter<Boolean> emitter,
            Runnable onAnswered) {
        // The answer carries nothing that is read: an answer without error means success.
        SdkSender.asynSendRequestNonWrap(command, request, new IGetDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (onAnswered != null) {
                    onAnswered.run();
                }
                emitter.onNext(data);
                emitter.onComplete();
            }

            @Override
            public void onError(ErrorResult err) {
                emitter.tryOnError(err);
            }
        }, bytes -> Boolean.TRUE);
    }
}
