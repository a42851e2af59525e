package com.norriren.component.universe_design.toast;

/**
 * A toast that has been made and can be shown, then cancelled.
 */
public interface ToastHandle {
    void show();

    void cancel();
}
