/*
 * Holds the views of one schedule card and fills them from a calendar schedule item. The click
 * handler set by bindData reads the holder's data when the tap happens, not the item passed to
 * bindData. The adapter sets data before binding, so that step decides which event opens.
 * clearClickListener removes the handler again.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.cell.schedule

import android.view.View
import android.widget.Space
import android.widget.TextView
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellHolder
import com.ss.android.lark.calendar.impl.features.todayevent.TodayEventActivity
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.calendar.impl.utils.listener.ClickListener
import com.ss.android.lark.jxlh.R

/**
 * The card of an event that is in progress or starts soon: its title, time and location.
 */
class ScheduleCardViewHolder(root: View, viewType: Int) : TodayEventCellHolder<CalendarScheduleItem?>(root, viewType) {
    private val title: TextView = root.findViewById(R.id.title)
    private val time: TextView = root.findViewById(R.id.time)
    private val subtitle: TextView = root.findViewById(R.id.subtitle)

    /**
     * A new empty Space is made on each call.
     */
    override fun getContainerView(): View = createSpacerView()

    fun createSpacerView(): Space = Space(itemView.context)

    fun clearClickListener(context: TodayEventContext) {
        itemView.setOnClickListener(null)
    }

    fun bindData(context: TodayEventContext, data: CalendarScheduleItem, position: Int) {
        title.text = data.title
        time.text = data.timeText
        subtitle.text = data.subtitle
        itemView.setOnClickListener(object : ClickListener {
            override fun handleClick(view: View?) {
                // A view with no context opens nothing, and null data opens nothing either,
                // because open returns on null.
                val viewContext = view?.context ?: return
                TodayEventActivity.open(viewContext, this@ScheduleCardViewHolder.data)
            }
        })
    }
}
