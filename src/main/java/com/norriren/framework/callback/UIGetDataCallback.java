package com.norriren.framework.callback;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * A data callback whose results are delivered on the main thread: to the wrapped callback, or to
 * onSuccessed / onErrored when a subclass overrides them.
 */
public class UIGetDataCallback<T> implements IGetDataCallback<T> {
    private final IGetDataCallback<T> delegate;

    public UIGetDataCallback() {
        this(null);
    }

    public UIGetDataCallback(IGetDataCallback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(ErrorResult err) {
        UICallbackExecutor.execute(() -> onErrored(err));
    }

    @Override
    public void onSuccess(T data) {
        UICallbackExecutor.execute(() -> onSuccessed(data));
    }

    public void onErrored(ErrorResult err) {
        if (delegate != null) {
            delegate.onError(err);
        }
    }

    public void onSuccessed(T data) {
        if (delegate != null) {
            delegate.onSuccess(data);
        }
    }
}
