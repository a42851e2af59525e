/*
 * Sends click analytics for vote cards, vote creation and the input plus button. Each method first
 * passes its argument to PatchProxy with changeQuickRedirect and returns early when the result
 * reports isSupported. Otherwise it combines the event with CommonExtraParam and sends the event's
 * JSON through Statistics.sendEvent under a fixed event name.
 */
package com.ss.android.lark.vote.statistics

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.CommonExtraParam
import com.ss.android.lark.statistics.extensions.StatisticsEvent

object EasterEggStatistics {

    /**
     * Starts as null and is passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(148500)
    }

    fun sendVoteCardTap(extraParam: StatisticsEvent) {
        // Each method passes a different integer here, together with its one-element argument
        // array and this object as receiver.
        if (PatchProxy.proxy(arrayOf(extraParam), this, changeQuickRedirect, false, 345965).isSupported) return
        extraParam + CommonExtraParam
        Statistics.sendEvent("im_chat_vote_card_click", extraParam.toJson())
    }

    fun sendVoteCardClick(extraParam: StatisticsEvent) {
        if (PatchProxy.proxy(arrayOf(extraParam), this, changeQuickRedirect, false, 345966).isSupported) return
        extraParam + CommonExtraParam
        Statistics.sendEvent("im_chat_vote_card_click", extraParam.toJson())
    }

    fun sendVoteCreateClick(extraParam: StatisticsEvent) {
        if (PatchProxy.proxy(arrayOf(extraParam), this, changeQuickRedirect, false, 345967).isSupported) return
        extraParam + CommonExtraParam
        Statistics.sendEvent("im_chat_vote_create_click", extraParam.toJson())
    }

    fun sendInputPlusClick(extraParam: StatisticsEvent) {
        if (PatchProxy.proxy(arrayOf(extraParam), this, changeQuickRedirect, false, 345968).isSupported) return
        extraParam + CommonExtraParam
        Statistics.sendEvent("im_chat_input_plus_click", extraParam.toJson())
    }
}
