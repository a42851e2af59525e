/*
 * Decides whether debug mock failures should be injected into the login, setEnv, offline and
 * online steps of environment switching. Each public check first requires a develop package, then
 * reads a mock flag from DebugModeMockUtil. The failure type is chosen by
 * switchEntity.switchFlowState: 0 for the plain step, 1 for rollback and 2 for retry. The private
 * helpers each wrap one step and failure-type pair.
 */
package com.ss.lark.android.passport.biz.container

import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.util.debug.DebugModeMockUtil
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailTypeUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockModeUserEnvRefine
import com.ss.android.lark.utils.LarkContext

object MockEnvSwitchChecker {

    /**
     * The one-argument calls check the step's mock mode without a failure type and serve state 0.
     */
    private fun mockSetEnvFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustSetEnv)
    }

    private fun mockOfflineFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOffline)
    }

    private fun mockOnlineFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOnline)
    }

    private fun mockOnlineLoginFail(): Boolean {
        // Login failure is tied to the online step with the LOGIN failure type.
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOnline, MockFailTypeUserEnvRefine.LOGIN)
    }

    private fun mockSetEnvRollbackFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustSetEnv, MockFailTypeUserEnvRefine.ROLLBACK)
    }

    private fun mockOfflineRollbackFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOffline, MockFailTypeUserEnvRefine.ROLLBACK)
    }

    private fun mockOnlineRollbackFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOnline, MockFailTypeUserEnvRefine.ROLLBACK)
    }

    private fun mockSetEnvRetryFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustSetEnv, MockFailTypeUserEnvRefine.RETRY)
    }

    private fun mockOfflineRetryFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOffline, MockFailTypeUserEnvRefine.RETRY)
    }

    private fun mockOnlineRetryFail(): Boolean {
        return DebugModeMockUtil.isMockModeEnabled(MockModeUserEnvRefine.failForRustOnline, MockFailTypeUserEnvRefine.RETRY)
    }

    /*控制登录是否失败*/
    fun isMockLoginFailEnabled(): Boolean {
        // The develop-package check comes first, so && skips the mock lookup in other builds,
        // which always return false.
        return DevEnvUtil.isDevelopPackage(LarkContext.getApplication()) && mockOnlineLoginFail()
    }

    /*控制切换环境setEnv环节是否失败*/
    fun isSetEnvMockEnabled(switchEntity: SwitchEntity): Boolean {
        // For example, switchFlowState 1 selects the setEnv rollback mock, and any value outside
        // 0..2 returns false.
        return DevEnvUtil.isDevelopPackage(LarkContext.getApplication()) && when (switchEntity.switchFlowState) {
            0 -> mockSetEnvFail()
            1 -> mockSetEnvRollbackFail()
            2 -> mockSetEnvRetryFail()
            else -> false
        }
    }

    /*控制切换容器环境offline环节是否失败*/
    fun isOfflineMockEnabled(switchEntity: SwitchEntity): Boolean {
        // Same state mapping as setEnv, applied to the offline flags.
        return DevEnvUtil.isDevelopPackage(LarkContext.getApplication()) && when (switchEntity.switchFlowState) {
            0 -> mockOfflineFail()
            1 -> mockOfflineRollbackFail()
            2 -> mockOfflineRetryFail()
            else -> false
        }
    }

    /*控制切换容器环境online环节是否失败*/
    fun isOnlineMockEnabled(switchEntity: SwitchEntity): Boolean {
        // Same mapping for the online flags. State 0 uses the plain online flag, not the LOGIN
        // type.
        return DevEnvUtil.isDevelopPackage(LarkContext.getApplication()) && when (switchEntity.switchFlowState) {
            0 -> mockOnlineFail()
            1 -> mockOnlineRollbackFail()
            2 -> mockOnlineRetryFail()
            else -> false
        }
    }
}
