package com.ss.android.lark.calendar

import android.os.Looper
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.pb.calendar.v1.PushCalendarEventRefreshNotification
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import com.ss.android.lark.calendar.impl.features.init.CalendarInitHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calendar's lifecycle that the app's start makes follows the module and the signed-in user; while it runs, pushes reload the views. */
@RunWith(RobolectricTestRunner::class)
class CalendarLifecycleJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    private fun signIn(id: String) {
        signIn(id, "t$id", "session-$id")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachSignedInUserGetsACalendarThatFollowsTheModuleAndReloadsOnPushes() {
        // Online, the module works with the Rust SDK, and the user's calendar follows it.
        signIn("1121")
        val first = CalendarInitHolder.appLifecycle!!
        assertEquals(Lifecycle.State.STARTED, first.lifecycle.currentState)

        // Another user takes the first one offline: its calendar ends, the new user's follows the module.
        signIn("1122")
        assertEquals(Lifecycle.State.DESTROYED, first.lifecycle.currentState)
        assertEquals(Lifecycle.State.STARTED, CalendarInitHolder.appLifecycle!!.lifecycle.currentState)

        // While the user's calendar runs, the server's refresh push reloads the day shown.
        Sdk.getInstance().registerHandler(Command.GET_ALL_CALENDARS) {
            GetAllCalendarsResponse.Builder().calendars(mapOf("c" to Calendar.Builder().id("c").type(Calendar.Type.PRIMARY).build())).build().encode()
        }
        val asked = AtomicInteger()
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) { asked.incrementAndGet(); GetDaysInstancesResponse.Builder().build().encode() }
        val page = Robolectric.buildActivity(CalendarActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CalendarActivity::class.java)
            .putExtra(CalendarActivity.KEY_VIEW_TYPE, CalendarActivity.VIEW_TYPE_DAY))
        try {
            page.setup()
            awaitThat { asked.get() == 1 }
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, asked.get())
            Sdk.getInstance().push(Command.PUSH_CALENDAR_EVENT_REFRESH_NOTIFICATION, PushCalendarEventRefreshNotification.Builder().build().encode())
            awaitThat { asked.get() == 2 }
        } finally {
            page.destroy()
            shadowOf(Looper.getMainLooper()).idle()
            listOf(Command.GET_ALL_CALENDARS, Command.GET_DAYS_INSTANCES).forEach { Sdk.getInstance().unregisterHandler(it) }
        }
    }
}
