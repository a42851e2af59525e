package com.ss.android.lark.notification_api

/** The process a notice arrives in: the app's main process, or the push channel's process. */
enum class CurrentProcess {
    MAIN,
    WSCHANNEL
}
