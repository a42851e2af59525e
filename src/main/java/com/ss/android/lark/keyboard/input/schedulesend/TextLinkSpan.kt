/*
 * An abstract clickable span whose subclasses supply the click action; it colors its text by
 * resolving the given color, or the hover color, through ThemeColors with the stored context.
 */
package com.ss.android.lark.keyboard.input.schedulesend

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R

abstract class TextLinkSpan(private val context: Context, private val color: Int = 0) : ClickableSpan() {

    /**
     * A resource id rather than a color value; it becomes a color only through
     * ThemeColors.resolveColor.
     */
    private val hoverColor: Int = R.color.text_link_hover

    fun getContext(): Context {
        return context
    }

    /**
     * Super is not called, so ClickableSpan's default underline and link color are not applied.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        // When PatchProxy reports the call as supported, the method returns before setting any
        // color.
        if (PatchProxy.proxy(arrayOf<Any?>(textPaint), this, changeQuickRedirect, false, 217800).isSupported) {
            return
        }

        // A color of 0 means none was given, so the link hover color is used.
        textPaint.setColor(ThemeColors.resolveColor(if (color == 0) hoverColor else color, context));
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(99701)
        }
    }
}
