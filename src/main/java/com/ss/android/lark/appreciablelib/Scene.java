package com.ss.android.lark.appreciablelib;

/** The page an appreciable (user-perceived) operation runs in. */
public enum Scene {
    Chat,
    Thread,
    MailRead
}
