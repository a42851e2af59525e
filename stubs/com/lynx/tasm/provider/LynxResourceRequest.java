package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine's request of an external resource. */
public class LynxResourceRequest<T> {
    private final String url;

    public LynxResourceRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
