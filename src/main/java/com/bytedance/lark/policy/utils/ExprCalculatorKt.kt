/*
 * Evaluates an expression through ExprEngine, adds its runtime figures to optional execution
 * stats, and turns a nonzero error code into an ExprCalculateException.
 */
package com.bytedance.lark.policy.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.express.ExprResult
import com.bytedance.lark.policy.calculate.ExecutionStats
import com.bytedance.lark.policy.calculate.exception.ExprCalculateException

@JvmField
var patchRedirect: ChangeQuickRedirect? = null

fun ExprEngine.evaluate(
    expr: String,
    env: ExprContext,
    uuid: String,
    stats: ExecutionStats?
): Any? {
    val redirectResult = PatchProxy.proxy(arrayOf(this, expr, env, uuid, stats), null, patchRedirect, true, 80307)
    if (redirectResult.isSupported) {
        return redirectResult.result
    }

    val result: ExprResult = this.compute(expr, env, uuid)
    // Stats are updated before the error check, so failed evaluations are counted and timed too;
    // when runtimeInfo is null only the count grows.
    stats?.let {
        it.increment()
        result.runtimeInfo?.let { info ->
            stats.addCpuTime(info.cpuTime)
            stats.addWaitTime(info.waitTime)
            stats.addIoTime(info.ioTime)
            stats.addTotalTime(info.totalTime)
        }
    }

    if (result.errorCode != 0) {
        // A null error message is reported as "unknown error", so the exception always carries
        // some text.
        throw ExprCalculateException(expr, result.errorCode, result.errorMessage ?: "unknown error")
    }
    return result.value
}
