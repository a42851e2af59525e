/*
 * Logs each action and runs it at once on the caller's thread; MailActionService.submit hands
 * every submitted action here.
 */
package com.ss.android.lark.mail.impl.service;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction;

/**
 * Runs the user's mail actions.
 */
public final class MailActionManager {
    private static final MailActionManager INSTANCE = new MailActionManager();

    private MailActionManager() {
    }

    public static MailActionManager getInstance() {
        return INSTANCE;
    }

    public void execute(AbsChangeMailAction action) {
        Log.i("MailActionManager", "execute " + action);
        action.execute();
    }
}
