package com.ss.android.lark.chat.chatwindow.chat.menu.reaction

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.chat.entity.message.Message
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the chat window's listeners that the user added a reaction to a message. */
object ReactionEventDispatcher {
    /** Who reacted with one reaction key. */
    class ReactionInfo(val reaction: Reaction, val reactionChatters: List<String>)

    class Reaction(val type: String)

    /** The message reacted to, with the reactions it had before. */
    class ReactionEvent(
        val messageId: String,
        val chatId: String,
        val messageType: Message.Type?,
        val reactionInfoList: List<ReactionInfo>?
    )

    interface ReactionListener {
        fun onReaction(chatId: String, message: ReactionEvent, reactionKey: String)
    }

    private val listeners = CopyOnWriteArrayList<ReactionListener>()

    /** Listens until the lifecycle is destroyed. */
    @JvmStatic
    fun register(lifecycle: Lifecycle, listener: ReactionListener) {
        listeners.addIfAbsent(listener)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unregister(listener)
            }
        })
    }

    @JvmStatic
    fun unregister(listener: ReactionListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(chatId: String, event: ReactionEvent, reactionKey: String) {
        listeners.forEach { it.onReaction(chatId, event, reactionKey) }
    }
}
