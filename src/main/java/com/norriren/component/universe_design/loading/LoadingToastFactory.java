/*
 * Wraps the static loading-toast calls in a ToastHandle, with the context and text resource
 * captured when create is called. Nothing is shown until show is called.
 */
package com.norriren.component.universe_design.loading;

import android.content.Context;

import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.component.universe_design.toast.ToastHandle;

/** Makes the toast that shows while something loads. */
public final class LoadingToastFactory {
    private LoadingToastFactory() {
    }

    public static ToastHandle create(Context context, int textRes) {
        return new ToastHandle() {
            @Override
            public void show() {
                // Each show call passes the same captured context and text.
                LKUIToast.showLoading(context, textRes);
            }

            @Override
            public void cancel() {
                // cancelLoading takes no argument, so it is not tied to the toast this handle
                // showed.
                LKUIToast.cancelLoading();
            }
        };
    }
}
