package com.ss.android.lark.widget.richtext

/** Makes rich text. */
object RichTextCreator {
    /** Rich text of one text element holding the text. */
    @JvmStatic
    fun fromPlainText(text: String): RichText {
        val element = RichTextElementCreator.createTextElement(text)
        val id = "0"
        val richText = RichText()
        richText.elementIds = mutableListOf(id)
        richText.elements = mutableMapOf(id to element)
        richText.innerText = text
        return richText
    }
}
