package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.contract.route.parcelable.ParcelableRouteService

/** Quick access is on unless the app settings turn its gate off. */
class ParcelableRouteServiceImpl : ParcelableRouteService {
    override fun isEnabled(): Boolean = AppSettings.getInstance().getBooleanValue("ccm.workspace.quick_access_enable", true)
}
