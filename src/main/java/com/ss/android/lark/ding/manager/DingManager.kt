package com.ss.android.lark.ding.manager

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** Holds what urgent (buzz) messages need app-wide: their notification settings. */
class DingManager private constructor() {
    companion object {
        private val INSTANCE = DingManager()

        @JvmStatic
        fun instance(): DingManager = INSTANCE
    }

    fun config(): DingConfig = SettingManager.getInstance().get(DingConfig::class.java) ?: DingConfig()

    /**
     * The urgent notification settings: whether the notice's own title and text are shown, and
     * which notification features (by channel name) are switched on.
     */
    @AppConfig(key = "urgent_notification_config")
    class DingConfig {
        @SerializedName("show_notice_detail")
        var showNoticeDetail: Boolean? = null

        @SerializedName("features")
        var features: Map<String, Boolean>? = null

        /** Whether the notice's own title and text are shown; defaultValue when not set. */
        fun getBoolean(defaultValue: Boolean): Boolean = showNoticeDetail ?: defaultValue

        fun hasFeature(feature: String): Boolean = features?.containsKey(feature) == true

        fun isFeatureOn(feature: String): Boolean = features?.get(feature) == true
    }
}
