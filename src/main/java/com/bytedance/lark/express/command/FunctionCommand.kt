/*
 * Calls a Function7 with a fixed number of arguments taken from the operand stack and pushes its
 * result back. Logging is posted to the engine callback, while the push happens regardless.
 */
package com.bytedance.lark.express.command

import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.express.ExprRuntimeInfo
import com.bytedance.lark.express.function.Function7
import com.bytedance.lark.express.log.ExprLogger
import com.bytedance.lark.express.exception.ExprException
import java.util.ArrayList
import java.util.Stack

class FunctionCommand(val function: Function7, private val argCount: Int) : Command {

    @Throws(ExprException::class)
    override fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo) {
        // Pop the arguments so that they end up in their original order
        val list = ArrayList<Any?>()
        for (i in 0 until argCount) {
            if (!stack.empty()) {
                // Inserting at index 0 reverses the pop order: with stack a,b,c (c on top) and
                // argCount 2, the list becomes [b, c].
                list.add(0, stack.pop())
            } else {
                // A short stack fails with code 105 before the function is invoked; already popped
                // values are not restored.
                throw ExprException(105, "execute error")
            }
        }
        val result = function.invoke(list)

        // Logging is deferred through the callback and dropped when none is set.
        ExprEngine.callback?.post {
            ExprLogger.log("Execute", "function:${function.name()} result:${result}")
        }

        stack.push(result)
    }
}
