/*
 * Sets all four paddings of a view in one call, in pixels, by passing them straight to
 * View.setPadding.
 */
package com.norriren.framework.utils;

import android.view.View;

/** Sets views' padding. */
public final class PaddingUtils {
    private PaddingUtils() {
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
