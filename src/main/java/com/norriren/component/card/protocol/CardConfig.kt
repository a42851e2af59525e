package com.norriren.component.card.protocol

import com.norriren.component.card.protocol.data.CardFeatureGate
import com.norriren.component.card.protocol.data.CardI18nText
import com.norriren.component.card.protocol.data.CardSettings

/**
 * A null maxWidth is passed on unchanged to the container's render.
 */
data class CardConfig(
    val maxWidth: Int? = null,
    val settings: CardSettings = CardSettings.defaultInstance(),
    val fg: CardFeatureGate = CardFeatureGate.defaultInstance(),
    val i18nText: CardI18nText = CardI18nText.defaultInstance()
) {
    companion object {
        /** The config of a card shown at the given width (px), with default settings. */
        @JvmStatic
        fun fromWidth(width: Int): CardConfig = CardConfig(maxWidth = width)
    }
}
