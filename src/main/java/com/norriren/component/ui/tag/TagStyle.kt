/*
 * Holds a tag's look as fixed values, filled in through the builder and read by
 * Tags.TextTag.applyStyle.
 */
package com.norriren.component.ui.tag

/** How a tag looks: its kind, text and colours (0 keeps the tag's own colour). */
class TagStyle private constructor(val tagType: Int, val text: CharSequence?, val textColor: Int, val backgroundColor: Int) {
    /**
     * Every field starts at 0 or null, which applyStyle treats as not set, so any part left unset
     * keeps the tag's current text or colour.
     */
    class Builder {
        private var tagType = 0
        private var text: CharSequence? = null
        private var textColor = 0
        private var backgroundColor = 0

        fun setTagType(tagType: Int) = apply { this.tagType = tagType }

        fun setText(text: CharSequence) = apply { this.text = text }

        fun setTextColor(color: Int) = apply { textColor = color }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun build() = TagStyle(tagType, text, textColor, backgroundColor)
    }
}
