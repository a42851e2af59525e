package com.ss.android.lark.flutter.dock.settings

import android.os.Looper
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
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
import org.robolectric.Shadows.shadowOf

/** How long the Flutter container keeps its engines, from its settings (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class FlutterContainerConfigTest {
    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun theSettingsTtlsCountOnlyWhileTheirGateIsOnAndAboveZero() {
        var signedIn = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
            userId = "1324"; tenantId = "t1324"; session = "session-1324"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) { signedIn = true }
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { signedIn }
        AppSettingStore.getInstance().updateSettings(mapOf("flutter_container_config" to """{"preload_engine_ttl":30,"engine_ttl":0}"""))
        assertEquals(60_000, FlutterContainerConfig.getPreloadEngineAliveTimeMillis())

        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.meego.flutter.engine.ttl.android" to true), "1324")
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1324", "_normal_fg").contains("lark.meego.flutter.engine.ttl.android") }
        assertEquals(30_000, FlutterContainerConfig.getPreloadEngineAliveTimeMillis())
        // A TTL of 0 keeps the minute.
        assertEquals(60_000, FlutterContainerConfig.getEngineAliveTimeMillis())
    }
}
