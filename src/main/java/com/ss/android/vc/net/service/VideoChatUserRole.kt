package com.ss.android.vc.net.service

/** The local user's part in a call. */
enum class VideoChatUserRole {
    UNKNOWN, SINGLE_CALLER, SINGLE_CALLEE, MULTI
}
