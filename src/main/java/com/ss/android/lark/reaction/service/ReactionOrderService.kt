/*
 * A process-wide store of the reaction order and the custom emoji keys. Each update method
 * replaces its whole collection rather than merging into it.
 */
package com.ss.android.lark.reaction.service

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/** The user's reactions: the order the reaction panel shows them in, and the custom ones. */
class ReactionOrderService private constructor() {
    companion object {
        private val INSTANCE = ReactionOrderService()

        @JvmStatic
        fun getInstance(): ReactionOrderService = INSTANCE
    }

    private val order = CopyOnWriteArrayList<String>()
    private val customEmojis = CopyOnWriteArraySet<String>()

    /**
     * Returns a copy, so a caller can change the list without changing the stored order.
     */
    fun getReactionOrder(): List<String> = ArrayList(order)

    fun updateReactionOrder(keys: List<String>) {
        order.clear()
        order.addAll(keys)
    }

    fun isCustomEmoji(reactionKey: String): Boolean = customEmojis.contains(reactionKey)

    /**
     * Repeated keys collapse into one, since they go into a set.
     */
    fun updateCustomEmojis(keys: Collection<String>) {
        customEmojis.clear()
        customEmojis.addAll(keys)
    }
}
