package com.bytedance.ee.bear.middleground_permission_export.model

/** A permission service the permission Koin module binds (no member is called yet). */
interface PermissionConfigModel
