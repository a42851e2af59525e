package com.norriren.component.card.action

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/** Ties the URLs that cards open to the card that opened them, through a trigger code. */
class CardActionHelper {
    /** The URL with the trigger code as its "lk_trigger_code" query parameter. */
    fun appendTriggerCode(url: String, triggerCode: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("lk_trigger_code", triggerCode).build().toString()

    /** Remembers which card the trigger code was made for. */
    fun saveTriggerCode(triggerCode: String, cardId: String) {
        cardIdsByTriggerCode[triggerCode] = cardId
    }

    companion object {
        private val cardIdsByTriggerCode = ConcurrentHashMap<String, String>()
    }
}
