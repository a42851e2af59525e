package com.ss.android.lark.auditsdk.authorization

import com.ss.android.lark.audit.AuditManager

/** The admin's permission checks, as the authorization initializer hands them out. */
class AuthorizationService {
    fun checkAuthority(permissionType: Int): Int = AuditManager.getInstance().checkAuthority(permissionType)
}
