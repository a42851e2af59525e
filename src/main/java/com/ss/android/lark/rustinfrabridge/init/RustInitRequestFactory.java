package com.ss.android.lark.rustinfrabridge.init;

import android.content.Context;
import android.os.Build;

import com.bytedance.lark.pb.basic.v1.InitSDKRequest;

/**
 * Builds the request that starts the Rust SDK, with this device's client info.
 */
public final class RustInitRequestFactory {
    private RustInitRequestFactory() {
    }

    /** The platform, OS version and model of this device. */
    public static String getClientInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    public static InitSDKRequest.Builder createBuilder(Context context) {
        return new InitSDKRequest.Builder().clientInfo(getClientInfo()).enabled(true);
    }

    public static InitSDKRequest create() {
        return new InitSDKRequest.Builder().clientInfo(getClientInfo()).enabled(true).build();
    }
}
