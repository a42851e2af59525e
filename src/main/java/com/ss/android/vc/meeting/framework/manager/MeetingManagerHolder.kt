package com.ss.android.vc.meeting.framework.manager

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** Meeting-wide settings the meeting manager holds (from the app's settings). */
class MeetingManagerHolder private constructor() {
    /** Where the plan's upgrade page is. */
    @AppConfig(key = "vc_billing_link_config")
    class BillingLinkConfig {
        @SerializedName("upgrade_link")
        var upgradeLink: String? = null
    }

    companion object {
        private val INSTANCE = MeetingManagerHolder()

        @JvmStatic
        fun getInstance(): MeetingManagerHolder = INSTANCE
    }

    fun getBillingLinkConfig(): BillingLinkConfig? = SettingManager.getInstance().get(BillingLinkConfig::class.java)
}
