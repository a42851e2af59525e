/*
 * Turns the intent extras into one calendar screen. The view type and the parsed date go into the
 * shared main view model service. Then exactly one content view is built: a single-day view, a
 * three-day view, or a plain ListView fed by a container of list sub view models. The view models
 * come from a ViewModelProvider, so they outlive recreation of the activity, and each is set up
 * only the first time it is made. The lifecycle callbacks forward show, hide and release calls
 * through null-safe fields, so they reach only the view that was built.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.main

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.fragment.SingeDayView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel.SingleDayViewModelImpl
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.fragment.ThreeDayView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel.ThreeDayViewModelImpl
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata.CalendarListCommonDataSubModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata.CommonDataSubModelApi
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.eventlist.EventListViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.header.HeaderViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.tabview.TabViewModel
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.framework.viewmodel.LifecycleBinder
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The calendar: the events of a date in one of the views (extra [KEY_VIEW_TYPE]: "day",
 * "three_day" or "list"), around the date of extra [KEY_DATE] (yyyy-MM-dd or yyyyMMdd, or a time
 * in seconds; today when absent). With [KEY_TO_TARGET_TIME] the day views scroll to that time.
 */
class CalendarActivity : BaseFragmentActivity() {
    /**
     * After onCreate at most one of these three view fields is non-null, depending on the view
     * type.
     */
    var singleDayView: SingeDayView? = null
        private set
    var threeDayView: ThreeDayView? = null
        private set
    var listView: ListView? = null
        private set
    /**
     * Set only in list mode; onResume and onPause use it to tell the list sub model when it is
     * shown or hidden.
     */
    private var listSubModel: CalendarListCommonDataSubModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val calendarApp = CalendarApp.get()
        val service = calendarApp.mainViewModelService
        // A missing extra becomes "", which falls to the single-day branch below and is stored as
        // "day"; any other unknown string is stored as given but also shows the single-day view.
        val type = intent.getStringExtra(KEY_VIEW_TYPE).orEmpty()
        val date = parseDate(intent.getStringExtra(KEY_DATE))
        // The selected day is written to the shared service before any view model is made or asked
        // for.
        service.updateCalendarSelectedDay(date.julianDay)
        service.selectedViewModeState.value = type.ifEmpty { VIEW_TYPE_DAY }
        val arguments = Bundle().apply {
            // The day views get the target time only when the extra is true; otherwise they get an
            // empty bundle.
            if (intent.getBooleanExtra(KEY_TO_TARGET_TIME, false)) putLong("TO_CALENDAR_VIEW_SELECT_DAY_TIME", date.timeInMillis)
        }
        // The provider keeps one instance per class for this activity, so after recreation it
        // returns the retained instance and does not call the factory. The two day view models get
        // the app; any other class, here only the container, gets a fresh ContainerViewModel.
        val provider = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                SingleDayViewModelImpl::class.java -> SingleDayViewModelImpl(calendarApp)
                ThreeDayViewModelImpl::class.java -> ThreeDayViewModelImpl(calendarApp)
                else -> ContainerViewModel()
            } as T
        })
        when (type) {
            VIEW_TYPE_LIST -> showList(provider.get(ContainerViewModel::class.java), calendarApp)
            VIEW_TYPE_THREE_DAY -> {
                val viewModel = provider.get(ThreeDayViewModelImpl::class.java)
                // init runs only on a fresh start; a recreated activity gets back the retained
                // view model, which already holds its state.
                if (savedInstanceState == null) viewModel.init()
                threeDayView = ThreeDayView(this).also {
                    it.setViewModel(viewModel, this, calendarApp, arguments)
                    setContentView(it)
                }
            }
            else -> {
                val viewModel = provider.get(SingleDayViewModelImpl::class.java)
                if (savedInstanceState == null) viewModel.init()
                singleDayView = SingeDayView(this).also {
                    it.setViewModel(viewModel, this, calendarApp, arguments)
                    setContentView(it)
                }
            }
        }
    }

    /** The list view: the days that have events, each with its events, from the selected day on. */
    private fun showList(container: ContainerViewModel, calendarApp: CalendarApp) {
        // The container is retained across recreation, so a registered common-data service means
        // it was already filled. In that case the sub view models are not added again and init
        // does not run again.
        if (container.getService(CommonDataSubModelApi::class.java) == null) {
            container.addViewModel(TabViewModel::class.java, TabViewModel(container))
            container.addViewModel(HeaderViewModel::class.java, HeaderViewModel(container))
            container.addViewModel(EventListViewModel::class.java, EventListViewModel())
            container.addSubModel(CalendarListCommonDataSubModel(calendarApp.mainViewModelService, container))
            container.init()
        }
        // The cast assumes that the service found is the CalendarListCommonDataSubModel added
        // above; any other implementation would throw ClassCastException here.
        listSubModel = container.getService(CommonDataSubModelApi::class.java) as CalendarListCommonDataSubModel
        val eventList = container.getViewModel(EventListViewModel::class.java)!!
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val format = SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Rebuilds the whole adapter. Each day from eventDays adds one date row, then one row per
        // event. A timed event at 9:30 named "Sync" gives "09:30 Sync", and an all-day one gives
        // just "Sync". is_all_day null counts as timed, and start_time, in seconds, is multiplied
        // by 1000.
        val refresh = {
            adapter.clear()
            eventList.eventDays(eventList.anchorDay).forEach { (day, events) ->
                adapter.add(format.format(CalendarDate().setJulianDay(day).timeInMillis))
                events.forEach {
                    val time = if (it.is_all_day == true) "" else timeFormat.format((it.start_time ?: 0L) * 1000) + " "
                    adapter.add(time + it.summary.orEmpty())
                }
            }
        }
        listView = ListView(this).also {
            it.adapter = adapter
            setContentView(it)
        }
        // The list is filled once now; the binding then re-runs refresh on each listChanged post,
        // tied to this activity's lifecycle at CREATED.
        refresh()
        LifecycleBinder.bind(eventList.listChanged, this, Lifecycle.State.CREATED, Consumer { refresh() })
    }

    /**
     * Each line acts only on the view that was built. The three-day view is given the target-time
     * flag again on every resume, because the extra stays in the intent.
     */
    override fun onResume() {
        super.onResume()
        singleDayView?.onVisibilityChanged(true)
        threeDayView?.onDisplayed(intent.getBooleanExtra(KEY_TO_TARGET_TIME, false))
        listSubModel?.onShow()
    }

    /**
     * Pairs with onShow in onResume, so the list sub model sees each visible period start and end.
     */
    override fun onPause() {
        super.onPause()
        listSubModel?.onHide()
    }

    /**
     * Only the day views have release calls here.
     */
    override fun onDestroy() {
        super.onDestroy()
        singleDayView?.pauseEventHelper()
        threeDayView?.release()
    }

    /**
     * The checks run in this order: null or empty gives today; an all-digit value longer than 8
     * characters is taken as seconds; then yyyy-MM-dd and yyyyMMdd are tried, non-lenient, in the
     * device time zone; anything else gives today. A 10-digit value is read as seconds, while an
     * 8-digit one goes on to the yyyyMMdd pattern.
     */
    private fun parseDate(value: String?): CalendarDate {
        val date = CalendarDate()
        if (value.isNullOrEmpty()) return date
        value.toLongOrNull()?.takeIf { value.length > 8 }?.let { return date.apply { timeInSeconds = it } }
        for (pattern in listOf("yyyy-MM-dd", "yyyyMMdd")) {
            // runCatching turns a ParseException into null, so a non-matching pattern just moves
            // on to the next one. Non-lenient parsing rejects out-of-range months and days instead
            // of rolling them over.
            val parsed = runCatching { SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(value) }.getOrNull()
            if (parsed != null) return date.setTimeInMillis(parsed.time)
        }
        return date
    }

    companion object {
        const val KEY_VIEW_TYPE = "view_type"
        const val KEY_DATE = "date"
        const val KEY_TO_TARGET_TIME = "to_target_time"
        const val VIEW_TYPE_DAY = "day"
        const val VIEW_TYPE_THREE_DAY = "three_day"
        const val VIEW_TYPE_LIST = "list"
    }
}
