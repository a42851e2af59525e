package com.ss.android.lark.biz.im.api.message.myai

import com.bytedance.lark.pb.im.v1.AIRoundInfo

/** What a My AI chat page lets its message cells do with the answers: regenerate the last round. */
interface AIMessageActionApi {
    /** Told the content of the answer whose regenerate button is tapped. */
    val onRegenerate: ((Any?) -> Unit)?

    /** Told when a regenerate request has been taken by the server. */
    val onRegenerateFinished: ((Boolean) -> Unit)?

    /** The round that a regenerate asks for again. */
    val roundInfoProvider: () -> AIRoundInfo

    fun isRegenerating(): Boolean

    fun setRegenerating(regenerating: Boolean)
}
