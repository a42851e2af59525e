package com.ss.android.lark.mm.module.detail.summary.model

/** How a summary line is shown: as text, or as a to-do with a check box. */
enum class ContentType {
    Text,
    Checkbox
}
