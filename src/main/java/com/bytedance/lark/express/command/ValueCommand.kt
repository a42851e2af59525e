/*
 * Pushes a fixed constant, possibly null, without reading the context or recording time.
 */
package com.bytedance.lark.express.command

import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprRuntimeInfo
import java.util.Stack

class ValueCommand<T>(private val value: T?) : Command {

    override fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo) {
        stack.push(value)
    }

}
