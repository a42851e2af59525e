package com.bytedance.ee.bear.facade.common.widget;

import android.content.Context;

import com.norriren.component.universe_design.toast.UDToast;

/**
 * The documents' toasts: a success or failure text, shown through the design system's toast.
 * The duration argument is kept for the callers; the design toast uses its own.
 */
public final class Toast {
    private Toast() {
    }

    public static void showSuccessText(Context context, CharSequence text, int duration) {
        UDToast.show(context, text);
    }

    public static void showFailureText(Context context, CharSequence text, int duration) {
        UDToast.show(context, text);
    }
}
