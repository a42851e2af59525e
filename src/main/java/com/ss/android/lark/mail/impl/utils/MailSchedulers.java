package com.ss.android.lark.mail.impl.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The schedulers the mail module observes its streams on.
 */
public final class MailSchedulers {
    private MailSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
