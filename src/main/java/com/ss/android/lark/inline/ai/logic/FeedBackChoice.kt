package com.ss.android.lark.inline.ai.logic

/** What the user said about an answer. */
enum class FeedBackChoice {
    Unselected,
    Like,
    Unlike
}
