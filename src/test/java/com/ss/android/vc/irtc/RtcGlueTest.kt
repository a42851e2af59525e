/*
 * Exercises three pieces directly. First, the private static create factories of the network
 * quality classes, reached by reflection with exact parameter types. Second, the camera statistics
 * counters, whose window is forced open by writing a private static timestamp. Third, the deadlock
 * stack dump, run while a named thread is blocked on a monitor the test holds. Results are read
 * from toString output, the VcRtc log tag, and the tombstone file under the external files volume.
 */
package com.ss.android.vc.irtc

import com.obralix.lark.component.storage.ext.FileExtensions
import com.obralix.lark.platform.component.storage.file.LarkFileStorage
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.ss.android.vc.irtc.impl.rooms.CameraStatistics
import com.ss.android.vc.meeting.framework.meeting.utils.NativeStackDumper
import com.ss.video.rtc.meeting.InternalLocalNetworkQuality
import com.ss.video.rtc.meeting.InternalNetworkBandwidthEstimationResult
import com.ss.video.rtc.meeting.InternalRemoteNetworkQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import java.io.File

/**
 * No caller in the first commit: the RTC SDK's native side builds these objects, the rooms
 * device's native camera pipeline feeds the statistics and nothing calls the deadlock dump, so all
 * are run directly here.
 */
@RunWith(RobolectricTestRunner::class)
class RtcGlueTest {
    /** Calls a private static factory the way native code finds it: by name and exact signature. */
    private fun create(cls: Class<*>, vararg args: Any): Any {
        // Boxed Int arguments map to the primitive int class so getDeclaredMethod matches a
        // signature such as create(String, int, ...); any other argument keeps its runtime class,
        // e.g. String for the uid.
        val types = args.map { if (it is Int) Int::class.javaPrimitiveType!! else it.javaClass }.toTypedArray()
        // isAccessible lifts the private modifier, and invoke gets a null receiver because create
        // is static.
        return cls.getDeclaredMethod("create", *types).apply { isAccessible = true }.invoke(null, *args)
    }

    @Test
    fun nativeFactoriesKeepTheirSignaturesAndArgumentOrder() {
        // Ten distinct values make any swapped argument show up as a wrong field in the toString
        // below.
        val local = create(InternalLocalNetworkQuality::class.java, "u1", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        assertEquals(
            "uid=u1,uplinkRttQuality=1,uplinkLossQuality=2,uplinkAbsBwQuality=3,uplinkRelBwQuality=4,uplinkQuality=5," +
                "downlinkRttQuality=6,downlinkLossQuality=7,downlinkAbsBwQuality=8,downlinkRelBwQuality=9,downlinkQuality=10",
            local.toString()
        )
        assertEquals("uid=u2,uplinkQuality=3,downlinkQuality=1",
            create(InternalRemoteNetworkQuality::class.java, "u2", 3, 1).toString())
        assertEquals("txEstimateBandwidth=500,txBandwidthStatus=1,rxEstimateBandwidth=800,rxBandwidthStatus=2",
            create(InternalNetworkBandwidthEstimationResult::class.java, 500, 1, 800, 2).toString())
    }

    @Test
    fun pushFramesAreBucketedByHeightAndReportedWhenTheWindowCloses() {
        // The counters are static and survive between tests in one JVM, so they and the captured
        // log are reset both here and at the end.
        CameraStatistics.clear()
        ShadowLog.clear()
        // Open a window that began 6 s ago.
        CameraStatistics::class.java.getDeclaredField("mCameraTime").apply { isAccessible = true }
            .setLong(null, System.currentTimeMillis() - 6000)
        // 61 rounds of three pushes at heights 720, 1000 and 1300. The expected 10 in the 720p and
        // 900p buckets matches 61 frames over the 6 s window, 61 / 6 rounded down.
        repeat(61) {
            CameraStatistics.newPushFrame(720)
            CameraStatistics.newPushFrame(1000) // counted as 900p
            CameraStatistics.newPushFrame(1300) // past the last bucket: dropped
        }
        // This camera frame closes the window, so exactly one report line is expected after it.
        CameraStatistics.newCameraFrame()
        val logs = ShadowLog.getLogsForTag("VcRtc").map { it.msg }
        // The start line is logged once for the first height seen, not once per frame.
        assertEquals(1, logs.count { it == "CameraStatistics Push fps start: 720p" })
        val report = logs.single { it.contains("Push fps: ") }
        assertTrue(report, report.endsWith("Push fps: 180p:0;360p:0;540p:0;720p:10;900p:10;1080p:0;"))
        // Camera and render rates are expected to read 0 in this report.
        assertTrue(report, report.startsWith("CameraStatistics Camera fps: 0 # Render fps: 0"))
        CameraStatistics.clear()
    }

    @Test
    fun aDeadlockDumpWritesTheStuckRtcThreadsFrames() {
        // The setting names which threads the dump treats as RTC core threads.
        AppSettingStore.getInstance().updateSettings(
            mapOf("vc_customize_exception_config" to "{\"rtc_core_thread_names\":[\"rtc-core-stuck-thread\"]}"))
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt()) // Robolectric answers 0
        val lock = Any()
        // The thread's only work is entering lock's monitor, which the test already holds, so it
        // parks in BLOCKED.
        val stuck = Thread({ synchronized(lock) {} }, "rtc-core-stuck-thread")
        synchronized(lock) {
            stuck.start()
            // Spins until the thread is really blocked; a dump taken earlier could find it still
            // starting and without the waiting frame.
            while (stuck.state != Thread.State.BLOCKED) Thread.yield()
            // Called inside the synchronized block, so the thread is still stuck while its stack
            // is captured.
            NativeStackDumper.dumpDeadlockStacks()
        }
        // Leaving the block released the lock, so the thread finishes and join returns.
        stuck.join()
        val dir = LarkFileStorage.getInstance().getPath(StorageVolume.EXTERNAL_FILES, StorageKey("vc", "rtc_deadlock"))
        // single() requires exactly one dump directory under the rtc_deadlock key.
        val tombstone = File(FileExtensions.listFiles(dir).single(), "tombstone.txt").readText()
        // The thread name is expected cut to its first 15 characters, rtc-core-stuck-, followed by
        // the marker.
        assertTrue(tombstone, tombstone.contains(", name: rtc-core-stuck-  >>> "))
        // Frame #00 is expected to be a frame in this test class, with its pc printed as zeros.
        assertTrue(tombstone, tombstone.contains("backtrace:\n    #00 pc 00000000  com.ss.android.vc.irtc.RtcGlueTest"))
    }
}
