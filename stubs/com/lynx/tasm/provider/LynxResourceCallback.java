package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine's receiver of a loaded resource. */
public abstract class LynxResourceCallback<T> {
    public abstract void onResponse(LynxResourceResponse<T> response);
}
