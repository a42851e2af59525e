package com.ss.android.lark.mail.impl.view.undo;

import com.ss.android.lark.mail.impl.action.ChangeMailAction;

/**
 * A delete that waits for its undo time: committing it runs the action kept under its key,
 * cancelling it drops that action.
 */
public class DeleteUndoProcess {
    private final String undoKey;
    private final String tip;

    public DeleteUndoProcess(String undoKey, String tip) {
        this.undoKey = undoKey;
        this.tip = tip;
    }

    public String getUndoKey() {
        return undoKey;
    }

    public String getTip() {
        return tip;
    }

    public void commit() {
        ChangeMailAction.commit(undoKey);
    }

    public void cancel() {
        ChangeMailAction.cancel(undoKey);
    }
}
