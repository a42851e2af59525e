/*
 * Resets the no-permission state after a delayed release.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.google.gson.JsonObject
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

fun releaseAfterDelay() {
    ScsLogger.info("NoPermissionModuleManager", "real release")
    // Once this is null, handleNoPermissionAction becomes a no-op.
    NoPermissionModuleManager.lastNoPermissionAction = null
    // The probe content becomes the empty JSON object text "{}".
    NoPermissionModuleManager.probeContent = JsonObject().toString()
}
