package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.middleground_permission_export.model.PermissionConfigModel

/** The permission configuration the permission Koin module binds. */
class DefaultPermissionHelper : PermissionConfigModel
