package com.ss.android.lark.passportc.api;

/**
 * Why a user is brought online or offline: the fast path at app start, a switch to another user,
 * a sign-in, or a sign-out.
 */
public enum Scene {
    FAST_ONLINE,
    SWITCH_ONLINE,
    LOGIN,
    LOGOUT
}
