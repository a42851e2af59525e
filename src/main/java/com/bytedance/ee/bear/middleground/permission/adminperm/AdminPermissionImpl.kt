package com.bytedance.ee.bear.middleground.permission.adminperm

import com.bytedance.ee.bear.middleground_permission_export.model.AdminPermissionModel

/**
 * The admin's document rules. They come from the admin console's server data, which the program
 * does not have; in their plainest form no rule restricts external sharing.
 */
class AdminPermissionImpl : AdminPermissionModel {
    override fun adminCanShareExternal(docType: Int, token: String): Boolean = true
}
