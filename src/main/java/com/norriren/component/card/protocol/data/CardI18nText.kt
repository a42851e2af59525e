package com.norriren.component.card.protocol.data

import java.io.Serializable

/** Localized texts that a card's template shows, by key. */
class CardI18nText(val texts: Map<String, String>?) : Serializable {
    companion object {
        @JvmStatic
        fun defaultInstance(): CardI18nText = CardI18nText(emptyMap())
    }
}
