/*
 * Serves as one shared container for pages without a chat window. Its host asks the app's
 * feature-gating service on every call, and isCurrentEnable gives the same answer as isEnable.
 * Adding or removing update listeners does nothing, so listeners added here are never called. The
 * chat service only has the interface's defaults.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.push

import com.ss.android.lark.chat.service.ChatService
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener

/** The push container of pages that have no chat window: feature switches come from the app's. */
object DefaultChatPushContainer : ChatPushContainer {
    private val host = object : ChatWindowHost {
        override fun isEnable(key: String) = FeatureGatingModule.getFeatureGatingService().isEnable(key)

        override fun isCurrentEnable(key: String) = isEnable(key)

        override fun addFeatureGatingUpdateListener(key: String, listener: FeatureGatingUpdateListener, suffix: String) {}

        override fun removeFeatureGatingUpdateListener(listener: FeatureGatingUpdateListener, suffix: String) {}
    }

    private val service = object : ChatService {}

    override fun getChatWindowHost(): ChatWindowHost = host

    override fun getChatService(): ChatService = service
}
