/*
 * Checks the native-app container in two ways. PluginServiceLoader's app link handler extensions
 * must serve the open route with a NativeAppOpenHandler that refuses links lacking a known app id.
 * NativeAppPluginEvent must also survive a Parcel round trip with its name, app id and params.
 */
package com.ss.android.lark.extension

import android.os.Parcel
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.extension.container.launcher.NativeAppOpenHandler
import com.ss.android.lark.extension_model.NativeAppPluginEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The native-app container's route, as the service table hands out app link handlers. */
@RunWith(RobolectricTestRunner::class)
class NativeAppJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openRouteIsServedAndOpensOnlyANamedKnownApp() {
        // Extensions whose handler map lacks the open path drop out through mapNotNull; the first
        // one that has it wins.
        val handler = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
            .mapNotNull { it.getHandlers(app)["/client/native_app/open"] }.firstOrNull()
        assertTrue(handler is NativeAppOpenHandler)

        // no app id, and an id that no native app extension of this build has
        assertFalse(handler!!.handle(app, AppLink("https://applink.example/client/native_app/open")))
        assertFalse(handler.handle(app, AppLink("https://applink.example/client/native_app/open?app_id=cli_404")))
    }

    @Test
    fun pluginEventsCrossProcessesWithTheirParams() {
        val parcel = Parcel.obtain()
        NativeAppPluginEvent("getLocation", "cli_1", null).writeToParcel(parcel, 0)
        // The read has to start where the write began, or createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0)
        val read = NativeAppPluginEvent.CREATOR.createFromParcel(parcel)
        // null params travel as an empty object
        assertEquals("getLocation", read.eventName)
        assertEquals("cli_1", read.appId)
        // A null was written, yet the params come back as an empty object: non-null, with length
        // 0.
        assertNotNull(read.params)
        assertEquals(0, read.params.length())

        val withParams = Parcel.obtain()
        NativeAppPluginEvent("e", "a", JSONObject().put("k", 1)).writeToParcel(withParams, 0)
        withParams.setDataPosition(0)
        // A one-key object keeps its integer, k = 1, across the parcel.
        assertEquals(1, NativeAppPluginEvent.CREATOR.createFromParcel(withParams).params.getInt("k"))
    }
}
