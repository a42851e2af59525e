package com.bytedance.ee.bear.middleground.permission.collaborator

import com.bytedance.ee.bear.middleground_permission_export.model.CollaboratorModel

/** Holds the one collaborator service, which the permission Koin module hands out. */
object CollaboratorModelInstance {
    @JvmStatic
    val instance: Any = object : CollaboratorModel {}
}
