/*
 * Checks the calendar entries that other modules find without a direct reference. One test loads
 * the offline-notice parser extensions through the plugin loader and confirms that a calendar-type
 * notice reaches the calendar's parser. The other builds message-card view objects with and
 * without a message type and checks which message actions each one supports.
 */
package com.ss.android.lark.calendar

import com.alibaba.fastjson.JSONObject
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalGeneralContent
import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalGeneralContent.CalendarMessageType
import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content.CalendarGeneralContent
import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.vo.general.CalendarGeneralVo
import com.ss.android.lark.calendar.impl.wrapper.notification.CalendarOfflineExtraParser
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calendar's entries that other modules use: offline notice parser, message-card actions. */
@RunWith(RobolectricTestRunner::class)
class CalendarWrapperJobTest {
    @Test
    fun offlineNoticesOfTheCalendarTypeGetTheCalendarsParser() {
        // single fails the test unless exactly one loaded extension declares the "calendar" parser
        // type.
        val extension = PluginServiceLoader.loadAll(IOfflineExtraParserExtension::class.java).asSequence()
            .single { it.parserType == "calendar" }
        // The notice's JSON carries the key that the parser is expected to expose unchanged.
        val notice = OfflineNotice(JSONObject().fluentPut("key", "event-1").fluentPut("type", 3), 1)
        // The cast fails if the extension hands back any other parser class.
        val parser = extension.getOfflineExtraParser(notice) as CalendarOfflineExtraParser
        assertEquals("event-1", parser.notice.key)
    }

    @Test
    fun rsvpCommentCardsOfferOnlyTheirActionsAndOtherCardsAllButChatPin() {
        // Builds a card view object of the given type with empty JSON bodies and no extra map, so
        // only the type can change its answers.
        fun card(type: CalendarMessageType?) =
            CalendarGeneralVo(CalendarGeneralContent(CalendarInternalGeneralContent(type, "{}", "{}", emptyMap())))
        val rsvp = card(CalendarMessageType.RSVP_COMMENT)
        // An RSVP comment card allows forwarding but not replying.
        assertTrue(rsvp.isActionSupported(MessageActionType.FORWARD))
        assertFalse(rsvp.isActionSupported(MessageActionType.REPLY))
        // A card without a type counts as another card.
        val untyped = card(null)
        assertTrue(untyped.isActionSupported(MessageActionType.REPLY))
        // An untyped card allows replying but refuses pinning in the chat.
        assertFalse(untyped.isActionSupported(MessageActionType.CHAT_PIN))
    }
}
