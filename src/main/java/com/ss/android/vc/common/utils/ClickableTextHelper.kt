/*
 * Builds text that ends in a tappable action span, whose color and whether it reacts to taps
 * follow a disabled flag fixed when the span is made.
 */
package com.ss.android.vc.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener

object ClickableTextHelper {
    /** The text, followed by the action text as a link; the link is disabled while disabled is true. */
    @JvmStatic
    fun buildClickableText(text: String?, actionText: String?, disabled: Boolean, listener: OnSingleClickListener): CharSequence {
        // A null text starts as empty; with no action text, the plain text comes back with no
        // span.
        val builder = SpannableStringBuilder(text ?: "")
        if (actionText.isNullOrEmpty()) return builder
        builder.append(" ")
        // Example: text "Meeting ended" plus the space gives length 14, so action "Rejoin" is
        // spanned from 14 to 20.
        val start = builder.length
        builder.append(actionText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A disabled span still receives the tap but does not call the listener.
                if (!disabled) listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Disabled links take the disabled text color and enabled ones the primary color;
                // neither is underlined.
                ds.color = ViewUtils.getColor(if (disabled) R.color.text_disable else R.color.primary_content_default)
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
