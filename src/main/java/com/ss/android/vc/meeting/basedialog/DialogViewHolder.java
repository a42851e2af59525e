/*
 * Lets a dialog's content supply its view and hear dismiss and destroy; createView falls back to
 * getView, which gives null.
 */
package com.ss.android.vc.meeting.basedialog;

import android.view.View;

/** The views of one dialog's content. */
public interface DialogViewHolder {
    default View createView() {
        return getView();
    }

    default View getView() {
        return null;
    }

    default void onDismiss() {
    }

    default void onDestroy() {
    }
}
