/*
 * Turns a list of calendar records into its element count as a string, so three records give "3".
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarRecord
import kotlin.jvm.functions.Function1

object RecordListSizeLogger :
    Function1<ArrayList<CalendarRecord>, String> {
    override fun invoke(records: ArrayList<CalendarRecord>): String {
        return records.size.toString()
    }
}
