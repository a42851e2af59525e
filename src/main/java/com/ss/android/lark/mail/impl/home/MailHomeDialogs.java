package com.ss.android.lark.mail.impl.home;

import android.content.Context;
import android.content.DialogInterface;

import com.norriren.component.universe_design.dialog.UDDialogBuilder;
import com.ss.android.lark.jxlh.R;

/**
 * The confirmation dialogs of the mail home.
 */
public final class MailHomeDialogs {
    private MailHomeDialogs() {
    }

    /** Asks before deleting for good; the listener runs on confirmation. */
    public static void showDeletePermanentlyDialog(Context context, DialogInterface.OnClickListener listener) {
        new UDDialogBuilder(context)
                .title(R.string.Mail_DeletePermanently_Title)
                .message(R.string.Mail_DeletePermanently_Desc)
                .addActionButton(R.id.ud_dialog_btn_secondary, R.string.Mail_Common_Cancel, null)
                .addActionButton(R.id.ud_dialog_btn_primary, R.string.Mail_DeletePermanently_Confirm, listener)
                .show();
    }

    /** Asks before deleting the shown mail for good; the listener runs on confirmation. */
    public static void showDeleteForeverDialog(Context context, DialogInterface.OnClickListener listener) {
        showDeletePermanentlyDialog(context, listener);
    }
}
