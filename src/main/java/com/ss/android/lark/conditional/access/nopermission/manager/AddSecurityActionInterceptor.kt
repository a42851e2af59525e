/*
 * Registers a security action interceptor in NoPermissionModuleManager.interceptors, keyed by its
 * biz value.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.security.compliance.api.interceptor.SecurityActionInterceptor
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/**
 * 设置安全权限拦截器
 *
 * @param interceptor 接口实现者。
 */
fun addSecurityActionInterceptor(interceptor: SecurityActionInterceptor?) {
    // Logs even when the interceptor is null, in which case the biz shows as null.
    ScsLogger.info("NoPermissionModuleManager", "addSecurityActionInterceptor, biz: ${interceptor?.getBiz()}")
    interceptor?.let {
        // An interceptor with the same biz replaces the earlier one, and a null argument changes
        // nothing.
        NoPermissionModuleManager.interceptors[it.getBiz()] = it
    }
}
