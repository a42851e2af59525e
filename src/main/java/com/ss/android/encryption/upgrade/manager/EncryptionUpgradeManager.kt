/*
 * Runs the encryption upgrade once the checker reports that it is needed. A push listener logs
 * progress and errors, and the database upgrade manager is taken from the dependency locator to
 * start the upgrade. Both outcomes remove the push listener. Only success reports the end of the
 * need-upgrade stage and the start of the success stage.
 */
package com.ss.android.encryption.upgrade.manager

import android.content.Context
import com.ss.android.encryption.upgrade.transfer.EasterEggPlayer
import com.ss.android.encryption.upgrade.userscope.dbupgrade.DatabaseUpgradeManager
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/**
 * The encryption upgrade without the user container: when the SDK's marker asks for it, runs the
 * database upgrade and follows its progress pushes until it is done.
 */
@Suppress("DEPRECATION")
object EncryptionUpgradeManager {
    private const val TAG = "EncryptionUpgrade"

    @JvmStatic
    fun upgrade(context: Context) {
        // Returns without reporting or subscribing when no upgrade is needed.
        if (!EncryptionUpgradeChecker.checkNeedUpgrade()) return
        EncryptionUpgradeChecker.reportNeedUpgradeStart()
        val manager = DependencyLocator.get(context, DatabaseUpgradeManager::class.java)
        // The listener is registered before the upgrade starts. Either progress value may be null,
        // and a null value is logged as the text null.
        manager.subscribePush(object : EasterEggPlayer {
            override fun onProgress(eta: Long?, progress: Int?) {
                ScsLogger.info(TAG, "upgrade progress: $progress%, eta: $eta")
            }

            override fun onError(error: Throwable) {
                ScsLogger.error(TAG, "upgrade push error: ${error.message}")
            }
        })
        manager.startEncryptionUpgrade().subscribe({
            ScsLogger.info(TAG, "upgrade done")
            manager.unsubscribePush()
            EncryptionUpgradeChecker.reportNeedUpgradeEnd()
            EncryptionUpgradeChecker.reportSuccessStart()
        }, {
            ScsLogger.error(TAG, "upgrade failed: ${it.message}")
            manager.unsubscribePush()
        })
    }
}
