package com.ss.android.lark.message.card

import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager

/** The message card module's settings: its feature gates. */
class MessageCardManager private constructor() {
    fun getFgValue(key: String): Boolean = FeatureGatingManager.getInstance().isEnable(key)

    companion object {
        private val INSTANCE = MessageCardManager()

        @JvmStatic
        fun getInstance(): MessageCardManager = INSTANCE
    }
}
