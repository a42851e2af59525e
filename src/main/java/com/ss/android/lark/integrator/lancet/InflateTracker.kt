package com.ss.android.lark.integrator.lancet

/** The inflate tracer, under the name the bitable header uses. */
typealias InflateTracker = InflateTracer
