package com.bytedance.ee.bear.middleground.permission.permissionc

/**
 * A documents service bound in Koin by CcmDependencyModule. It declares no members yet: its
 * callers are not part of this program.
 */
interface PermissionCApi
