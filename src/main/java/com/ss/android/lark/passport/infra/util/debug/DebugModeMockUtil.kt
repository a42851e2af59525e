/*
 * Maps a mock mode to the matching debug switch question and answers it, returning false whenever
 * the service lookup gives no DebugUserEnvRefine. isMockFail routes only the identity-switch mode
 * by scene; every other mode goes on to isMockModeEnabled with the NORMAL fail type.
 */
package com.ss.android.lark.passport.infra.util.debug

import com.ss.android.lark.passport.signinsdk_api.debug.DebugUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailSceneUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailTypeUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockModeUserEnvRefine
import com.ss.android.lark.utils.ApiUtils

/**
 * Asks the debug switches (the DebugUserEnvRefine the service table serves) whether a step should
 * fail on purpose; false when the build has no switches.
 */
object DebugModeMockUtil {
    private fun refine(): DebugUserEnvRefine? = ApiUtils.getApi(DebugUserEnvRefine::class.java)

    @JvmStatic
    @JvmOverloads
    fun isMockModeEnabled(
        mode: MockModeUserEnvRefine,
        type: MockFailTypeUserEnvRefine = MockFailTypeUserEnvRefine.NORMAL
    ): Boolean {
        val refine = refine() ?: return false
        return when (mode) {
            MockModeUserEnvRefine.failForRustOnline -> refine.failForRustOnline(type)
            MockModeUserEnvRefine.failForRustOffline -> refine.failForRustOffline(type)
            MockModeUserEnvRefine.failForRustSetEnv -> refine.failForRustSetEnv(type)
            MockModeUserEnvRefine.failForRustSetDeviceInfo -> refine.failForRustSetDeviceInfo(type)
            // The fail type is ignored in this branch: the identity switch is asked with the
            // NORMAL scene, and isMockFail is the way to ask for another scene.
            MockModeUserEnvRefine.failForSwitchIdentify -> refine.failForSwitchIdentify(MockFailSceneUserEnvRefine.NORMAL)
        }
    }

    @JvmStatic
    fun isMockFail(mode: MockModeUserEnvRefine, scene: MockFailSceneUserEnvRefine): Boolean {
        val refine = refine() ?: return false
        return if (mode == MockModeUserEnvRefine.failForSwitchIdentify) {
            refine.failForSwitchIdentify(scene)
        } else {
            // The default type applies here, so failForRustOnline asks
            // refine.failForRustOnline(NORMAL); a ROLLBACK or RETRY question needs
            // isMockModeEnabled called directly.
            isMockModeEnabled(mode)
        }
    }
}
