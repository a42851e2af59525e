package com.ss.android.lark.biz.im.api.extension.message

/** The message list's multi-select state as its filters see it. */
interface MultiSelectContext {
    /** Whether multi-select may be used at all. */
    val isEnabled: Boolean
}
