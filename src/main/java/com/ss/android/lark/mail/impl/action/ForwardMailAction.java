package com.ss.android.lark.mail.impl.action;

/**
 * The compose page opened to forward a mail.
 */
public class ForwardMailAction extends ComposeMailAction {
    public ForwardMailAction(String actionId) {
        super(actionId);
    }
}
