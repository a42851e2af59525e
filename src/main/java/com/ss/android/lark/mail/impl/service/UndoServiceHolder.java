package com.ss.android.lark.mail.impl.service;

import android.text.TextUtils;

import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2;
import com.ss.android.lark.mail.impl.view.undo.DeleteUndoProcess;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the deletes that wait for their undo time: each shows its tip and is committed when the
 * time is up, unless the user undoes it first.
 */
public final class UndoServiceHolder {
    /** How long a delete can be undone. */
    public static final long UNDO_TIME_MILLIS = 3000L;

    private static final UndoServiceHolder INSTANCE = new UndoServiceHolder();

    private final Map<String, DeleteUndoProcess> processes = new ConcurrentHashMap<>();

    private UndoServiceHolder() {
    }

    public static UndoServiceHolder getInstance() {
        return INSTANCE;
    }

    public void addUndoProcess(DeleteUndoProcess process) {
        processes.put(process.getUndoKey(), process);
        if (!TextUtils.isEmpty(process.getTip())) {
            new MailToastV2.Builder().success().text(process.getTip()).show();
        }
        MailThreadUtils.postDelayed(() -> {
            if (processes.remove(process.getUndoKey()) != null) {
                process.commit();
            }
        }, UNDO_TIME_MILLIS);
    }

    /** Undoes the waiting delete of the key; false when its time is already up. */
    public boolean undo(String undoKey) {
        DeleteUndoProcess process = processes.remove(undoKey);
        if (process == null) {
            return false;
        }
        process.cancel();
        return true;
    }
}
