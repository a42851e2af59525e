package com.ss.android.lark.mail.impl.action;

/**
 * The compose page opened on a saved draft.
 */
public class DraftMailAction extends ComposeMailAction {
    public DraftMailAction(String actionId) {
        super(actionId);
    }
}
