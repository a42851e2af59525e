package com.ss.android.lark.widget.richtext

/** Rich text helpers. */
object RichTextUtils {
    /** Whether the rich text holds no element, or is null. */
    @JvmStatic
    fun isEmpty(richText: RichText?): Boolean = richText == null || richText.elementIds.isNullOrEmpty()

    /** The rich text as the plain text it holds, its elements' texts in order. */
    @JvmStatic
    fun convert(richText: RichText?): String {
        if (richText == null) return ""
        richText.innerText?.let { if (it.isNotEmpty()) return it }
        val elements = richText.elements ?: return ""
        return richText.elementIds.orEmpty().joinToString("") { id ->
            when (val property = elements[id]?.property) {
                is RichTextElement.TextProperty -> property.content ?: ""
                is RichTextElement.AtProperty -> property.content ?: ""
                is RichTextElement.AnchorProperty -> property.content ?: ""
                is RichTextElement.ParagraphProperty -> "\n"
                else -> ""
            }
        }
    }
}
