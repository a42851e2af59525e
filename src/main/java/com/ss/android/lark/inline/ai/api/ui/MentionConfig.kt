package com.ss.android.lark.inline.ai.api.ui

import com.ss.android.lark.inline.ai.api.MentionType

/** Who the input may mention, and whether the built-in picker is used. */
class MentionConfig(val mentionType: MentionType = MentionType.DEFAULT, val useDefaultPanel: Boolean = false) {
    val type: MentionType get() = mentionType
}
