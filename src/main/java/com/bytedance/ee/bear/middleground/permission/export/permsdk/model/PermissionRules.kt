package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * Which checkers (2: DLP, 8: CAC) run for a scene's operation. The default rules run every
 * checker for every scene; no scene narrows them.
 */
object PermissionRules {

    object DefaultRules {
        @JvmStatic
        fun check(sceneKey: String?, operation: String, checker: Int): Boolean = true
    }

    @JvmStatic
    fun checkDefault(sceneKey: String?, operation: String, checker: Int): Boolean =
        DefaultRules.check(sceneKey, operation, checker)
}
