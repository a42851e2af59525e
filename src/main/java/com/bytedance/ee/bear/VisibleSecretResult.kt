package com.bytedance.ee.bear

import com.bytedance.ee.bear.secret.PermissionControl

/** The secret levels a user may see, in order, each with its name and what it allows. */
class VisibleSecretResult(@JvmField var data: List<Level> = emptyList()) {
    class Level(@JvmField var name: String = "", @JvmField var permissionControl: PermissionControl = PermissionControl())
}
