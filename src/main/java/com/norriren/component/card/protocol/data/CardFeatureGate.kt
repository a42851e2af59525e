package com.norriren.component.card.protocol.data

import java.io.Serializable

/** The feature gates a card's template may read, by key. */
class CardFeatureGate(val fgs: Map<String, Boolean>?) : Serializable {
    companion object {
        @JvmStatic
        fun defaultInstance(): CardFeatureGate = CardFeatureGate(emptyMap())
    }
}
