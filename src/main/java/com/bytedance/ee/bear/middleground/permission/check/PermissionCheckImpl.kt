package com.bytedance.ee.bear.middleground.permission.check

import com.bytedance.ee.bear.middleground_permission_export.model.check.PermissionCheckModel

/** The permission check service the permission Koin module binds. */
class PermissionCheckImpl : PermissionCheckModel
