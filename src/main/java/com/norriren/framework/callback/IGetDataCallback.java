package com.norriren.framework.callback;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * Receives the outcome of an asynchronous data request: the data, or the error.
 */
public interface IGetDataCallback<T> extends IErrorCallback<ErrorResult> {
    @Override
    void onError(ErrorResult err);

    void onSuccess(T data);
}
