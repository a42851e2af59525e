package com.ss.android.lark.calendar

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.calendar.impl.features.init.CalendarInitHolder
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calendar's lifecycle that the app's start makes follows the module and the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class CalendarLifecycleJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun signIn(id: String) {
        var done = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
            userId = id; tenantId = "t$id"; session = "session-$id"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) { done = true }
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { done }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachSignedInUserGetsACalendarThatFollowsTheModule() {
        signIn("1")
        val first = CalendarInitHolder.appLifecycle!!
        assertEquals(Lifecycle.State.CREATED, first.lifecycle.currentState)
        CalendarInitHolder.onRustReady()
        assertEquals(Lifecycle.State.STARTED, first.lifecycle.currentState)

        // Another user takes the first one offline: its calendar ends, the new user's follows the module.
        signIn("2")
        assertEquals(Lifecycle.State.DESTROYED, first.lifecycle.currentState)
        assertEquals(Lifecycle.State.STARTED, CalendarInitHolder.appLifecycle!!.lifecycle.currentState)
    }
}
