package com.norriren.component.ui.toast;

import android.content.Context;

import com.norriren.component.universe_design.toast.UDToast;

/**
 * App-wide toasts that are switched off while the app is in the background, plus one long
 * loading toast that cancelLoading or a failure message takes away.
 */
public class LKUIToast {
    private static volatile boolean enabled = true;
    private static UDToast loadingToast;

    public static void enableToast() {
        enabled = true;
    }

    public static void disableToast() {
        enabled = false;
    }

    public static void show(Context context, CharSequence text) {
        if (enabled) {
            UDToast.show(context, text);
        }
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes));
    }

    public static synchronized void showLoading(Context context, int textRes) {
        cancelLoading();
        if (enabled) {
            loadingToast = UDToast.build(context).setText(context.getString(textRes)).setDuration(Long.MAX_VALUE).show();
        }
    }

    public static synchronized void cancelLoading() {
        if (loadingToast != null) {
            loadingToast.cancel();
            loadingToast = null;
        }
    }

    /** Ends the loading toast with the failure message. */
    public static void loadFail(Context context, int textRes) {
        cancelLoading();
        show(context, textRes);
    }
}
