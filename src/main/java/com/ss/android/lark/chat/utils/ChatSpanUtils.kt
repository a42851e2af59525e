package com.ss.android.lark.chat.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Builds the clickable texts of message footers. */
object ChatSpanUtils {
    /** What a tap on the urgent message tip opens. */
    interface ReadStateListener {
        fun onReadStateClick()

        fun onChatterClick(chatterId: String)
    }

    /**
     * The urgent message tip: [prefix], then the receivers' names (each opens its profile) as far
     * as they fit in [maxWidth], then how many confirmed out of all (opens the read state).
     */
    @JvmStatic
    fun buildDingTip(
        context: Context,
        prefix: SpannableStringBuilder,
        paint: TextPaint,
        maxWidth: Int,
        chatterNames: Map<String, String>,
        confirmedChatterIds: List<String>,
        listener: ReadStateListener,
        isSpecialScene: Boolean
    ): SpannableStringBuilder {
        val tip = SpannableStringBuilder(prefix)
        val count = " ${confirmedChatterIds.size}/${chatterNames.size}"
        var first = true
        for ((id, name) in chatterNames) {
            val text = if (first) name else ", $name"
            if (!first && paint.measureText(tip.toString() + text + count) > maxWidth) {
                tip.append("…")
                break
            }
            val start = tip.length
            tip.append(text)
            tip.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onChatterClick(id)

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, tip.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            first = false
        }
        val start = tip.length
        tip.append(count)
        tip.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onReadStateClick()
        }, start, tip.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        return tip
    }
}
