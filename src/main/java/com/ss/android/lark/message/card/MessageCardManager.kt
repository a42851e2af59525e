package com.ss.android.lark.message.card

import android.text.format.DateFormat
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper
import java.util.Locale

/** The message card module's settings: its feature gates, the widths of cards, the user's locale and clock. */
class MessageCardManager private constructor() {
    fun getFgValue(key: String): Boolean = FeatureGatingManager.getInstance().isEnable(key)

    fun getFgValue(key: String, defaultValue: Boolean): Boolean = FeatureGatingManager.getInstance().isEnable(key, defaultValue)

    private fun screenWidth(): Int = LarkContext.getApplication().resources.displayMetrics.widthPixels

    /** A card in a chat leaves room for the avatar and margins; elsewhere only the margins. */
    fun getLynxCardMessageWidth(isChat: Boolean): Int = screenWidth() - UIHelper.dp2px(if (isChat) 88f else 32f)

    fun getThreadLynxCardMessageWidth(fromQuote: Boolean): Int = screenWidth() - UIHelper.dp2px(if (fromQuote) 64f else 32f)

    fun getThreadDetailLynxCardMessageWidth(fromQuote: Boolean): Int = screenWidth() - UIHelper.dp2px(if (fromQuote) 64f else 32f)

    fun getChatThreadLynxCardMessageWidth(): Int = screenWidth() - UIHelper.dp2px(104f)

    fun getLanguageSetting(): Locale = Locale.getDefault()

    fun is12HourClock(): Boolean = !DateFormat.is24HourFormat(LarkContext.getApplication())

    companion object {
        private val INSTANCE = MessageCardManager()

        @JvmStatic
        fun getInstance(): MessageCardManager = INSTANCE
    }
}
