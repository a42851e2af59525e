package com.ss.android.lark.calendar

import android.os.Looper
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarFeatureGateImpl
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarFileStore
import com.ss.android.lark.calendar.impl.utils.Result2
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.vfs.MigrationPathExtras
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calendar user's file store and feature gates (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class CalendarStoreAndGatesTest {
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

    @Test
    fun aStoredMessageReadsBackUntilANullOneRemovesIt() {
        val store = CalendarFileStore(MigrationPathExtras.LocalVFSFileFactory.create(true))
        assertEquals(null, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())
        val calendar = Calendar.Builder().id("c1").calendar_owner_id("o1").build()
        val file = (store.createFile("cal") as Result2.Ok).value()
        assertTrue(store.writeMessage("cal", calendar) is Result2.Ok)
        assertEquals(calendar, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())

        store.writeMessage("cal", null)
        assertFalse(file.exists())
        assertEquals(null, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())

        // A plain file where the calendar's folder goes gives way to the folder.
        val dir = File(file.realPath).parentFile!!
        dir.deleteRecursively()
        dir.writeText("x")
        assertTrue(store.writeMessage("cal", calendar) is Result2.Ok)
        assertTrue(dir.isDirectory)
        assertEquals(calendar, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())
    }

    @Test
    fun theWebinarGateFollowsTheServerWhileTheOthersKeepTheSessionsValue() {
        var signedIn = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
            userId = "1321"; tenantId = "t1321"; session = "session-1321"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) { signedIn = true }
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { signedIn }
        val service = FeatureGatingModule.getFeatureGatingService()
        fun setGates(on: Boolean) {
            FeatureGatingManager.getInstance().updateFeatureMap(
                mapOf("calendar.exchange.import" to on, "vc.webinar.mobile.calendar.entrance" to on), "1321")
            awaitThat { service.getRuntimeFGSPCache("1321", "_normal_fg").contains("calendar.exchange.import") == on }
        }
        setGates(true)
        val gates = CalendarFeatureGateImpl(service)
        assertTrue(gates.isExchangeImportEnabled())
        assertTrue(gates.isWebinarEditEnabled())
        assertFalse(gates.isWebviewPreloadEnabled())

        setGates(false)
        assertTrue(gates.isExchangeImportEnabled())
        assertFalse(gates.isWebinarEditEnabled())
    }
}
