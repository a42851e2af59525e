package com.norriren.framework.callback;

/**
 * Receives an error of type E. IGetDataCallback fixes E to ErrorResult; this default does
 * nothing, so a raw implementation need not handle plain objects.
 */
public interface IErrorCallback<E> {
    default void onError(E err) {
    }
}
