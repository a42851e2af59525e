/*
 * Adapts the request layer's error to the type the meeting's modules use, keeping the code, both
 * messages, the handled flag and the result data.
 */
package com.ss.android.vc.net.callback;

/** A failed request, as the meeting's modules see it. */
public class NetError extends com.ss.android.vc.net.request.NetError {
    public NetError(int code, String message) {
        super(code, message);
    }

    public NetError(int code, String message, String displayMessage) {
        super(code, message, displayMessage);
    }

    /**
     * A null or already converted error is returned as it is; any other one is copied into a new
     * instance.
     */
    static NetError from(com.ss.android.vc.net.request.NetError error) {
        if (error == null || error instanceof NetError) {
            return (NetError) error;
        }
        NetError converted = new NetError(error.getCode(), error.getMessage(), error.getDisplayMessage());
        converted.handled = error.handled;
        converted.resultData = error.resultData;
        return converted;
    }
}
