/*
 * Keeps running counters and timings; count and the cpu, wait and io times grow only through its
 * methods, while totalTime and label can also be assigned directly.
 */
package com.bytedance.lark.policy.calculate

class ExecutionStats {
    var count = 0
        private set

    var cpuTime:Long = 0
        private set

    var waitTime:Long = 0
        private set

    var ioTime:Long = 0
        private set

    var totalTime:Long = 0

    var label = "native"

    fun getAverageTime():Long {
        // A zero count returns 0 instead of dividing by zero; totalTime 90 with count 3 gives 30.
        if (count == 0) {
            return 0
        }
        return totalTime / count
    }

    fun increment(i: Int = 1){
        count += i
    }

    fun addCpuTime(l:Long){
        cpuTime += l
    }

    fun addIoTime(l:Long){
        ioTime += l
    }

    fun addWaitTime(l:Long){
        waitTime += l
    }

    fun addTotalTime(l:Long){
        totalTime += l
    }
}
