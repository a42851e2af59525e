package com.bytedance.lark.express

/** Time one evaluation took, in nanoseconds. */
class ExprRuntimeInfo {
    var cpuTime: Long = 0L
        private set
    var waitTime: Long = 0L
        private set
    var ioTime: Long = 0L
        private set
    var totalTime: Long = 0L
        internal set

    /** Adds time spent reading values from the context. */
    fun recordTime(nanos: Long) {
        ioTime += nanos
    }

    internal fun finish(startNanos: Long) {
        totalTime = System.nanoTime() - startNanos
        cpuTime = (totalTime - ioTime - waitTime).coerceAtLeast(0L)
    }
}
