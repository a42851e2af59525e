/*
 * Defines a checker contract with a synchronous check that returns a PermissionResponse and an
 * asynchronous check that delivers one to a PermissionCallback. Both checks accept a nullable
 * UserPermissionEntity.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenySource
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity

interface CacChecker {
    fun checkPermission(request: PermissionRequest, userPermissionEntity: UserPermissionEntity?): PermissionResponse

    fun checkPermissionAsync(request: PermissionRequest,
                             userPermissionEntity: UserPermissionEntity?,
                             callback: PermissionCallback)

    /**
     * Implementers get SecretGroup's default deny source unless they override this.
     * CacPermissionCheckService does not override it and uses it for every allowed response.
     */
    fun getDefaultDenySource(): DenySource {
        return SecretGroup.createDefaultDenySource()
    }
}
