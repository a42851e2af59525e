/*
 * Carries out the feed module's requests. URLs go to the core API's router with default parameters
 * and fall back to a system view intent. Chats open through the chat window launcher. The chat and
 * main dependencies are singleton objects, so every instance hands out the same ones.
 */
package com.ss.android.lark.integrator.im.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.feed.dependency.IFeedModuleDependency
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ApiUtils

/** The feed module's dependency: links open with the app's URL router (else the system), chats in the chat window. */
class FeedModuleDependency : IFeedModuleDependency {
    override fun openUrl(context: Context, url: String) {
        val core = ApiUtils.getApi(ICoreApi::class.java)
        // Falls back to the intent when the core API is absent or returns false for the URL.
        if (core == null || !core.openUrl(context, url, UrlParams.newBuilder().build())) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                // On Android, starting an activity from a non-activity context needs this flag, or
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getChatDependency(): IFeedModuleDependency.IChatDependency = ChatDependency

    override fun getMainDependency(): IFeedModuleDependency.IMainDependency = MainDependency

    private object MainDependency : IFeedModuleDependency.IMainDependency {
        override fun notifyFeedLoaded(tabKey: String) {
            Log.i("FeedModuleDependency", "feed of tab $tabKey loaded")
        }
    }

    private object ChatDependency : IFeedModuleDependency.IChatDependency {
        /**
         * The chat type is not put into the bundle; only the chat id decides what opens.
         */
        override fun openChat(context: Context, chatId: String, chatType: Int) {
            ChatWindowLauncher.getInstance().openChat(context, ChatBundle.builder().chatId(chatId).build())
        }

        override fun openChatWithPosition(context: Context, chatId: String, isUseRepliedPos: Boolean, chatType: Int) {
            ChatWindowLauncher.getInstance().openChat(context, ChatBundle.builder().chatId(chatId).jumpToPosition(isUseRepliedPos).build())
        }
    }
}
