/*
 * Checks two parts of the calendar user component against real Robolectric storage and
 * feature-gating state. The first test writes, reads and deletes a stored protobuf message through
 * CalendarFileStore, including the case where a plain file sits at the folder's path. The second
 * test signs a user in and pushes flag values into the feature-gating manager. It then reads them
 * back through CalendarFeatureGateImpl, before and after a server update.
 */
package com.ss.android.lark.calendar

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarFeatureGateImpl
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarFileStore
import com.ss.android.lark.calendar.impl.utils.Result2
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.vfs.MigrationPathExtras
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The calendar user's file store and feature gates (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class CalendarStoreAndGatesTest {
    /**
     * Fetches the Robolectric application when the test instance is constructed; the returned
     * value is not used.
     */
    init {
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun aStoredMessageReadsBackUntilANullOneRemovesIt() {
        val store = CalendarFileStore(MigrationPathExtras.LocalVFSFileFactory.create(true))
        // Reading a name that was never written is expected to give Ok holding null, not an error.
        assertEquals(null, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())
        val calendar = Calendar.Builder().id("c1").calendar_owner_id("o1").build()
        // Keeps the handle for the same name, so the test can later check whether the backing file
        // exists and find its real path.
        val file = (store.createFile("cal") as Result2.Ok).value()
        assertTrue(store.writeMessage("cal", calendar) is Result2.Ok)
        assertEquals(calendar, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())

        // Writing null for the name is expected to delete the file, so the next read gives null
        // again.
        store.writeMessage("cal", null)
        assertFalse(file.exists())
        assertEquals(null, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())

        // A plain file where the calendar's folder goes gives way to the folder.
        val dir = File(file.realPath).parentFile!!
        // Replaces the message's parent folder with a plain file at the same path; the next write
        // must clear it and recreate the folder.
        dir.deleteRecursively()
        dir.writeText("x")
        assertTrue(store.writeMessage("cal", calendar) is Result2.Ok)
        assertTrue(dir.isDirectory)
        assertEquals(calendar, (store.readMessage("cal", Calendar.ADAPTER) as Result2.Ok).value())
    }

    @Test
    fun theWebinarGateFollowsTheServerWhileTheOthersKeepTheSessionsValue() {
        // The gates read the feature map of the signed-in user, so every update below targets user
        // 1321.
        signIn("1321", "t1321", "session-1321")
        val service = FeatureGatingModule.getFeatureGatingService()
        // Sets both flags to the same value, then waits until the runtime cache under "_normal_fg"
        // contains the exchange key (on) or lacks it (off). The flags are only asserted once that
        // wait has finished.
        fun setGates(on: Boolean) {
            FeatureGatingManager.getInstance().updateFeatureMap(
                mapOf("calendar.exchange.import" to on, "vc.webinar.mobile.calendar.entrance" to on), "1321")
            awaitThat { service.getRuntimeFGSPCache("1321", "_normal_fg").contains("calendar.exchange.import") == on }
        }
        setGates(true)
        val gates = CalendarFeatureGateImpl(service)
        assertTrue(gates.isExchangeImportEnabled())
        assertTrue(gates.isWebinarEditEnabled())
        // Preload is never put in the map, so its gate reads false.
        assertFalse(gates.isWebviewPreloadEnabled())

        setGates(false)
        // With both flags switched off, exchange import still reads true while the webinar gate
        // follows to false.
        assertTrue(gates.isExchangeImportEnabled())
        assertFalse(gates.isWebinarEditEnabled())
    }
}
