package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.middleground_permission_export.model.api.IPermissionApi

/** The permission module's API: its configuration read from the app settings on each call. */
class PermissionApiImpl : IPermissionApi {
    override val config: IPermissionApi.PermissionConfig
        get() = AppSettings.getInstance().getConfig("ccm_permission_config", IPermissionApi.PermissionConfig::class.java, IPermissionApi.PermissionConfig())
}
