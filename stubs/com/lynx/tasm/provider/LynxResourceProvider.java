package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine's loader of external resources (such as JS) that a page asks for. */
public abstract class LynxResourceProvider<T, K> {
    public abstract void request(LynxResourceRequest<T> request, LynxResourceCallback<K> callback);
}
