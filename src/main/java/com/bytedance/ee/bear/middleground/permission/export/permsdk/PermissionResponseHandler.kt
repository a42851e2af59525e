package com.bytedance.ee.bear.middleground.permission.export.permsdk

import android.content.Context
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse

/**
 * Performs what a permission answer shows (a denial's toast or action). A checker writes it as
 * handleUIAction or handle; callers hand the answer to onResult or onPermissionResult.
 */
interface PermissionResponseHandler {
    fun handleUIAction(context: Context, response: PermissionResponse) {
    }

    fun handle(activityContext: Context, permissionResponse: PermissionResponse) {
        handleUIAction(activityContext, permissionResponse)
    }

    fun onPermissionResult(context: Context, response: PermissionResponse) {
        handle(context, response)
    }

    fun onResult(context: Context, response: PermissionResponse) {
        onPermissionResult(context, response)
    }
}
