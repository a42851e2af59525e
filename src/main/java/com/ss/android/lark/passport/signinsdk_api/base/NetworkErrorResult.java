package com.ss.android.lark.passport.signinsdk_api.base;

/**
 * A failed passport request: the error code and message for the user, and the server's code and
 * debug message when it gave them.
 */
public class NetworkErrorResult {
    private final int errorCode;
    private final String errorMessage;
    private final int code;
    private final String debugMsg;

    public NetworkErrorResult(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, errorCode, errorMessage);
    }

    public NetworkErrorResult(int errorCode, String errorMessage, int code, String debugMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.code = code;
        this.debugMsg = debugMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getCode() {
        return code;
    }

    /** The server's business code of the failure. */
    public int getBizCode() {
        return code;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    @Override
    public String toString() {
        return "NetworkErrorResult{errorCode=" + errorCode + ", errorMessage=" + errorMessage
                + ", code=" + code + ", debugMsg=" + debugMsg + "}";
    }
}
