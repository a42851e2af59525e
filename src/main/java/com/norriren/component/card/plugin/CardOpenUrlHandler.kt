/*
 * openUrl drops null or intercepted URLs with an error log. Otherwise it waits for a trigger code
 * from CardImageUtils.fetchTriggerCode, appends the code to the URL, saves it against the message
 * id when there is one, opens the URL through CardEnvironment's service, and reports the action.
 */
package com.norriren.component.card.plugin

import android.content.Context
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.action.CardActionHelper
import com.norriren.component.card.action.CardUrlInterceptor
import com.norriren.component.card.statistics.CardActionReporter
import com.norriren.component.card.utils.CardImageUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.opmonitor.trace.OPTrace

/** Opens a URL that a card asks for, with a trigger code tying the page to the card's message. */
class CardOpenUrlHandler {
    private val actionHelper = CardActionHelper()

    fun openUrl(
        url: String?,
        context: Context,
        messageId: String?,
        cardSceneIsGroup: Boolean,
        chatId: String,
        renderTraceSubTrace: OPTrace?,
        scene: String?,
        businessType: String?,
        tag: String?
    ) {
        // interceptUrl also blocks blank URLs and the javascript, file, content and data schemes.
        if (url == null || CardUrlInterceptor.interceptUrl(context, url)) {
            Log.e(TAG, "url intercepted: $url")
            return
        }
        // Everything below runs inside this callback, so nothing is opened or reported until a
        // trigger code arrives.
        CardImageUtils.fetchTriggerCode { triggerCode ->
            val triggerCodeUrl = actionHelper.appendTriggerCode(url, triggerCode)
            // Without a message id, the code is still added to the URL but is not saved.
            if (!messageId.isNullOrEmpty()) {
                actionHelper.saveTriggerCode(triggerCode, messageId)
            }
            CardEnvironment.getService().openUrl(context, triggerCodeUrl, false, false, cardSceneIsGroup, chatId)
            CardActionReporter.reportAction(messageId, renderTraceSubTrace, scene, businessType, tag)
        }
    }

    companion object {
        private const val TAG = "CardOpenUrlHandler"
    }
}
