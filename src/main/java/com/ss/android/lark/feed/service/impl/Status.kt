package com.ss.android.lark.feed.service.impl

/** The server's loading of feed cards, as its push reports it. */
enum class Status(val value: Int) {
    UNKNOWN(0), START(1), FINISHED(2);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): Status = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
