/*
 * Collects every app-link handler offered by the plugin service loader into one map from path to
 * handler. It then feeds links to these handlers and checks the intents that Robolectric records
 * as started. Each started intent is taken with nextStartedActivity, which removes it from the
 * queue. This lets every check look only at the page that the most recent link opened. At the end,
 * a null result shows that the empty link started nothing.
 */
package com.ss.android.lark.calendar

import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calendar's app links, as the service loader gives their handlers, open their pages. */
@RunWith(RobolectricTestRunner::class)
class CalendarAppLinkJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * associate keeps the last handler when two extensions register the same path.
     */
    private val handlers = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
        .flatMap { it.getHandlers(app).entries }.associate { it.key to it.value }

    @Test
    fun linksOpenTheirPagesWithTheLinksParameters() {
        // The link has a calendar id, a key, an original time and a tab, but no start time.
        val checkIn = "https://applink.example/client/calendar/event/checkin?calendarId=7&key=k1&originalTime=100&tab=stats"
        // getValue throws if no extension registered the path, which fails the test.
        assertTrue(handlers.getValue("/client/calendar/event/checkin").handle(app, AppLink(checkIn)))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CheckInInfoActivity::class.java.name, intent.component!!.className)
        // The calendarId query text "7" arrives as a Long extra.
        assertEquals(7L, intent.getLongExtra(CheckInInfoActivity.KEY_CALENDAR_ID, 0))
        assertEquals("k1", intent.getStringExtra(CheckInInfoActivity.KEY_EVENT_KEY))
        // A link without a start time opens the page with -1.
        assertEquals(-1L, intent.getLongExtra(CheckInInfoActivity.KEY_START_TIME, 0))

        // to_target_time is given as upper-case TRUE and is still read as true.
        assertTrue(handlers.getValue("/client/calendar/view").handle(app, AppLink("https://applink.example/client/calendar/view?type=day&date=2024-01-02&to_target_time=TRUE")))
        val view = shadowOf(app).nextStartedActivity
        assertEquals(CalendarActivity::class.java.name, view.component!!.className)
        assertEquals("2024-01-02", view.getStringExtra(CalendarActivity.KEY_DATE))
        assertTrue(view.getBooleanExtra(CalendarActivity.KEY_TO_TARGET_TIME, false))

        // An empty link opens nothing.
        assertFalse(handlers.getValue("/client/calendar/edit").handle(app, AppLink("")))
        // nextStartedActivity returns null when nothing was started after the last check.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
