package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel;

import com.ss.android.lark.calendar.impl.features.calendarview.daysview.base.DayViewModel;
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem;
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The three-day view's model: the timed events of each day with their layouts, the all-day events
 * of each week, and the event that tells the view they changed.
 */
public interface ThreeDayViewModel extends DayViewModel {
    String getLogTag();

    ConcurrentHashMap<Integer, List<EventLayoutItem>> getDayInstances();

    ConcurrentHashMap<Integer, WeekAllDayBundle> getWeekAllDayInstances();

    EventNotifier<Object> getInstanceUpdateEvent();
}
