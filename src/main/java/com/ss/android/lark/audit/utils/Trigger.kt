package com.ss.android.lark.audit.utils

/** Why permission data is pulled. */
enum class Trigger {
    INIT,
    NO_RESPONSE,
    NETWORK,
    ACTIVE,
    RETRY,
    OTHER
}
