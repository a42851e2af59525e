package com.ss.android.lark.auditsdk;

import android.content.Context;
import android.content.DialogInterface;

import com.norriren.component.universe_design.dialog.UDDialogBuilder;
import com.ss.android.lark.jxlh.R;

/**
 * The audit SDK the app runs with: its level, type, name and flags, as the security module sets
 * them when it starts (all 0 and empty until then).
 */
public class AuditSdk {
    private static final AuditSdk INSTANCE = new AuditSdk();

    private volatile int level;
    private volatile int type;
    private volatile String name = "";
    private volatile int flag;

    public static AuditSdk getInstance() {
        return INSTANCE;
    }

    public void init(int level, int type, String name, int flag) {
        this.level = level;
        this.type = type;
        this.name = name;
        this.flag = flag;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    /** Tells the user why an action was stopped by the audit; the listener hears the dialog close. */
    public void showDialog(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        new UDDialogBuilder(context)
                .message(message)
                .onDismissListener(onDismissListener)
                .addActionButton(R.id.ud_dialog_btn_primary, R.string.chat_dialog_ok, null)
                .show();
    }
}
