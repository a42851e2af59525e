package com.ss.android.lark.mail.impl.callback;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;

/**
 * A request callback of the mail module: handleSuccess runs on the answering thread and
 * onMainSuccess then on the main thread; an error goes to handleError.
 */
public abstract class MailResultCallback<T> implements IGetDataCallback<T> {
    @Override
    public void onSuccess(T data) {
        handleSuccess(data);
        MailThreadUtils.runOnMainThread(() -> onMainSuccess(data));
    }

    @Override
    public void onError(ErrorResult err) {
        handleError(err);
    }

    public void handleSuccess(T data) {
    }

    public void onMainSuccess(T data) {
    }

    public void handleError(ErrorResult err) {
    }
}
