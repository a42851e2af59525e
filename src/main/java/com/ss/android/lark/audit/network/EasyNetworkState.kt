package com.ss.android.lark.audit.network

/** Whether the device is online, as the audit SDK follows it. */
enum class EasyNetworkState {
    UNKNOWN,
    UNAVAILABLE,
    AVAILABLE
}
