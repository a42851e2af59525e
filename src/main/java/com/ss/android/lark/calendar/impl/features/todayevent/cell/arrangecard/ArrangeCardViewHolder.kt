/*
 * Renders one CalendarScheduleItem as a tappable arrange card. bindData stores the
 * TodayEventContext used for tracking, sets the source icon, title placement, texts and time
 * visibility, and installs the click listener that clearClickListener later removes. A tap opens
 * TodayEventActivity for the holder's data and, when the stored context has calendar info, records
 * a "today_cal_event_widget" event with the calendar id and event id.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.cell.arrangecard

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellHolder
import com.ss.android.lark.calendar.impl.databinding.ArrangeCardBinding
import com.ss.android.lark.calendar.impl.features.todayevent.TodayEventActivity
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.calendar.impl.features.todayevent.track.TodayEventTracker
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.visible
import com.ss.android.lark.calendar.impl.utils.listener.ClickListener
import com.ss.android.lark.jxlh.R

class ArrangeCardViewHolder(root: View, viewType: Int) :
    TodayEventCellHolder<CalendarScheduleItem?>(
        root, viewType
    ) {

    private val binding = ArrangeCardBinding.bind(root)

    /**
     * Set on every bindData and read only by the click listener; while it is null, taps skip
     * tracking.
     */
    private var todayEventContext: TodayEventContext? = null

    /**
     * Returns a new empty Space on each call rather than the card's inflated root.
     */
    override fun getContainerView(): View {
        return createSpacerView()
    }

    fun createSpacerView(): Space {
        return Space(itemView.context)
    }

    /**
     * The context argument is not used; only the root's listener is cleared.
     */
    fun clearClickListener(context: TodayEventContext) {
        binding.root.setOnClickListener(null)
    }

    fun bindData(
        context: TodayEventContext,
        data: CalendarScheduleItem,
        position: Int
    ) {
        this.todayEventContext = context
        // Only GOOGLE and EXCHANGE sources show the third-party icon, each tinted with the same
        // fill color; every other source hides it, so a reused holder never keeps a previous
        // item's icon.
        if (data.event.source == CalendarEvent.Source.GOOGLE) {
            //setting google日历
            binding.thirdPartIcon.visible = true
            binding.thirdPartIcon.setImageDrawable(
                UDIconUtils.getIconDrawable(
                    itemView.context, R.drawable.ud_icon_google_filled,
                    ResourceUtils.getColor(R.color.primary_fill_transparent_03)
                )
            )
        } else if (data.event.source == CalendarEvent.Source.EXCHANGE) {
            //setting Exchange日历
            binding.thirdPartIcon.visible = true
            binding.thirdPartIcon.setImageDrawable(
                UDIconUtils.getIconDrawable(
                    itemView.context, R.drawable.ud_icon_exchange_filled,
                    ResourceUtils.getColor(R.color.primary_fill_transparent_03)
                )
            )
        } else {
            //其他日历
            binding.thirdPartIcon.visible = false
        }

        // All-day items center the title vertically with no top margin, others pin it to start-top
        // below a dp_9 margin; the safe casts leave the title untouched if its params are not
        // LinearLayout.LayoutParams.
        if (data.isAllDay) {
            (binding.title.layoutParams as? LinearLayout.LayoutParams)?.topMargin = 0
            (binding.title.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.CENTER_VERTICAL
        } else {
            (binding.title.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                ResourceUtils.getDimen(R.dimen.dp_9)
            (binding.title.layoutParams as? LinearLayout.LayoutParams)?.gravity =
                Gravity.START or Gravity.TOP;
        }
        binding.title.text = data.title
        // INVISIBLE, unlike GONE, keeps the time's space in the layout.
        binding.time.visibility = when(data.isTimeVisible){
            true -> View.VISIBLE
            false -> View.INVISIBLE

        }
        binding.subtitle.text = data.subtitle
        binding.time.text = data.timeText
        binding.root.setOnClickListener(clickListener)
        // All-day items hide the whole time row, overriding the per-item time visibility set
        // above.
        binding.eventTimeLayout.visible = !data.isAllDay
    }

    private val clickListener = object : ClickListener {
        override fun handleClick(view: View?) {
            // Returns quietly if the view has no context or the holder's data is null, so no
            // activity opens and nothing is tracked.
            val context = view?.context ?:return
            val item = data ?:return
            TodayEventActivity.open(context, item)
            todayEventContext?.calendarInfo?.let {
                TodayEventTracker.TodayEventTrackerHelper.track(
                    "today_cal_event_widget",
                    it.id,
                    item.eventId
                )
            }
        }

    }
}
