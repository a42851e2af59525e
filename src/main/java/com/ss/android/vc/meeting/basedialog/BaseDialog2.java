package com.ss.android.vc.meeting.basedialog;

/** A meeting dialog that can be shown, dismissed and asked whether it shows. */
public interface BaseDialog2 {
    /** Told when the dialog has been dismissed. */
    interface Listener {
        default void onDismiss() {
            onDialogDismissed();
        }

        default void onDialogDismissed() {
        }
    }

    interface OnDismissListener {
        void onDismiss();
    }

    void show();

    default void show(long requestTime) {
        show();
    }

    default void showDelayed(long delayMillis) {
        show();
    }

    void dismiss();

    boolean isShowing();

    default boolean isSelected() {
        return isShowing();
    }

    default void setOnDismissListener(Listener listener) {
    }

    default void setOnDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener == null ? null : new Listener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    default void setCallback(Listener listener) {
        setOnDismissListener(listener);
    }

    default void onPopupStateChanged(boolean isShow) {
    }

    /** When the request to show the dialog was made, for the show statistics. */
    default void setStartTime(long startTime) {
    }

    default boolean onBackPressed() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }
}
