package com.ss.android.lark.passport.signinsdk_api.base.log

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The context one passport flow carries through its steps and monitor events: the flow's scene,
 * its id (cp) and the values the flow's one-scene monitor collects on the way.
 */
class UniContext private constructor(val scene: String, val cp: String?) {
    val oneSceneMonitorParams: MutableMap<String, Any> = ConcurrentHashMap()

    companion object {
        /** A context for a flow of scene; newFlow gives it a fresh id, else it has none. */
        @JvmStatic
        fun newInstance(scene: String, newFlow: Boolean): UniContext =
            UniContext(scene, if (newFlow) UUID.randomUUID().toString() else null)
    }
}
