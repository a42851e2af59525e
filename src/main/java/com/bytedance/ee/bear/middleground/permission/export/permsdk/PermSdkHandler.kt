package com.bytedance.ee.bear.middleground.permission.export.permsdk

import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BaseEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.ErrorResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity
import io.reactivex.Flowable

/**
 * The permission SDK: checks an operation on an object (at once or asynchronously), turns failed
 * permission requests into UI answers, and keeps documents' offline permissions.
 */
interface PermSdkHandler {
    fun handlePermError(token: String?, sourceType: Int?, operation: String, throwable: Throwable): ErrorResponse

    fun validate(request: PermissionRequest, entityResult: UserPermissionEntity?): PermissionResponse

    fun asyncValidate(request: PermissionRequest, entityResult: UserPermissionEntity?, callback: PermissionCallback)

    fun createRequest(entity: BaseEntity, sceneKey: String, operation: String): PermissionRequest

    fun fetchOfflinePerm(token: String): Flowable<String>

    fun invalidateOfflinePerm(token: String?, lastPermVersion: String?)
}
