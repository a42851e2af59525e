/*
 * Entry point that callers invoke to begin the encryption upgrade check.
 */
package com.ss.android.encryption.upgrade.userscope

interface EncryptionUpgradeStarter {

    fun start()
}
