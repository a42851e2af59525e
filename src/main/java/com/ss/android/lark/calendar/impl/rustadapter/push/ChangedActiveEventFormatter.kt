/*
 * Renders one changed active event as its calendar id and key in parentheses, for the active-event
 * log.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.ChangedActiveEvent

internal object ChangedActiveEventFormatter : (ChangedActiveEvent) -> CharSequence {
    override fun invoke(event: ChangedActiveEvent): CharSequence {
        return "(${event.calendar_id}, ${event.key})"
    }
}
