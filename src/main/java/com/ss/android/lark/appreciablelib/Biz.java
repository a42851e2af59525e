package com.ss.android.lark.appreciablelib;

/** The business an appreciable (user-perceived) operation belongs to. */
public enum Biz {
    Messenger,
    Mail
}
