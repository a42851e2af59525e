/*
 * Provides the telecom carrier tag and its app key, fetched from the one-key login service's
 * configuration, to the shared cache base.
 */
package com.bytedance.sdk.account.platform.onekey.carrier

import com.bytedance.sdk.account.platform.api.IOnekeyLoginService
import com.bytedance.sdk.account.platform.base.AuthorizeFramework

class TelecomCarrierCacheInfo @JvmOverloads constructor(
    subscriptionId: Int = -1
) : AbsCarrierCacheInfo(subscriptionId) {

    override fun getCarrier(): String = "telecom_v2"

    override fun getCarrierAppId(): String? {
        val onekeyLoginService =
            AuthorizeFramework.getService(IOnekeyLoginService::class.java)
        // Safe cast and null chain: any missing link returns null instead of throwing.
        val serviceContainer = onekeyLoginService as? IServiceContainer
        return serviceContainer?.config?.ctSettingConfig?.mCTAppKey
    }
}
