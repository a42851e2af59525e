/*
 * Holds one shared list of the meeting dialogs that show. Callers register and unregister each
 * dialog, and clearAll dismisses them all and empties the list. Every touch of the list is made
 * under the instance's lock.
 */
package com.ss.android.vc.meeting.basedialog;

import java.util.ArrayList;
import java.util.List;

/** The meeting dialogs that show, so a leaving page can close them all. */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private final List<BaseDialog2> dialogs = new ArrayList<>();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog that is already listed is not added again, so clearAll dismisses it only once.
     */
    public synchronized void addDialog(BaseDialog2 dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public synchronized void removeDialog(BaseDialog2 dialog) {
        dialogs.remove(dialog);
    }

    public synchronized List<BaseDialog2> getDialogs() {
        return new ArrayList<>(dialogs);
    }

    /** Dismisses every dialog that shows. */
    public void clearAll() {
        // Loops over a copy and calls dismiss outside the lock, so the list can change during the
        // dismiss calls without breaking the loop.
        for (BaseDialog2 dialog : getDialogs()) {
            dialog.dismiss();
        }
        synchronized (this) {
            dialogs.clear();
        }
    }
}
