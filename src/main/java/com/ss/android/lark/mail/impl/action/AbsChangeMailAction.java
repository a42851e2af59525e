package com.ss.android.lark.mail.impl.action;

import com.ss.android.lark.mail.impl.entity.MailThread;

/**
 * A user action that changes mail (moves, reads, deletes). Shown lists are told of it through
 * MailActionService and update each affected thread as its operation says.
 */
public abstract class AbsChangeMailAction {
    /** How a shown thread list changes for one thread of the action. */
    public enum OP {
        NONE,
        UPDATE,
        DELETE,
        INSERT,
        DELETE_AND_INSERT
    }

    /** The list change for a thread shown in the given label. */
    public OP getOperation(MailThread item, String labelId) {
        return OP.UPDATE;
    }

    public abstract void execute();
}
