package com.bytedance.ee.bear.middleground_permission_export.model.permissionset

import com.bytedance.ee.bear.middleground_permission_export.model.doc.IDocPublicPermission

/** A permission-setting entry, told what the document's permissions are once they load. */
interface PermSetListener {
    fun onPermissionLoadFailed(throwable: Throwable)

    fun setDivider(show: Boolean)

    fun setDocPermSetInfo(docPermSetInfo: DocPermSetInfo)

    fun setPublicPermission(publicPerm: IDocPublicPermission)
}
