package com.ss.android.vc.net.request;

/** A failed request: the server's or the SDK's error code and message. */
public class NetError {
    private final int code;
    private final String message;
    private final String displayMessage;

    public NetError(int code, String message) {
        this(code, message, null);
    }

    public NetError(int code, String message, String displayMessage) {
        this.code = code;
        this.message = message;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The message meant for the user, when the server gave one. */
    public String getDisplayMessage() {
        return displayMessage;
    }

    /** Whether the error was already shown to the user (by the error handler's popup). */
    public boolean handled;

    /** What the server or the SDK gave with the error (its ErrorResult), when anything. */
    public Object resultData;

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public String errorMessage() {
        return "code=" + code + ", message=" + message;
    }

    @Override
    public String toString() {
        return "NetError{" + errorMessage() + "}";
    }
}
