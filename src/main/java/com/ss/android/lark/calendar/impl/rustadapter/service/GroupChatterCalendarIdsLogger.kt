/*
 * Summarises a group chatter calendar-ID response by the tag and the sizes of its two maps,
 * separated by a semicolon.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.ss.android.lark.pb.calendars.PullGroupChatterCalendarIDsResponse
import kotlin.jvm.functions.Function1

class GroupChatterCalendarIdsLogger(private val tag: String) :
    Function1<PullGroupChatterCalendarIDsResponse, String> {
    override fun invoke(response: PullGroupChatterCalendarIDsResponse): String {
        // Only the map sizes are printed; with tag t and maps of 2 and 5 entries, the string
        // starts "[t] mchat_chatter_ids_map: 2;".
        return "[$tag] mchat_chatter_ids_map: ${response.mchat_chatter_ids_map.size}; " +
                "mchatter_calendar_id_map: ${response.mchatter_calendar_id_map.size}"
    }
}
