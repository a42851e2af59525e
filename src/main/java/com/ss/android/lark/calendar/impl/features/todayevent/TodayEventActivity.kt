/*
 * Shows today's event cards in a vertical list. The view model is built from the launching
 * intent's extras, and its state flow feeds the adapter, which swaps in each new item list as a
 * whole. Each card's view type is the ordinal of its item type, and that number picks the factory
 * that creates, binds, unbinds and releases the card's holder. A factory's view type must
 * therefore equal the ordinal of the item type it draws. The companion's open sends a schedule
 * card's instance to the event detail page.
 */
package com.ss.android.lark.calendar.impl.features.todayevent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellFactory
import com.ss.android.lark.calendar.api.todayevent.cell.TodayEventCellHolder
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem
import com.ss.android.lark.calendar.impl.features.calendarview.entity.EventChipViewData
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailNavigator
import com.ss.android.lark.calendar.impl.features.todayevent.cell.arrangecard.ArrangeCardCellFactory
import com.ss.android.lark.calendar.impl.features.todayevent.cell.schedule.ScheduleCardCellFactory
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.calendar.impl.features.todayevent.viewmodel.TodayEventViewModel
import com.ss.android.lark.calendar.impl.rustadapter.converter.CalendarEventInstanceConverter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The page of today's events: the cards that the view model loads, each made by the cell factory
 * of its kind.
 */
class TodayEventActivity : BaseFragmentActivity() {
    lateinit var viewModel: TodayEventViewModel
        private set

    lateinit var recyclerView: RecyclerView
        private set

    private val todayEventContext = TodayEventContext(null)

    /**
     * Keyed by each factory's own view type; the cast lets one map hold factories of different
     * holder and data types. An item type with no factory here makes getValue throw when its card
     * is created, bound or recycled.
     */
    @Suppress("UNCHECKED_CAST")
    private val factories = listOf(ScheduleCardCellFactory(), ArrangeCardCellFactory())
        .associateBy { it.getViewType() } as Map<Int, TodayEventCellFactory<TodayEventCellHolder<Any?>, Any>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory runs only when no view model is kept for this activity yet, so after a
        // rotation the kept one, built from the first extras, is reused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TodayEventViewModel(intent.extras) as T
        }).get(TodayEventViewModel::class.java)
        val adapter = CardAdapter()
        recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@TodayEventActivity)
            this.adapter = adapter
        }
        setContentView(recyclerView)
        // A state flow hands its current value to a new collector first, so the list fills at
        // once; the collection ends when the activity's lifecycle scope is cancelled.
        lifecycleScope.launch {
            viewModel.uiState.collect { adapter.submit(it.items) }
        }
    }

    private inner class CardAdapter : RecyclerView.Adapter<TodayEventCellHolder<Any?>>() {
        private var items: List<TodayEventItem> = emptyList()

        /**
         * notifyDataSetChanged rebinds every card; no item-by-item difference is computed.
         */
        fun submit(items: List<TodayEventItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int = items[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayEventCellHolder<Any?> {
            return factories.getValue(viewType).createHolder(LayoutInflater.from(parent.context), parent, viewType)
        }

        override fun onBindViewHolder(holder: TodayEventCellHolder<Any?>, position: Int) {
            val item = items[position]
            // Set before binding, so the holder's click handler reads this item.
            holder.data = item
            factories.getValue(holder.viewType).bindHolder(todayEventContext, holder, item, position)
        }

        /**
         * Unbinds before it releases, using the same factory that created the holder.
         */
        override fun onViewRecycled(holder: TodayEventCellHolder<Any?>) {
            val factory = factories.getValue(holder.viewType)
            factory.unbindHolder(todayEventContext, holder)
            factory.releaseHolder(holder)
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /** Opens the detail page of the card's event. */
        fun open(context: Context, item: CalendarScheduleItem?) {
            item ?: return
            EventDetailNavigator.open(context, EventChipViewData(CalendarEventInstanceConverter.getCalendarEventInstance(item.instance)))
        }
    }
}
