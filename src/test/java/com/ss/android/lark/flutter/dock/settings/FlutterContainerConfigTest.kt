/*
 * Checks that the Flutter container's engine lifetimes follow the "flutter_container_config"
 * setting only once the engine TTL gate is on for the signed-in user, and that otherwise, or for a
 * TTL of 0, a minute (60 000 ms) is returned.
 */
package com.ss.android.lark.flutter.dock.settings

import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How long the Flutter container keeps its engines, from its settings (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class FlutterContainerConfigTest {
    @Test
    fun theSettingsTtlsCountOnlyWhileTheirGateIsOnAndAboveZero() {
        // Signs in user "1324" so that the gate update below has a user to apply to.
        signIn("1324", "t1324", "session-1324")
        AppSettingStore.getInstance().updateSettings(mapOf("flutter_container_config" to """{"preload_engine_ttl":30,"engine_ttl":0}"""))
        assertEquals(60_000, FlutterContainerConfig.getPreloadEngineAliveTimeMillis())

        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.meego.flutter.engine.ttl.android" to true), "1324")
        // Waits until the gate appears in that user's runtime gate cache, so the next assertion
        // does not race the gate update.
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1324", "_normal_fg").contains("lark.meego.flutter.engine.ttl.android") }
        // With the gate on, the preload TTL of 30 seconds is turned into 30 × 1000 = 30 000 ms.
        assertEquals(30_000, FlutterContainerConfig.getPreloadEngineAliveTimeMillis())
        // A TTL of 0 keeps the minute.
        assertEquals(60_000, FlutterContainerConfig.getEngineAliveTimeMillis())
    }
}
