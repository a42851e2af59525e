/*
 * Runs submitted actions through MailActionManager and keeps the listeners told of changed mail.
 * submit only runs the action; listeners hear of it only when notifyActionChange is called.
 */
package com.ss.android.lark.mail.impl.service;

import com.ss.android.lark.mail.impl.action.AbsChangeMailAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes mail actions to run, and tells the shown lists of each action that has changed mail.
 */
public final class MailActionService {
    /** Told of an action that changed mail. */
    public interface ActionChangeListener {
        void onMailActionChange(AbsChangeMailAction action);
    }

    private static final MailActionService INSTANCE = new MailActionService();

    /**
     * The copy-on-write list lets a listener remove itself during notifyActionChange, because the
     * loop walks a snapshot.
     */
    private final List<ActionChangeListener> listeners = new CopyOnWriteArrayList<>();

    private MailActionService() {
    }

    public static MailActionService getInstance() {
        return INSTANCE;
    }

    public void submit(AbsChangeMailAction action) {
        MailActionManager.getInstance().execute(action);
    }

    public void addListener(ActionChangeListener listener) {
        // The contains check keeps a listener from being added twice, so it is told once per
        // action.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActionChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyActionChange(AbsChangeMailAction action) {
        for (ActionChangeListener listener : listeners) {
            listener.onMailActionChange(action);
        }
    }
}
