package com.ss.android.lark.widget.light.processor

import android.content.Context
import com.ss.android.lark.widget.light.SpanParams
import com.ss.android.lark.widget.linked_emojicon.EmojiconSpanBuilder
import com.ss.android.lark.widget.span.SpanInfo

/** Appends one kind of span info to the text being built. */
interface SpanProcessor<T : SpanInfo> {
    fun process(context: Context, spanBuilder: EmojiconSpanBuilder, spanInfo: T, params: SpanParams)
}
