package com.ss.android.lark.mail.impl.service.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * Loads one kind of mail data from the SDK and keeps the last result. A load tells its callback
 * when it starts, then the data (through onSuccess and onChange) or the error.
 */
public abstract class AbsDataManager<T> {
    /** Told of one load. */
    public abstract static class LoadCallback<T> {
        public void onStart() {
        }

        public void onSuccess(T data) {
        }

        public void onChange(T data) {
        }

        public void onError(ErrorResult errorResult) {
        }
    }

    /** Told of one reload. */
    public interface DataListener<T> {
        void onStart();

        void onSuccess(T data);

        void onError(ErrorResult errorResult);
    }

    private volatile T data;
    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    public T getData() {
        return data;
    }

    /** The data of each load, as it arrives. */
    public LiveData<T> getLiveData() {
        return liveData;
    }

    protected abstract void request(LoadCallback<T> callback);

    /** Loads the data again and keeps it. */
    public void load(LoadCallback<T> callback) {
        if (callback != null) {
            callback.onStart();
        }
        request(new LoadCallback<T>() {
            @Override
            public void onSuccess(T result) {
                data = result;
                liveData.postValue(result);
                if (callback != null) {
                    callback.onSuccess(result);
                    callback.onChange(result);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    public void reload(DataListener<T> listener) {
        load(listener == null ? null : new LoadCallback<T>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(T result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                listener.onError(errorResult);
            }
        });
    }
}
