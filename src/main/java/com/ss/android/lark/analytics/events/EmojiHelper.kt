/*
 * Turns a reaction type into a statistics parameter under the key reaction_type, one per call.
 */
package com.ss.android.lark.analytics.events

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Analytics parameters of reactions. */
object EmojiHelper {
    @JvmStatic
    fun createReactionEvent(reactionType: String): StatisticsEvent = StatisticsEvent.of("reaction_type", reactionType)
}
