package com.bytedance.lark.sdk.refactor;

import com.bytedance.lark.pb.tool.v1.MakeUserOfflineRequest;
import com.bytedance.lark.pb.tool.v1.MakeUserOnlineRequest;

import io.reactivex.Observable;

/**
 * Stand-in for the Rust SDK's (the maker's own native library) reactive API, as the app
 * component binds it: bringing the current user online and offline. Each stream emits true once
 * the SDK has answered, or an error.
 */
public interface IRustSDK {
    Observable<Boolean> makeUserOnline(MakeUserOnlineRequest.Builder request);

    Observable<Boolean> makeUserOffline(MakeUserOfflineRequest.Builder request);
}
