/*
 * Sends three vote events through EasterEggStatistics and reads them back from the "AppLog" log
 * tag. The events are matched by name in their JSON text, and their click values, their order and
 * the common platform parameter are checked.
 */
package com.ss.android.lark.vote.statistics

import com.ss.android.lark.statistics.extensions.StatisticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The vote statistics, sent through the app's statistics API (the AppLog proxy the service table names). */
@RunWith(RobolectricTestRunner::class)
class VoteStatisticsJobTest {
    /**
     * The match is a plain substring of the logged JSON, so it relies on no spaces around the
     * colon.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("AppLog").map { it.msg }.filter { it.contains("\"event\":\"$event\"") }

    @Test
    fun aTapAndAClickOfTheVoteCardAreOneEventWithTheCommonParametersAndThePlusClickIsItsOwn() {
        // Getting the application makes sure it has started before any event is sent.
        RuntimeEnvironment.getApplication()
        EasterEggStatistics.sendVoteCardTap(StatisticsEvent.of("click", "tap"))
        EasterEggStatistics.sendVoteCardClick(StatisticsEvent.of("click", "vote"))
        EasterEggStatistics.sendInputPlusClick(StatisticsEvent.of("click", "vote_create"))

        val cards = logged("im_chat_vote_card_click")
        assertEquals(2, cards.size)
        // The card events appear in the order sent: the tap first, then the vote.
        assertEquals(true, cards[0].contains("\"click\":\"tap\"") && cards[1].contains("\"click\":\"vote\""))
        // the card events carry the common parameters
        assertEquals(true, cards.all { it.contains("\"platform\":\"android\"") })
        // The plus click is logged under its own event name, exactly once with "vote_create".
        assertEquals(1, logged("im_chat_input_plus_click").count { it.contains("\"click\":\"vote_create\"") })
    }
}
