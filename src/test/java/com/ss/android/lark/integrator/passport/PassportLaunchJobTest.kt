package com.ss.android.lark.integrator.passport

import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.applogbridge.AppLogProxy
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.interfaces.BDTuringService
import com.ss.android.lark.search.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The passport's launch tasks in the app's central start stage: the gray config fetch, the captcha
 * service's init, the main process's device checks (one-key sign-in and device id migration), the
 * user component's creation and fast online, and the offline web packages.
 */
@RunWith(RobolectricTestRunner::class)
class PassportLaunchJobTest {
    private fun ran(): List<String> = ShadowLog.getLogsForTag("LaunchTask").map { it.msg.substringAfter("name=").substringBefore(',') }

    @Test
    fun appStartRunsThePassportTasks() {
        val app = RuntimeEnvironment.getApplication()
        waitUntil { Sdk.getInstance().hasInit() && "InitCentralModuleTask" in ran() }
        val tasks = listOf("InitPassportGrayTask", "InitBDTuringTask", "DeviceProcessCheckTask", "CreateUserComponentTask",
            "OnlineUserComponentTask", "PassportGeckoTask")
        assertTrue(ran().toString(), ran().containsAll(tasks))

        assertTrue(PassportConfigService.getService(BDTuringService::class.java).isInitialized())
        assertTrue(AppLogProxy.isMigrate(app))
        assertTrue(app.getSharedPreferences("passport_one_key", 0).getBoolean("one_key_migrate", false))
    }
}
