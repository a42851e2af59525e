/*
 * Attaches reaction easter-egg playback to a chat window. onCreate records the chat, looks up the
 * message list component and decides from the chat type whether the feature applies. doInit, which
 * must run after onCreate, then builds a ReactionEasterEggController and starts it, but only when
 * the context is a LifecycleOwner. The controller reaches the chat UI only through the
 * EasterEggHost passed to it, whose methods read the message list component captured in onCreate.
 * Most methods, and the feature-flag getter, first call PatchProxy.proxy and return its result
 * instead of running their body when it reports isSupported.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.reactioneasteregg

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.BasePlugin2
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatApp
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log

/**
 * 表情彩蛋播放的插件
 * 主要任务是生成controller实例，并将视图容器传给controller.
 */
class ReactionEasterEggPlugin : BasePlugin2() {

    companion object {

        /**
         * The getter recomputes the gate on every access, so each read queries the feature gating
         * service again and writes a log line.
         */
        val isFeatureEnabled: Boolean
            get() {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 158093)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                val enable = FeatureGatingModule.getFeatureGatingService()
                    .isEnable("messenger.message.corporate_3d_emoji")
                Log.i("ReactionPlugin2", "messenger.message.corporate_3d_emoji: $enable")
                return enable
            }

        /**
         * Chats whose type is not in this set leave enabled false, so doInit returns before
         * creating a controller.
         */
        private val supportedChatTypes =
            setOf(Chat.Type.GROUP, Chat.Type.TOPIC_GROUP, Chat.Type.THREAD_DETAIL)

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * doInit reads this only after checking enabled, and enabled can become true only in onCreate,
     * after this is assigned, so the lateinit is never read uninitialised.
     */
    private lateinit var currentChat: Chat

    /**
     * When this is null, the host methods fall back to -1 or null rather than failing.
     */
    var messageListComponent: IMessageListComponent? = null

    private var enabled = false

    override fun onCreate(chatApp: ChatApp, initData: ChatWindowData) {
        if (PatchProxy.proxy(
                arrayOf(chatApp, initData),
                this,
                changeQuickRedirect,
                false,
                158099
            ).isSupported
        ) {
            return
        }
        super.onCreate(chatApp, initData)
        Log.i("ReactionPlugin2", "onCreate, chatId: " + initData.chatId + ", type: " + initData.chat.type)
        currentChat = initData.chat
        messageListComponent = chatApp.getComponent(IMessageListComponent::class.java)
        // For example, a GROUP chat sets enabled to true, while a type outside supportedChatTypes
        // leaves it false.
        enabled = supportedChatTypes.contains(initData.chat.type)
    }

    /**
     * The plugin keeps no reference to the controller it started, so nothing beyond the base class
     * is released here.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 158098).isSupported) return
        super.onDestroy()
        Log.i("ReactionPlugin2", "onDestroy")
    }

    /**
     * Reports the plugin as enabled for every chat; the chat-type restriction is applied inside
     * doInit through the enabled field instead.
     */
    override fun isEnabled(): Boolean = true

    override fun doInit(chatApp: ChatApp, initData: ChatWindowData) {
        if (PatchProxy.proxy(
                arrayOf(chatApp, initData),
                this,
                changeQuickRedirect,
                false,
                158097
            ).isSupported
        ) {
            return
        }
        // The base initialisation runs before the gate, so it also happens for unsupported chat
        // types.
        super.doInit(chatApp, initData)
        // 只在三种会话类型开启
        if (!enabled) {
            return
        }

        Log.i("ReactionPlugin2", "doInit, chatId: " + initData.chatId)

        val context = chatApp.getContext()
        // If the context is not a LifecycleOwner, no controller is created and nothing is logged.
        if (context is LifecycleOwner) {
            ReactionEasterEggController(
                context,
                context as LifecycleOwner,
                currentChat.id,
                object : ReactionEasterEggController.EasterEggHost {

                    override fun getReactionIndex(msgId: String): Int {
                        val result = PatchProxy.proxy(
                            arrayOf(msgId),
                            this,
                            changeQuickRedirect,
                            false,
                            158095
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // 按消息 id 查找其在消息列表中的位置，找不到返回 -1
                        return messageListComponent?.getMessages()?.run {
                            // The return inside forEachIndexed exits getReactionIndex itself, so
                            // the first match wins. For ids [a, b, b] and msgId b, the result is
                            // 1.
                            toList().forEachIndexed { index, pair ->
                                if (pair.getMessageId() == msgId) {
                                    return index
                                }
                            }
                            -1
                        } ?: -1
                    }

                    override fun getContainerView(): ViewGroup? {
                        val result = PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            158094
                        )
                        if (result.isSupported) {
                            return result.result as ViewGroup?
                        }
                        // A non-null content view that is not a ViewGroup makes this cast throw
                        // ClassCastException.
                        return messageListComponent?.getContentView() as ViewGroup?
                    }

                    override fun getRecyclerView(): RecyclerView? {
                        val result = PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            158096
                        )
                        if (result.isSupported) {
                            return result.result as RecyclerView?
                        }
                        return messageListComponent?.getRecyclerView()
                    }

                    // Unlike the other host methods, this has no PatchProxy check and returns a
                    // constant resource id.
                    override fun getScrollOffset() = R.id.bubble_content_container

                }
            ).start()
        }
    }
}
