package com.ss.android.vc.net.request;

import com.norriren.framework.callback.Entity.ErrorResult;

/** Makes NetErrors from the SDK's errors and from messages of the app's own. */
public final class NetErrorFactory {
    public static final int UNKNOWN_CODE = -1;

    private NetErrorFactory() {
    }

    public static NetError create(ErrorResult result) {
        if (result == null) {
            return new NetError(UNKNOWN_CODE, "unknown error");
        }
        return new NetError(result.getErrorCode(), result.getErrorMsg(), result.getDisplayMsg());
    }

    public static NetError create(String message) {
        return new NetError(UNKNOWN_CODE, message);
    }
}
