/*
 * Reads the docs domain from the dynamic config and hands it, with the type, token and params, to
 * DomainConfig to assemble.
 */
package com.bytedance.ee.bear.domain

import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/** Builds a document's address on the documents' domain: https://docs-domain/type/token?params. */
class DocUrlBuilder private constructor() {
    /**
     * Read per call, so a changed domain shows in the next address.
     */
    fun buildUrl(type: String?, token: String?, params: Map<String, String>?): String =
        DomainConfig.getInstance().buildUrl(DynamicConfigManager.getInstance().getDomain("docs"), type, token, params)

    companion object {
        private val INSTANCE = DocUrlBuilder()

        @JvmStatic
        fun getInstance(): DocUrlBuilder = INSTANCE
    }
}
