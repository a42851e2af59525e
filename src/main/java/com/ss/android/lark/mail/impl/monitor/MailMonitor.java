package com.ss.android.lark.mail.impl.monitor;

/**
 * Where the user entered mail from, for the open-mail figures.
 */
public final class MailMonitor {
    /** An entry into mail. */
    public enum Entrance {
        HOME,
        NOTIFICATION,
        FEED,
        SEARCH
    }

    private static final MailMonitor INSTANCE = new MailMonitor();

    private volatile Entrance entrance = Entrance.HOME;

    private MailMonitor() {
    }

    public static MailMonitor getInstance() {
        return INSTANCE;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }

    public Entrance getEntrance() {
        return entrance;
    }
}
