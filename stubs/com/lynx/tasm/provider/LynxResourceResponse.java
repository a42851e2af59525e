package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine's answer to a resource request. */
public class LynxResourceResponse<T> {
    public static final int FAILED = -1;

    private final T data;
    private final Throwable error;

    private LynxResourceResponse(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> LynxResourceResponse<T> success(T data) {
        return new LynxResourceResponse<>(data, null);
    }

    /** A failed request: no data, the error that [code] stands for. */
    public static <T> LynxResourceResponse<T> failed(int code, Throwable error) {
        return new LynxResourceResponse<>(null, error);
    }

    public T getData() {
        return data;
    }
}
