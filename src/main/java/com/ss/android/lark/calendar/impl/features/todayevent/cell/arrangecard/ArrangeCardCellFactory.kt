/*
 * Builds and binds the arrange-card cell for the today-event list, registered under the
 * CALENDAR_SCHEDULE_ARRANGE_CARD ordinal as its view type. createHolder inflates the card layout
 * into an ArrangeCardViewHolder, bindHolder hands each CalendarScheduleItem to that holder's
 * bindData, and unbindHolder drops the card's click listener so a detached holder does not keep
 * opening the item it last showed.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.cell.arrangecard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellFactory
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventType
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.jxlh.R

class ArrangeCardCellFactory : TodayEventCellFactory<ArrangeCardViewHolder, CalendarScheduleItem> {

    override fun getViewType(): Int = TodayEventType.CALENDAR_SCHEDULE_ARRANGE_CARD.ordinal

    fun layoutId(): Int {
        return R.layout.calendar_schedule_arrange_card_layout
    }


    override fun bindHolder(
        context: TodayEventContext,
        holder: ArrangeCardViewHolder,
        data: CalendarScheduleItem,
        position: Int
    ) {
        holder.bindData(context, data, position)
    }

    override fun createHolder(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ArrangeCardViewHolder {
        // Inflates with attachToRoot false so the parent's layout params apply while attaching is
        // left to the list container.
        return ArrangeCardViewHolder(
            inflater.inflate(
                layoutId(),
                parent,
                false), viewType
        )
    }

    override fun unbindHolder(context: TodayEventContext, holder: ArrangeCardViewHolder) {
        holder.clearClickListener(context)
    }
}
