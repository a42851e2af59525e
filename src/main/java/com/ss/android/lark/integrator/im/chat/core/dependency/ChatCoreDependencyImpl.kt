/*
 * Answers the chat core's requests to the app. The time format comes from the system setting and
 * feature gates from the gating manager. Chats open through the chat window launcher, and a file's
 * deleted state comes from the IM SDK's message service. Each getter returns a new function object
 * per call and no state is kept, so callers may call them as often as they like.
 */
package com.ss.android.lark.integrator.im.chat.core.dependency

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.core.dependency.ChatCoreDependency
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.UIHelper
import java.util.ArrayList

/** What the chat core takes from the app, as the app's service table names it. */
class ChatCoreDependencyImpl : ChatCoreDependency {
    /**
     * Reads the system setting on every call, so a change to the 24-hour setting shows without a
     * restart.
     */
    override fun getTimeFormatDependency() = ChatCoreDependency.TimeFormatDependency { DateFormat.is24HourFormat(UIHelper.getContext()) }

    override fun getProfileDependency() = ChatCoreDependency.ProfileDependency { _, source ->
        // The app has no profile page yet.
        Log.i(TAG, "profile asked for: $source")
    }

    override fun getFeatureGatingDependency() = ChatCoreDependency.FeatureGatingDependency { FeatureGatingManager.get().isEnable(it) }

    override fun getChatDependency() = object : ChatCoreDependency.ChatDependency {
        override fun openChat(activity: Activity, chatId: String, tab: ChatTab?) {
            val builder = ChatBundle.builder().chatId(chatId)
            // Without a tab, the bundle carries only the chat id.
            if (tab != null) builder.tabId(tab.id)
            openChatBundle(activity, builder.build())
        }

        override fun openChatBundle(activity: Activity, bundle: ChatBundle) = ChatWindowLauncher.getInstance().openChat(activity, bundle)
    }

    /** Whether a file message's file is still there, as the message store has it. */
    override fun getDownloadDependency() = ChatCoreDependency.DownloadDependency { messageId, _, _, _, _, callback ->
        val status = runCatching { ChatService.messageService().getMessage(messageId)?.fileDeletedStatus }.getOrNull()
        // A missing message, a null status or an exception from the lookup all end as NORMAL, so
        // the callback only ever gets onSuccess. For example, an unknown messageId yields NORMAL.
        callback.onSuccess(status ?: Message.FileDeletedStatus.NORMAL)
    }

    override fun openReadStateDetailPage(context: Context, chatId: String, chatType: Chat.Type, messageId: String,
                                         chatterIds: ArrayList<String>, fromChat: Boolean) {
        // The app has no read-state page yet.
        Log.i(TAG, "read state of $messageId asked for: ${chatterIds.size} chatters")
    }

    companion object {
        private const val TAG = "ChatCoreDependency"
    }
}
