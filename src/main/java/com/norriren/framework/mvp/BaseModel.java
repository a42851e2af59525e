package com.norriren.framework.mvp;

import com.norriren.framework.callback.CallbackManager;

/** A model whose callbacks end with it: destroying it cancels the ones still pending. */
public abstract class BaseModel implements IModel {
    protected final CallbackManager callbackManager = new CallbackManager();

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
        callbackManager.cancelCallbacks();
    }
}
