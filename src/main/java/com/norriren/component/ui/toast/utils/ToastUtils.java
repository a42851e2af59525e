package com.norriren.component.ui.toast.utils;

import com.norriren.component.universe_design.toast.UDToast;

/** Toast helpers. */
public class ToastUtils {
    /** Ends the loading toast that is shown, if any. */
    public static void hideToast() {
        UDToast.hideLoading();
    }
}
