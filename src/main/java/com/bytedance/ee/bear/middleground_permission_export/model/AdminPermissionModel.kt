package com.bytedance.ee.bear.middleground_permission_export.model

/** The tenant admin's rules on documents: whether a document may be shared outside the tenant. */
interface AdminPermissionModel {
    fun adminCanShareExternal(docType: Int, token: String): Boolean
}
