/*
 * Resolves a name through the ExprContext and pushes its value, timing successful lookups into the
 * runtime info.
 */
package com.bytedance.lark.express.command

import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.express.ExprRuntimeInfo
import com.bytedance.lark.express.log.ExprLogger
import com.bytedance.lark.express.exception.ExprException
import java.util.Stack

class IdentifierCommand(val identifier: String) : Command {

    @Throws(ExprException::class)
    override fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo) {
        val starTime = System.nanoTime()
        // The literal name null pushes null without a context lookup or timing.
        if ("null" == identifier) {
            stack.push(null)
            return
        }
        // A name whose value is null is treated the same as an unknown name and fails with code
        // 108.
        val result = env[identifier] ?: throw ExprException(108, "no value for identifier:$identifier")
        // Only successful lookups are timed; the failing path throws first.
        runtimeInfo.recordTime(System.nanoTime() - starTime)
        ExprEngine.callback?.post {
            ExprLogger.log("Execute", "identifier:$identifier result:${result}")
        }
        stack.push(result)
    }
}
