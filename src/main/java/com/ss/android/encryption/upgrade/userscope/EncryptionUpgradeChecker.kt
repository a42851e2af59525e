/*
 * Keeps one device-wide boolean in the security storage's key-value store. Reads default to false,
 * markUpgraded sets the flag, startCheck only logs it, and skipUpgrade logs and reports without
 * touching it.
 */
package com.ss.android.encryption.upgrade.userscope

import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.report.ScsReporter
import com.ss.android.lark.security.compliance.infra.storage.ScsStorage
import javax.inject.Inject

/** Whether this device's databases have been marked for the encryption upgrade, kept for all users. */
class EncryptionUpgradeChecker @Inject constructor() {
    fun startCheck() {
        ScsLogger.i(TAG, "check: upgraded ${hasUpgraded()}")
    }

    fun hasUpgraded(): Boolean = ScsStorage.getKv().getBoolean(KEY_UPGRADED, false)

    /**
     * This class only ever writes true, so once the flag is set it stays set.
     */
    fun markUpgraded() = ScsStorage.getKv().putBoolean(KEY_UPGRADED, true)

    fun skipUpgrade() {
        ScsLogger.i(TAG, "skip upgrade")
        ScsReporter.report("scs_encryption_upgrade_skip", emptyMap())
    }

    companion object {
        private const val TAG = "EncryptionUpgrade_US"
        private const val KEY_UPGRADED = "lark.security.encryption_upgrade.upgraded"
    }
}
