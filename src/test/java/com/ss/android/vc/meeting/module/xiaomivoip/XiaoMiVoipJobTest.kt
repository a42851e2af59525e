package com.ss.android.vc.meeting.module.xiaomivoip

import android.app.Activity
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.search.waitUntil
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.service.impl.VoipPushHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The app's start hands the Xiaomi VoIP observer to the app state: it registers in the foreground and clears in the background. */
@RunWith(RobolectricTestRunner::class)
class XiaoMiVoipJobTest {
    @Suppress("UNCHECKED_CAST")
    private fun arrivalCallbacks(): List<Runnable> {
        val dependency = DependencyHolder.getNotificationDependency()
        return dependency.javaClass.getDeclaredField("callbacks").apply { isAccessible = true }.get(dependency) as List<Runnable>
    }

    @Test
    fun theForegroundRegistersThePushArrivalAndTheBackgroundClearsIt() {
        waitUntil { Sdk.getInstance().hasInit() && ShadowLog.getLogsForTag("LaunchTask").any { "InitVideoChatModuleTask" in it.msg } }
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        val callbacks = arrivalCallbacks()
        assertEquals(1, callbacks.size)
        // A Xiaomi VoIP push arriving runs the callback, which hands the call to the VoIP push helper.
        callbacks.single().run()
        assertEquals("MiPush", VoipPushHelper.lastSource)

        page.pause().stop()
        assertTrue(arrivalCallbacks().isEmpty())
    }
}
