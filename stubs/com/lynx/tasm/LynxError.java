package com.lynx.tasm;

/** Stand-in for the Lynx engine's error: a() its code, b() its message. */
public class LynxError {
    private final int code;
    private final String message;

    public LynxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
