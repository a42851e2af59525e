package com.ss.android.lark.mail.impl.service.push;

import com.bytedance.lark.pb.basic.v1.Command;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;

import java.io.IOException;

/**
 * Handles the pushes of one command: each push is decoded with the processor's adapter and handed
 * to handle (by default, onPush), on the main thread unless the processor says otherwise. A
 * processor that is not critical is handled off the push thread; a local-only one takes no push
 * from the server pipe.
 */
public abstract class BasePushProcessor<T> {
    private static final String TAG = "BasePushProcessor";

    public abstract Command getCommand();

    public abstract ProtoAdapter<T> getAdapter();

    public void handle(T response) {
        onPush(response);
    }

    public void onPush(T response) {
    }

    public boolean handleOnMainThread() {
        return true;
    }

    public boolean isLocalOnly() {
        return false;
    }

    public boolean isCritical() {
        return true;
    }

    /** Decodes one push and hands it on. */
    public void dispatch(byte[] data, boolean fromServerPipe) {
        if (isLocalOnly() && fromServerPipe) {
            return;
        }
        T response;
        try {
            response = getAdapter().decode(data);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot decode the push of " + getCommand(), e);
            return;
        }
        Runnable work = () -> handle(response);
        if (handleOnMainThread()) {
            MailThreadUtils.runOnMainThread(work);
        } else if (!isCritical()) {
            MailThreadUtils.runAsync(work);
        } else {
            work.run();
        }
    }
}
