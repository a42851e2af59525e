package com.ss.android.lark.passportc.api;

/**
 * Why a user is brought online: the fast path at app start, or a switch to another user.
 */
public enum Scene {
    FAST_ONLINE,
    SWITCH_ONLINE
}
