package com.bytedance.ee.bear.bitable.core

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.browser.plugin.UiContainer

/**
 * Whether bitables open in their own document host (with the bitable plugins), by the app's
 * setting.
 */
object BitableCoreSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = AppSettings.getInstance().isFeatureEnabled("ccm.bitable.mobile.core_enable")

    /** The bitable core of a host's views, when they have one. */
    @JvmStatic
    operator fun get(container: UiContainer?): BitableCore? = container as? BitableCore
}
