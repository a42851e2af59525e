package com.bytedance.ee.bear.middleground_permission_export.model.api

/** The permission module's API: its configuration from the app settings. */
interface IPermissionApi {
    val config: PermissionConfig

    /** Help pages the permission screens link to. */
    class PermissionConfig(val leaderPermHelpUrl: String = "")
}
