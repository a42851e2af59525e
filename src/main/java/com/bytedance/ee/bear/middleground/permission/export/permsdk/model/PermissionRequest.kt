package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * A permission check of one operation on one object, from one scene.
 */
class PermissionRequest(val baseEntity: BaseEntity, val operation: String) {
    var sceneKey: String = ""

    override fun toString(): String = "PermissionRequest(operation=$operation, sceneKey=$sceneKey, type=${baseEntity.type})"
}
