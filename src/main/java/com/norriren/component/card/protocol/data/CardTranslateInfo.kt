package com.norriren.component.card.protocol.data

import java.io.Serializable

/** How a card is translated: the language of its translation and whether both texts show. */
class CardTranslateInfo(
    val targetLanguage: String?,
    val displayRule: Int = 0
) : Serializable
