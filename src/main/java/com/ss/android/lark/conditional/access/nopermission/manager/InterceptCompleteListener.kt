/*
 * Callback that only logs whether intercepting a security action completed or failed.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/**
 * It changes no state, so it suits callers that need a CompleteCallback only for logging.
 */
internal class InterceptCompleteListener : CompleteCallback {

    override fun onSuccess() {
        ScsLogger.info("NoPermissionModuleManager", "onInterceptSecurityActionComplete onSuccess")
    }

    override fun onFail() {
        ScsLogger.info("NoPermissionModuleManager", "onInterceptSecurityActionComplete onFail")
    }
}
