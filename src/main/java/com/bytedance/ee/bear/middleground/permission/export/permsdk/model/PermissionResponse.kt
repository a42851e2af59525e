package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionResponseHandler
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckResult

/**
 * A permission check's answer: allowed or not, why not, and the handler that shows it; the
 * checker that gave it and what it checked with are kept for the SDK.
 */
class PermissionResponse(
    val denySource: DenySource?,
    val allow: Boolean,
    val callback: PermissionResponseHandler
) {
    var serviceIdentifyKey: String? = null
    var uiStyle: UiStyle? = null
    var sdkCacheEntity: Any? = null
    var secSdkResult: CacCheckResult.SecSdkResult? = null
}
