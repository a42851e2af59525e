package com.norriren.component.card.protocol.data

import com.norriren.component.card.protocol.data.options.OptionUser
import com.ss.android.lark.widget.richtext.RichTextElement
import java.io.Serializable

/**
 * What a card's JSON refers to by id: its images, the users it mentions and the users that its
 * select options stand for.
 */
class CardAttachment(
    val images: Map<String, RichTextElement.ImageProperty>? = null,
    val atUsers: Map<String, OptionUser>? = null,
    val optionUsers: Map<String, OptionUser>? = null
) : Serializable
