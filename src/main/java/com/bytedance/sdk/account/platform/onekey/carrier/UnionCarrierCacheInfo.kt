/*
 * Provides the unicom carrier tag and its app ID, read from the one-key login service's
 * configuration, to the shared cache base.
 */
package com.bytedance.sdk.account.platform.onekey.carrier

import com.bytedance.sdk.account.platform.api.IOnekeyLoginService
import com.bytedance.sdk.account.platform.base.AuthorizeFramework

class UnionCarrierCacheInfo @JvmOverloads constructor(
    subscriptionId: Int = -1
) : AbsCarrierCacheInfo(subscriptionId) {

    override fun getCarrier(): String = "unicom"

    override fun getCarrierAppId(): String? {
        val onekeyLoginService =
            AuthorizeFramework.getService(IOnekeyLoginService::class.java)
        val serviceContainer = onekeyLoginService as? IServiceContainer
        return serviceContainer?.config?.cuSettingConfig?.mCUAppId
    }
}
