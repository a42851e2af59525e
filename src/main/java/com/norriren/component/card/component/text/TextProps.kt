package com.norriren.component.card.component.text

/**
 * The "props" of a card text element: its contents, padding (dp), colours, alignment ("left",
 * "center", "right", joined by "|"), whether its mentions and links are clickable, and whether it
 * is a translation.
 */
data class TextProps(
    val contents: List<ContentProps>? = null,
    val paddingLeft: Int? = null,
    val paddingTop: Int? = null,
    val paddingRight: Int? = null,
    val paddingBottom: Int? = null,
    val bgColor: String? = null,
    val textColor: String? = null,
    val align: String? = null,
    val atClickable: Boolean? = null,
    val linkClickable: Boolean? = null,
    val isTranslateElement: Boolean? = null
)
