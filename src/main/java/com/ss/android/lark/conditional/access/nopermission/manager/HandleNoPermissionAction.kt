/*
 * Runs the recorded no-permission action, if one exists. It caches the result of perform() and
 * then starts the probe.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/**
 * 处理无业务权限
 */
internal fun handleNoPermissionAction() {
    ScsLogger.info("NoPermissionModuleManager",
        "handleNoPermissionAction, type: ${NoPermissionModuleManager.lastNoPermissionAction}")
    // With no recorded action, for example after releaseAfterDelay, this call does nothing.
    if (NoPermissionModuleManager.lastNoPermissionAction != null) {
        // The cache is updated before performProbe() runs.
        NoPermissionModuleManager.cachedInterceptor = NoPermissionModuleManager.perform()
        NoPermissionModuleManager.performProbe()
    }
}
