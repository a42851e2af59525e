/*
 * Runs as an asynchronous launch task that first tells AppLockManager the first frame has drawn.
 * It then reads two feature gates and uses them to drive IP-limit handling and encryption upgrade.
 * Each gate value is looked up in FeatureGatingCache first and written back after a service read,
 * so later reads in the process reuse the first value. The PatchProxy check at the top decides
 * whether any of the body runs.
 */
package com.ss.android.lark.security.integrator.export

import android.content.Context

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.launch.task.AsyncLaunchTask
import com.ss.android.lark.applock.AppLockManager
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.util.FeatureGatingCache
import com.ss.android.lark.utils.ProcessUtils
import com.obralix.lark.emm.iplimit.manager.IpLimitManager
import com.obralix.lark.emm.iplimit.user.IpLimitInitTaskImpl
import com.ss.android.encryption.upgrade.manager.EncryptionUpgradeManager
import com.ss.android.encryption.upgrade.userscope.EncryptionUpgradePreFlowManager

class SecurityComplianceTask : AsyncLaunchTask<Any>() {
    public override fun execute(context: Context) {
        // When PatchProxy reports the call as supported, the whole body is skipped. Otherwise
        // every step below runs in order.
        if (!PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 321087).isSupported) {
            // Runs before any gate is read, so app lock gets the first-frame signal regardless of
            // the gate values.
            AppLockManager.getInstance().onFirstFrameDraw()
            ScsLogger.info("appLock", "execute: onFirstFrameDraw from task done")
            // Feature gating values are read from the service once, then served from the cache
            val cachedLoginRestrict = FeatureGatingCache.getCache()["lark.security.login_restrict_switch_user_container"] as Boolean?
            val isLoginRestrictEnabled: Boolean
            // A null value means no cached entry. A non-Boolean entry under this key would instead
            // make the cast above throw ClassCastException.
            if (cachedLoginRestrict == null) {
                isLoginRestrictEnabled = FeatureGatingModule.getFeatureGatingService()
                    .isEnable("lark.security.login_restrict_switch_user_container")
                FeatureGatingCache.getCache()["lark.security.login_restrict_switch_user_container"] = isLoginRestrictEnabled
            } else {
                isLoginRestrictEnabled = cachedLoginRestrict
            }
            ScsLogger.info("FGAction", "executeFG lark.security.login_restrict_switch_user_container, value: $isLoginRestrictEnabled")
            // true starts IP-limit initialization, and false calls IpLimitManager.stop, so exactly
            // one of the two runs on each execute.
            if (isLoginRestrictEnabled) {
                IpLimitInitTaskImpl.executeInitTask()
            } else {
                IpLimitManager.stop()
            }
            // This uses the same cache-then-service pattern as the login-restrict gate, under its
            // own key.
            val cachedEncryptionUpgrade = FeatureGatingCache.getCache()["lark.security.encryption_upgrade_user_container"] as Boolean?
            val isEncryptionUpgradeEnabled: Boolean
            if (cachedEncryptionUpgrade == null) {
                isEncryptionUpgradeEnabled = FeatureGatingModule.getFeatureGatingService()
                    .isEnable("lark.security.encryption_upgrade_user_container")
                FeatureGatingCache.getCache()["lark.security.encryption_upgrade_user_container"] = isEncryptionUpgradeEnabled
            } else {
                isEncryptionUpgradeEnabled = cachedEncryptionUpgrade
            }
            ScsLogger.info("FGAction", "executeFG lark.security.encryption_upgrade_user_container, value: $isEncryptionUpgradeEnabled")
            // With the gate on, only the main process calls initPassportScope. In neither case is
            // EncryptionUpgradeManager.upgrade reached.
            if (isEncryptionUpgradeEnabled) {
                if (ProcessUtils.isMainProcess(context)) {
                    EncryptionUpgradePreFlowManager.initPassportScope()
                    return
                }
                // Non-main processes return here without doing any encryption work.
                return
            }
            // This is reached only when the encryption gate is off, and then in every process.
            EncryptionUpgradeManager.upgrade(context)
        }
    }

    companion object {
        /**
         * JvmField exposes changeQuickRedirect as a plain static field that the PatchProxy call
         * above reads. It starts out null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
