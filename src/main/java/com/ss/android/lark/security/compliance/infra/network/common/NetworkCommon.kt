package com.ss.android.lark.security.compliance.infra.network.common

import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/** The common parts of the compliance requests: the API host. */
class NetworkCommon private constructor() {
    /** The host of the app's API server, from the domain settings. */
    fun host(): String? = DynamicConfigManager.getInstance().getDomain("api")

    companion object {
        @JvmStatic
        val instance = NetworkCommon()
    }
}
