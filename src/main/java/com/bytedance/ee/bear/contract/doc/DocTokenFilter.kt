package com.bytedance.ee.bear.contract.doc

import com.ss.android.lark.appsetting.api.AppSettingStore

/**
 * The documents whose offline data is logged in detail: the tokens the setting lists, comma
 * separated.
 */
object DocTokenFilter {
    @JvmStatic
    fun matches(objToken: String?): Boolean {
        if (objToken.isNullOrEmpty()) return false
        val tokens = AppSettingStore.getInstance().getValue("ccm.doc.debug_tokens", true) ?: return false
        return tokens.split(',').any { it.trim() == objToken }
    }
}
