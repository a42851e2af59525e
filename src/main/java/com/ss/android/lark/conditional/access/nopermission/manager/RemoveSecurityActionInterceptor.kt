/*
 * Unregisters an interceptor by its biz value. If that biz is the cached interceptor, it
 * recomputes the cache through perform().
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.security.compliance.api.interceptor.SecurityActionInterceptor
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

fun removeSecurityActionInterceptor(interceptor: SecurityActionInterceptor?) {
    ScsLogger.info("NoPermissionModuleManager", "removeSecurityActionInterceptor, biz: ${interceptor?.getBiz()}")
    interceptor?.let {
        NoPermissionModuleManager.interceptors.remove(it.getBiz())
        // Other interceptors' removal leaves the cache alone, and a null argument changes nothing.
        if (NoPermissionModuleManager.cachedInterceptor == it.getBiz()) {
            // The removed biz is cleared before perform() runs, so it is never left cached while
            // the replacement is chosen.
            NoPermissionModuleManager.cachedInterceptor = ""
            NoPermissionModuleManager.cachedInterceptor = NoPermissionModuleManager.perform()
            ScsLogger.info("NoPermissionModuleManager",
                "removeSecurityActionInterceptor, current interceptor update: ${NoPermissionModuleManager.cachedInterceptor}")
        }
    }
}
