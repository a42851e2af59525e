/*
 * layout reads the element's "props" map into TextProps, appends each content piece to one
 * SpannableStringBuilder through append, and wraps the result in a StaticLayout at the given width
 * and text size. Clickable pieces get a ViewSpan, whose click reaches only the listeners of an
 * LKUILightTextView. The result is an EasterEggPlayer holding that layout and the parsed text
 * colour.
 */
package com.norriren.component.card.component.text

import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.norriren.component.card.component.LynxDataTransformer
import com.ss.android.lark.widget.light.LKUILightTextView

/**
 * Lays out a card text element from its "props" contents: plain text, mentions and links (which
 * click through the view's listeners), emoji keys, tags, list items and code blocks.
 */
class UniversalCardTextShadowNode : ShadowNode() {
    override fun layout(props: ReadableMap?, width: Int, textSize: Float): Any? {
        // With no "props" map, or one that cannot become TextProps, no layout is made and null is
        // returned.
        val map = props?.getMap("props") ?: return null
        val textProps = LynxDataTransformer.transform(map, TextProps::class.java) ?: return null
        val text = SpannableStringBuilder()
        textProps.contents?.forEach { append(text, it) }
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize }
        // A width of 0 or less is laid out as 1.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        // A missing colour, or one that Color.parseColor rejects (such as "blue1"), becomes 0
        // instead of throwing.
        val color = textProps.textColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: 0
        return EasterEggPlayer(color, layout)
    }

    private fun append(text: SpannableStringBuilder, content: ContentProps) {
        val start = text.length
        // Only the first non-null kind in this order is used, so a piece that has both a mention
        // and a link shows as a mention.
        when {
            content.atProps != null -> {
                val name = "@" + content.atProps.content
                text.append(name)
                // The span covers the "@name" just appended, and a click passes that text along
                // with the user id, or "" when the id is missing.
                text.setSpan(ViewSpan { view -> view.atSpanClickListener?.onAtClick(view, name, content.atProps.userId ?: "") }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            content.linkProps != null -> {
                // The Android URL wins over the general one; when the content is empty, the URL
                // itself is shown as the text.
                val url = content.linkProps.androidUrl ?: content.linkProps.url ?: ""
                text.append(content.linkProps.content.ifEmpty { url })
                text.setSpan(ViewSpan { view -> view.urlSpanClickListener?.onUrlClick(view, url) }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            content.emojProps != null -> text.append("[").append(content.emojProps.key ?: "").append("]")
            content.textTagProps != null -> text.append(content.textTagProps.content ?: "")
            // Each item is indented by two spaces per level and prefixed "N. " when ordered, or a
            // bullet otherwise; for example, level 1 with order 3 gives "  3. ". Nested pieces are
            // appended recursively, and each item ends with a newline.
            content.listProps != null -> content.listProps.forEach { item ->
                text.append("  ".repeat(item.level)).append(item.order?.let { "$it. " } ?: "• ")
                item.items.forEach { append(text, it) }
                text.append("\n")
            }
            content.codeBlockProps != null -> {
                val builder = StringBuilder()
                // parse fills builder with the code's text; a null info leaves the block shown but
                // not clickable.
                val info = CardCodeBlockProps.parse(content.codeBlockProps, builder)
                text.append(builder)
                if (info != null) {
                    text.setSpan(ViewSpan { view -> view.codeBlockSpanClickListener?.onCodeBlockClick(view, info) }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            content.plainTextProps != null -> text.append(content.plainTextProps.content)
        }
    }

    private class ViewSpan(private val onClick: (LKUILightTextView) -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Clicks on any other kind of view are ignored.
            if (widget is LKUILightTextView) onClick.invoke(widget)
        }
    }
}
