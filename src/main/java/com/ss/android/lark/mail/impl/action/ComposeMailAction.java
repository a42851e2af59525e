package com.ss.android.lark.mail.impl.action;

/**
 * What the compose page was opened to do (a new mail, a reply, a forward, a draft), under the id
 * that its start-up data is kept by.
 */
public class ComposeMailAction {
    private final String actionId;

    public ComposeMailAction(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    /** Whether the editor may take the faster start for this action. */
    public boolean supportsOptimize() {
        return true;
    }
}
