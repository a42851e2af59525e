/*
 * One step of a compiled expression, working on a shared operand stack; failures are reported as
 * ExprException.
 */
package com.bytedance.lark.express.command

import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprRuntimeInfo
import com.bytedance.lark.express.exception.ExprException
import java.util.Stack

interface Command {
    @Throws(ExprException::class)
    fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo)
}
