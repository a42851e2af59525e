package com.ss.android.lark.passportc.task.monitor

import com.ss.android.lark.passportc.api.Scene

/**
 * Reports how each stage of bringing a user online ended.
 */
interface IOriginTaskMonitor {
    fun onMonitorSucc(stage: String, scene: Scene?, startTime: Long)

    fun onMonitorFail(stage: String, scene: Scene?, errorCode: String?, errorMessage: String?)
}

/** Tasks look the monitor up under this name as well. */
typealias MonitorApi = IOriginTaskMonitor

typealias TaskMonitor = IOriginTaskMonitor
