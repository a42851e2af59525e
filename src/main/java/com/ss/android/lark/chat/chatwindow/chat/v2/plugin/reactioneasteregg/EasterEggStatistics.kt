/*
 * Sends reaction easter-egg analytics. Each sender builds an event from the reaction type plus
 * ChatUtils common params. It adds the message id, chat id and message-type name taken from the
 * ReactionEvent, then sends the result as JSON under its own event name.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.reactioneasteregg

import com.ss.android.lark.analytics.events.EmojiHelper
import com.ss.android.lark.chat.chatwindow.chat.menu.reaction.ReactionEventDispatcher.ReactionEvent
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import kotlin.jvm.JvmStatic

object EasterEggStatistics {
    /**
     * ChatUtils turns the numeric message type into its name before sending.
     */
    private fun toParams(event: ReactionEvent): Map<String, String> {
        return mapOf(
            "msg_id" to event.messageId,
            "cid" to event.chatId,
            "msg_type" to ChatUtils.getMessageTypeName(event.messageType)
        )
    }
    @JvmStatic
    fun sendShowClick(reactionType: String, event: ReactionEvent?) {
        var statisticsEvent: StatisticsEvent = EmojiHelper.createReactionEvent(reactionType) + ChatUtils.getCommonParams()
        statisticsEvent = event?.let { statisticsEvent + toParams(it) } ?: statisticsEvent
        Statistics.sendEvent("im_reaction_easter_egg_show_click", statisticsEvent.toJson())
    }

    /** The easter egg of the reaction played on the message. */
    @JvmStatic
    fun logEasterEggAnimationShow(reactionType: String, event: ReactionEvent) {
        // Unlike sendShowClick, the message params are always merged in, because event cannot be
        // null here.
        val statisticsEvent = EmojiHelper.createReactionEvent(reactionType) + ChatUtils.getCommonParams() + toParams(event)
        Statistics.sendEvent("im_reaction_easter_egg_show_view", statisticsEvent.toJson())
    }
}
