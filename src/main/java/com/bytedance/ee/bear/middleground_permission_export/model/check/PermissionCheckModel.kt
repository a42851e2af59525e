package com.bytedance.ee.bear.middleground_permission_export.model.check

/** The permission check service the permission Koin module binds (no member is called yet). */
interface PermissionCheckModel
