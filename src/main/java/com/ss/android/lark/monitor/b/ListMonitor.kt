package com.ss.android.lark.monitor.b

/** The list monitor, under the package name the bitable catalog imports. */
typealias ListMonitor = com.ss.android.lark.monitor.collection.ListMonitor
