/*
 * Gathers the title, report option, thread ids and kind of sender through chained setters; show
 * then builds a UDDialog from them and passes the user's choice to the listener when Confirm is
 * tapped. The report box state lives in reportChecked, which show resets and the box listener
 * updates. Cancel has no listener, so nothing is told of it.
 */
package com.ss.android.lark.mail.impl.view.dialog;

import android.content.Context;

import com.norriren.component.universe_design.dialog.UDDialogBuilder;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to confirm marking threads as spam; with report enabled it offers a check box to
 * report the senders too (checked by default for external senders).
 */
public class MarkSpamDialog {
    /** Told of the confirmation, with whether the report box is checked. */
    public interface OnConfirmListener {
        void onConfirm(boolean isSelected);
    }

    private CharSequence title;
    private boolean reportEnabled;
    private String label;
    private List<String> threadIds = new ArrayList<>();
    private boolean external;
    private OnConfirmListener listener;
    private boolean reportChecked;

    public MarkSpamDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MarkSpamDialog enableReport() {
        this.reportEnabled = true;
        return this;
    }

    public MarkSpamDialog setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public MarkSpamDialog setThreadIds(List<String> threadIds, boolean external) {
        // A null list is stored as an empty one, so getThreadIds never returns null; a given list
        // is kept as it is, not copied.
        this.threadIds = threadIds == null ? new ArrayList<>() : threadIds;
        this.external = external;
        return this;
    }

    public List<String> getThreadIds() {
        return threadIds;
    }

    public MarkSpamDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context) {
        // Reset on each show, so the box starts checked only when reporting is on and the senders
        // are external: enabled and external gives true, enabled but internal gives false.
        reportChecked = reportEnabled && external;
        UDDialogBuilder builder = new UDDialogBuilder(context)
                .title(title)
                .message(R.string.Mail_MarkSpam_Desc);
        if (reportEnabled) {
            builder.checkBoxText(context.getString(R.string.Mail_MarkSpam_ReportSender))
                    .checkBoxChecked(reportChecked)
                    .checkBoxListener((box, checked) -> reportChecked = checked);
        }
        builder.addActionButton(R.id.ud_dialog_btn_secondary, R.string.Mail_Common_Cancel, null)
                .addActionButton(R.id.ud_dialog_btn_primary, R.string.Mail_Common_Confirm, (dialog, which) -> {
                    if (listener != null) {
                        // Passes true only when the box was shown and is checked at the moment
                        // Confirm is tapped.
                        listener.onConfirm(reportEnabled && reportChecked);
                    }
                })
                .show();
    }
}
