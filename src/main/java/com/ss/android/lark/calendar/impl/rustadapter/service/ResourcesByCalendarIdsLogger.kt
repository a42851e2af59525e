/*
 * Summarises a resource lookup response by the counts of the resources and buildings it holds, on
 * one line, with no element contents.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.GetResourcesByCalendarIdsResponse
import kotlin.jvm.functions.Function1

object ResourcesByCalendarIdsLogger : Function1<GetResourcesByCalendarIdsResponse, String> {
    override fun invoke(response: GetResourcesByCalendarIdsResponse): String {
        return "resource-size: ${response.resources.size} building-size: ${response.buildings.size}"
    }
}
