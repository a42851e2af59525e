/*
 * Drives the feature gating module through sign-in, settings, pushes and sign-out, with handlers
 * registered on the SDK that answer as the server would. Gates arrive here in three ways. No-user
 * gates come from the settings service. Per-user gates come from GET_USER_FEATURE_GATING at
 * sign-in and change through PUSH_USER_FEATURE_GATING_UPDATED. Other gates are written directly
 * with FeatureGatingManager.updateFeatureMap. FeatureGatingModule's service and global service are
 * read afterwards, mostly with awaitThat polling, since writes land off the test thread; handlers
 * are unregistered in finally blocks so that later tests are not answered by them.
 */
package com.ss.android.lark.featuregating

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.pb.settings.v1.GetUserFeatureGatingRequest
import com.bytedance.lark.pb.settings.v1.GetUserFeatureGatingResponse
import com.bytedance.lark.pb.settings.v1.PushUserFeatureGatingUpdated
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingManager
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.monitor.task.InitBootPerfMonitorTask
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.module.notes.mvp.NotesControl
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** The feature gating module and its global service, as the start and the sign-in join them. */
@RunWith(RobolectricTestRunner::class)
class FeatureGatingJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun signInReloadsTheGatesFromTheSettingsService() {
        // the settings service's answer, as the server gives it
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            // The URL of every SEND_HTTP request passes through here.
            val url = SendHttpRequest.ADAPTER.decode(it).url!!
            // Only a settings v3 request asking for the NO_USER_FG tag gets the gate as true;
            // every other request gets false, so the wait below succeeds only if that exact
            // request is made.
            val gate = url.startsWith("https://localhost/settings/v3/?") && url.contains("tags=NO_USER_FG")
            SendHttpResponse.Builder().http_status_code(200).body(ByteString.encodeUtf8("""{"data":{"misc.server.gate":$gate}}""")).build().encode()
        }
        try {
            // Signs in user 1 of tenant t1; the sign-in's tasks send the settings request.
            signIn("1", "t1", "session-1")
            // ReloadFeatureGatingTask asks the settings service for the gates that need no user
            awaitThat { FeatureGatingModule.getFeatureGatingService().isNoUserEnable("misc.server.gate") }
        } finally {
            Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
        }
    }

    @Test
    fun noUserGatesFromTheSettingsAreReadAndAskedForByTheSettingsFetch() {
        // One true gate and one false gate, so the keys must be recorded whatever their value.
        FeatureGatingModule.getFeatureGatingService()
            .notifySettingsFGNoUserChanged(mapOf("misc.gate.on" to true, "misc.gate.off" to false), "")

        val service = FeatureGatingModule.getFeatureGatingService()
        // The keys are recorded asynchronously, so the values are read only once both keys are
        // there.
        awaitThat { service.getSettingsFGKeys().containsAll(listOf("misc.gate.on", "misc.gate.off")) }
        assertTrue(service.isNoUserEnable("misc.gate.on"))
        assertFalse(service.isNoUserEnable("misc.gate.off"))
        // the settings fetch asks for these keys too
        assertTrue(AppSettingManager.getInstance().featureGatingDependency.featureGatingKeys.contains("misc.gate.on"))
    }

    @Test
    fun bootCpuMonitorReportsOnceAfterFiveIdleSamplesInARow() {
        val task = InitBootPerfMonitorTask()
        // Counts the idle-stage report events logged so far.
        fun reports() = ShadowLog.getLogsForTag("AppLog").count { it.msg.contains("perf_boot_cpu_idle_stage_dev") }
        // the default setting: idle below 0.1, five idle samples in a row; a busy one starts over
        listOf(0.01f, 0.02f, 0.0f, 0.05f, 0.5f, 0.01f, 0.01f, 0.01f, 0.01f).forEach { task.onSampleTaskCallback(it) }
        // Traced: four idle samples, then 0.5 breaks the run, then four idle ones again, so the
        // run stands at four and nothing is reported.
        assertEquals(0, reports())
        // 0.09 is still below 0.1 and makes five in a row, which gives exactly one report.
        task.onSampleTaskCallback(0.09f)
        assertEquals(1, reports())
    }

    @Test
    fun signOutDropsTheGatesFixedForTheSession() {
        // The concrete class is needed for logoutUser.
        val passport = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        signIn("2", "t2", "session-2")
        val service = FeatureGatingModule.getFeatureGatingService()
        // Writes the gate for user 2 into the _normal_fg group.
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.session.gate" to true), "2")
        // The runtime cache is filled asynchronously, so it is awaited before the gate is read.
        awaitThat { service.getRuntimeFGSPCache("2", "_normal_fg").contains("misc.session.gate") }
        assertTrue(service.isEnable("misc.session.gate"))
        // After the read, the used-gate map of user 2 holds the gate as true; the sign-out must
        // empty it.
        assertEquals(true, service.getUsedFGMap("2", "_normal_fg")["misc.session.gate"])

        var signedOut = false
        // onError rethrows, so a failed logout fails the test.
        passport.logoutUser("2", null, object : IGetDataCallback<LogoutResult> {
            override fun onSuccess(data: LogoutResult) {
                signedOut = true
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { signedOut }
        // ClearFeatureGatingTask, an offline step of the sign-out
        awaitThat { service.getUsedFGMap("2", "_normal_fg").isEmpty() }
    }

    @Test
    fun aUsersGatesAreKeptWhileOtherThreadsReadThem() {
        signIn("3", "t3", "session-3")
        val global = FeatureGatingModule.getGlobalFeatureGatingService()
        val uid = AtomicReference("g0")
        // The readers loop until this is cleared.
        val reading = AtomicBoolean(true)
        // the app's modules read the user's gates from their own threads while the data comes in
        val readers = (0 until 2).map { thread { while (reading.get()) global.getFeatureKeys(uid.get(), "_normal_fg") } }
        // Fifty users, g0 to g49, in turn; each one's gate must become visible while the readers
        // keep hitting the same store.
        for (i in 0 until 50) {
            uid.set("g$i")
            FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.read.gate" to true), "g$i")
            val end = System.currentTimeMillis() + 2000
            // Waits at most 2000 ms, yielding between reads; the assertion that follows names the
            // uid that failed.
            while ("misc.read.gate" !in global.getFeatureKeys("g$i", "_normal_fg") && System.currentTimeMillis() < end) Thread.yield()
            assertTrue("g$i", "misc.read.gate" in global.getFeatureKeys("g$i", "_normal_fg"))
        }
        reading.set(false)
        // Joining makes sure that no reader thread outlives the test.
        readers.forEach { it.join() }
    }

    @Test
    fun aListenerOfAUsersGateHearsWhenAnUpdateOpensIt() {
        signIn("5", "t5", "session-5")
        val global = FeatureGatingModule.getGlobalFeatureGatingService()
        // A different gate is written and awaited first, so the listener is added to a user whose
        // gates are already loaded.
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.other.gate" to true), "5")
        awaitThat { "misc.other.gate" in global.getFeatureKeys("5", "_normal_fg") }
        // A thread-safe list, because the listener writes it while the polling loop reads it.
        val heard = CopyOnWriteArrayList<Boolean>()
        global.addUpdateListener("5", "misc.heard.gate", { heard.add(it) }, "_normal_fg")

        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.heard.gate" to true), "5")
        // Exactly one call, carrying true; a repeated or false call would keep the wait from ever
        // matching.
        awaitThat { heard == listOf(true) }
    }

    @Test
    fun aListenerOfAUsersGateReadsItOpenWhenToldItOpened() {
        signIn("61", "t61", "session-61")
        val global = FeatureGatingModule.getGlobalFeatureGatingService()
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.other.gate" to true), "61")
        awaitThat { "misc.other.gate" in global.getFeatureKeys("61", "_normal_fg") }
        val read = CopyOnWriteArrayList<Boolean>()
        // the listener reads the gate's live value as soon as it hears of the change
        global.addUpdateListener("61", "misc.read.open", { read.add(global.isGlobalFeatureEnabled("61", "misc.read.open")) }, "_normal_fg")

        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("misc.read.open" to true), "61")
        awaitThat { read.isNotEmpty() }
        // One call only, and the value it read was already true, so the live value is updated
        // before the listener runs.
        assertEquals(listOf(true), read)
    }

    @Test
    fun aUsersGatesComeFromTheServerAtSignInAndByItsPushes() {
        // the server's gates of each user
        val notesGate = "byteview.meeting.meetingnotes"
        val aiGate = "lark.my_ai.main_switch"
        // User 541 has notes on and AI off, and user 542 has the opposite.
        val gates = mapOf("541" to mapOf(notesGate to true, aiGate to false), "542" to mapOf(notesGate to false, aiGate to true))
        Sdk.getInstance().registerHandler(Command.GET_USER_FEATURE_GATING) {
            // Answers by the requested user id; getValue throws for a user missing from the map.
            GetUserFeatureGatingResponse.Builder().feature_gatings(gates.getValue(GetUserFeatureGatingRequest.ADAPTER.decode(it).user_id!!)).build().encode()
        }
        val service = FeatureGatingModule.getFeatureGatingService()
        // Joins meeting fg1 and returns its notes control; each call after a removal joins a fresh
        // meeting.
        fun notes() = MeetingManager.getInstance().joinMeeting(VideoChat().apply { id = "fg1"; type = VideoChat.Type.MEET }, null)
            .getRootControl().getNotesControl() as NotesControl
        try {
            signIn("541", "t541", "session-541")
            // the meeting's notes entry follows the user's gate
            awaitThat { notes().isTranscribing() }
            // The default of true is passed, yet the server's false wins.
            assertFalse(service.isEnable(aiGate, true))
            // Removed so that the next notes() call joins again, under the second user's gates.
            MeetingManager.getInstance().removeMeeting("fg1")

            // a second user gets their own
            signIn("542", "t542", "session-542")
            // Waits until 542's gates replace 541's.
            awaitThat { service.isEnable(aiGate, false) }
            assertFalse(notes().isTranscribing())

            // a push of changed gates changes the live value
            Sdk.getInstance().push(Command.PUSH_USER_FEATURE_GATING_UPDATED,
                PushUserFeatureGatingUpdated.Builder().user_id("542").feature_gatings(mapOf(notesGate to true)).build().encode())
            // The push names only the notes gate; isCurrentEnable reads the pushed value.
            awaitThat { service.isCurrentEnable(notesGate) }
        } finally {
            Sdk.getInstance().unregisterHandler(Command.GET_USER_FEATURE_GATING)
            // Removed here too, in case an assertion failed before the removal above.
            MeetingManager.getInstance().removeMeeting("fg1")
        }
    }

    @Test
    fun aUserWhoseServerGatesAreOffReadsThemOffWhateverTheDefault() {
        // User 543 has every gate off; user 544 has a on and b off.
        val gates = mapOf("543" to mapOf("misc.off.a" to false, "misc.off.b" to false), "544" to mapOf("misc.off.a" to true, "misc.off.b" to false))
        Sdk.getInstance().registerHandler(Command.GET_USER_FEATURE_GATING) {
            GetUserFeatureGatingResponse.Builder().feature_gatings(gates.getValue(GetUserFeatureGatingRequest.ADAPTER.decode(it).user_id!!)).build().encode()
        }
        val service = FeatureGatingModule.getFeatureGatingService()
        try {
            // every gate of the server's answer is off
            signIn("543", "t543", "session-543")
            // Passing true as the default does not open a gate that the server sent as off.
            awaitThat { !service.isEnable("misc.off.a", true) }
            assertFalse(service.isCurrentEnable("misc.off.b", true))

            // a push turns off the user's last open gate: the others stay as the server gave them
            signIn("544", "t544", "session-544")
            awaitThat { service.isCurrentEnable("misc.off.a") }
            // Turns off a, the only gate of 544 that was open.
            Sdk.getInstance().push(Command.PUSH_USER_FEATURE_GATING_UPDATED,
                PushUserFeatureGatingUpdated.Builder().user_id("544").feature_gatings(mapOf("misc.off.a" to false)).build().encode())
            awaitThat { !service.isCurrentEnable("misc.off.a", true) }
            // b, left out of the push, stays off both live and through isEnable, even with a
            // default of true.
            assertFalse(service.isCurrentEnable("misc.off.b", true))
            assertFalse(service.isEnable("misc.off.b", true))
        } finally {
            Sdk.getInstance().unregisterHandler(Command.GET_USER_FEATURE_GATING)
        }
    }
}
