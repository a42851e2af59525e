package com.bytedance.ee.bear.middleground.permission.policy

/** The permission policy service the permission Koin module binds (no member is called yet). */
interface PermissionPolicy
