package com.bytedance.ee.bear.bitable.core

import com.bytedance.ee.bear.appsetting.AppSettings

/**
 * Whether bitables open in their own document host (with the bitable plugins), by the app's
 * setting.
 */
object BitableCoreSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = AppSettings.getInstance().isFeatureEnabled("ccm.bitable.mobile.core_enable")
}
