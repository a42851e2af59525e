/*
 * Sets a view's padding by handing all four sides unchanged to PaddingUtils.
 */
package com.norriren.framework.utils;

import android.view.View;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        PaddingUtils.setPadding(view, left, top, right, bottom);
    }
}
