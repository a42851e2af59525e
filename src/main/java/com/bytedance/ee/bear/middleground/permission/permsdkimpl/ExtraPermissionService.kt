package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionChecker
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity

/**
 * The permission SDK's extra checker. The rules it checks come with the server's permission data,
 * which the first commit does not describe; in their plainest form it allows.
 */
class ExtraPermissionService : PermissionChecker, CacChecker {
    override val serviceIdentifyKey: String
        get() = "ExtraPermissionService"

    override fun checkPermission(request: PermissionRequest, userPermissionEntity: UserPermissionEntity?): PermissionResponse {
        return PermissionResponse(getDefaultDenySource(), true, object : PermissionResponseHandler {}).also {
            it.serviceIdentifyKey = serviceIdentifyKey
        }
    }

    override fun checkPermissionAsync(request: PermissionRequest, userPermissionEntity: UserPermissionEntity?, callback: PermissionCallback) {
        callback.onResponse(checkPermission(request, userPermissionEntity))
    }
}
