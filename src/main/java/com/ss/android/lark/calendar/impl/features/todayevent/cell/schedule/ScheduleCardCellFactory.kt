/*
 * Builds and binds the schedule-event card cell for the today-event list under the
 * CALENDAR_SCHEDULE_CARD ordinal, with the same steps as the arrange-card factory but its own
 * event card layout and ScheduleCardViewHolder. createHolder inflates without attaching to the
 * parent, bindHolder forwards each item to the holder's bindData, and unbindHolder clears the
 * holder's click listener.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.cell.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellFactory
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventType
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.jxlh.R

class ScheduleCardCellFactory : TodayEventCellFactory<ScheduleCardViewHolder, CalendarScheduleItem> {

    override fun getViewType(): Int = TodayEventType.CALENDAR_SCHEDULE_CARD.ordinal

    fun layoutId(): Int {
        return R.layout.calendar_schedule_event_card_layout
    }


    override fun bindHolder(
        context: TodayEventContext,
        holder: ScheduleCardViewHolder,
        data: CalendarScheduleItem,
        position: Int
    ) {
        holder.bindData(context, data, position)
    }

    override fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ScheduleCardViewHolder {
        return ScheduleCardViewHolder(
            inflater.inflate(
                layoutId(),
                parent,
                false
            ), viewType
        )
    }

    /**
     * Clearing the listener on unbind keeps a detached holder from reacting to taps for the item
     * it last showed.
     */
    override fun unbindHolder(context: TodayEventContext, holder: ScheduleCardViewHolder) {
        holder.clearClickListener(context)
    }

    /**
     * 回收后重置页面状态
     */
    override fun releaseHolder(holder: ScheduleCardViewHolder) {
        super.releaseHolder(holder)
        holder.createSpacerView()

    }
}
