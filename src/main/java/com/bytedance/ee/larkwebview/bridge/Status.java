package com.bytedance.ee.larkwebview.bridge;

/** How a bridge call ended, as the page is told. */
public enum Status {
    SUCCESS(0),
    FAILED(1),
    NO_HANDLER(2),
    DISABLED(3);

    private final int code;

    Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
