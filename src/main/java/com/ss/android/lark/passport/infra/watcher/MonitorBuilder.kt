package com.ss.android.lark.passport.infra.watcher

import com.ss.android.lark.opmonitor.service.OPMonitor

/** A passport monitor event being built. */
typealias MonitorBuilder = OPMonitor
