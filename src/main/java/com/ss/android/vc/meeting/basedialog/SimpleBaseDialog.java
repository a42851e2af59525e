/*
 * Wraps an AlertDialog that is built afresh on each show from the stored title and either a
 * content view or a message. The AlertDialog is kept only while it is in use; dismiss drops it.
 * The registered listener hears every dismissal, whether it comes from dismiss or from the user.
 */
package com.ss.android.vc.meeting.basedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * A plain meeting dialog over an activity: a title, and a message or a content view. The meeting's
 * dialog factories build their dialogs on it.
 */
public class SimpleBaseDialog implements BaseDialog2 {
    protected final Activity activity;
    private final CharSequence title;
    private final CharSequence message;
    private View contentView;
    private AlertDialog dialog;
    private Listener listener;

    public SimpleBaseDialog(Activity activity, CharSequence title, CharSequence message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void show() {
        // Does nothing for a missing or finishing activity, or while a dialog already shows, so
        // repeated calls do not stack dialogs.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        if (contentView != null) {
            // A view can have only one parent, so a content view kept from an earlier show is
            // detached before it is added again.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            builder.setView(contentView);
        } else if (message != null) {
            builder.setMessage(message);
        }
        dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            // The listener is read at dismissal time, so one set after show still hears it.
            if (listener != null) {
                listener.onDismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that isShowing reports false and the next show builds a new dialog.
            dialog = null;
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setOnDismissListener(Listener listener) {
        this.listener = listener;
    }
}
