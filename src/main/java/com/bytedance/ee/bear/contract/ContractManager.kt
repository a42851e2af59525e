package com.bytedance.ee.bear.contract

import com.bytedance.ee.bear.appsetting.AppSettings

/** The documents' contract settings. */
class ContractManager private constructor() {
    fun getConfig(): Config = Config

    /** Whether the space list's filters are on (the app settings' switch, read on each call). */
    object Config {
        fun isEnabled(): Boolean = AppSettings.getInstance().getBooleanValue("ccm.wiki.mobile.space_filter_enable", false)
    }

    companion object {
        private val INSTANCE = ContractManager()

        @JvmStatic
        fun getInstance(): ContractManager = INSTANCE
    }
}
