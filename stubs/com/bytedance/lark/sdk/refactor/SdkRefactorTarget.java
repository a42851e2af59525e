package com.bytedance.lark.sdk.refactor;

import com.bytedance.lark.pb.device.v1.SetDeviceRequest;

import io.reactivex.Observable;

/**
 * Stand-in for the Rust SDK's reactive device API (the maker's own native library), as the app
 * component binds it: telling the SDK who the device is. The stream emits true once the SDK has
 * answered, false when it failed.
 */
public interface SdkRefactorTarget {
    Observable<Boolean> setDevice(SetDeviceRequest.Builder request);
}
