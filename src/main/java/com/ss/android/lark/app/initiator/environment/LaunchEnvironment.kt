package com.ss.android.lark.app.initiator.environment

import com.norriren.framework.launch.task.TaskAttribute
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the launch scheduler knows about this start, to decide which conditional tasks run: whether
 * this is a KA (dedicated customer) build, the device's performance level, the primary tab, and how
 * often each business module is opened.
 */
object LaunchEnvironment {
    val kaFlag = AtomicBoolean(false)

    @Volatile
    var deviceLevel: TaskAttribute.DeviceLevel = TaskAttribute.DeviceLevel.UNKNOWN

    @Volatile
    var primaryTab: String? = null

    val bizFrequency: MutableMap<TaskAttribute.Biz, Double> = ConcurrentHashMap()
}
