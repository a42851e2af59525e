/*
 * Builds three upgrade configs for the need, skip and success states and derives two flags from
 * them. Both the configs and the flags are computed once, on first access, and the report methods
 * forward to the matching config.
 */
package com.ss.android.encryption.upgrade.manager

import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/**
 * 加密升级状态检查
 */
@Deprecated(message = "no need for user scope")
internal object EncryptionUpgradeChecker {

    /**
     * Kotlin's lazy builds each config once, on first use, with synchronized initialization by
     * default.
     */
    private val needUpgradeConfigLazy: UpgradeConfig by lazy {
        UpgradeConfig(
            "encryption_need_upgrade",
            "<NEED_UPGRADE_SECRET>"
        )
    }

    private val skipConfigLazy: UpgradeConfig by lazy {
        UpgradeConfig(
            "encryption_upgrade_skip",
            "<SKIP_UPGRADE_SECRET>"
        )
    }

    private val successConfigLazy: UpgradeConfig by lazy {
        UpgradeConfig(
            "encryption_upgrade_success",
            "<UPGRADE_SUCCESS_SECRET>"
        )
    }

    val needUpgradeConfig: UpgradeConfig
        get() {
            return needUpgradeConfigLazy
        }

    val skipConfig: UpgradeConfig
        get() {
            return skipConfigLazy
        }

    val successConfig: UpgradeConfig
        get() {
            return successConfigLazy
        }

    private val needUpgradeFlagLazy: Boolean by lazy {
        // Worked case: need enabled and skip disabled gives true, but if skip is enabled the
        // result is false, whatever need says.
        needUpgradeConfig.isEnabled() && skipConfig.isEnabled().not()
    }

    private val upgradeSuccessFlagLazy: Boolean by lazy {
        successConfig.isEnabled()
    }

    val isUpgradeRequired: Boolean
        get() = needUpgradeFlagLazy

    val isUpgradeSucceeded: Boolean
        get() = upgradeSuccessFlagLazy

    @JvmStatic
    fun reportNeedUpgradeStart() {
        needUpgradeConfig.reportStart()
    }

    @JvmStatic
    fun reportNeedUpgradeEnd() {
        needUpgradeConfig.reportEnd()
    }

    @JvmStatic
    fun reportSkipStart() {
        skipConfig.reportStart()
    }

    @JvmStatic
    fun reportSkipEnd() {
        skipConfig.reportEnd()
    }

    @JvmStatic
    fun reportSuccessStart() {
        successConfig.reportStart()
    }


    fun checkNeedUpgrade(): Boolean {
        // The logged values are read fresh from isEnabled, while the returned flag is the one
        // cached at first access, so the log and the result can disagree.
        ScsLogger.instance.info(
            "EncryptionUpgrade",
            "EncryptionUpgradeChecker " +
                    "needUpgrade: ${needUpgradeConfig.isEnabled()}, needSkip: ${skipConfig.isEnabled()}"
        )
        return isUpgradeRequired
    }
}
