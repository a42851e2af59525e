/*
 * Wraps data callbacks so that cancelCallbacks can silence every one still pending at once. Each
 * wrapper drops itself from the shared set when its result arrives, so the set holds only
 * outstanding requests.
 */
package com.norriren.framework.callback;

import com.norriren.framework.callback.Entity.ErrorResult;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the callbacks that a model hands out, so that it can cancel them all when it goes away:
 * a cancelled callback drops the results that come after.
 */
public class CallbackManager {
    private final Set<CancelableCallback<?>> callbacks = ConcurrentHashMap.newKeySet();

    private final class CancelableCallback<T> implements IGetDataCallback<T> {
        private final IGetDataCallback<T> callback;
        /**
         * Volatile so that a cancel made on one thread is seen by the thread that delivers the
         * result.
         */
        private volatile boolean cancelled;

        CancelableCallback(IGetDataCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            callbacks.remove(this);
            // A null inner callback is accepted; its result is then dropped.
            if (!cancelled && callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onError(ErrorResult err) {
            callbacks.remove(this);
            if (!cancelled && callback != null) {
                callback.onError(err);
            }
        }
    }

    public <T> IGetDataCallback<T> wrapAndAddGetDataCallback(IGetDataCallback<T> callback) {
        CancelableCallback<T> wrapped = new CancelableCallback<>(callback);
        callbacks.add(wrapped);
        return wrapped;
    }

    public void cancelCallbacks() {
        for (CancelableCallback<?> callback : callbacks) {
            // Flags are set before the set is cleared, so a result that arrives afterwards finds
            // its wrapper cancelled and is dropped.
            callback.cancelled = true;
        }
        callbacks.clear();
    }
}
