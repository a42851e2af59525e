package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine's answer to a resource request. */
public class LynxResourceResponse<T> {
    private final T data;

    private LynxResourceResponse(T data) {
        this.data = data;
    }

    public static <T> LynxResourceResponse<T> success(T data) {
        return new LynxResourceResponse<>(data);
    }

    public T getData() {
        return data;
    }
}
