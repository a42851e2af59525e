package com.bytedance.ee.bear.middleground.permission.export.permsdk

import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse

/**
 * Gets the answer of an asynchronous permission check; onResult hands it to onResponse.
 */
interface PermissionCallback {
    fun onResponse(permissionResponse: PermissionResponse)

    fun onResult(permissionResponse: PermissionResponse) {
        onResponse(permissionResponse)
    }
}
