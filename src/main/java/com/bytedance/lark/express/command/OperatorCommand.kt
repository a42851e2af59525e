/*
 * Applies an Operator to the topmost operands, keeping their left-to-right order, and pushes the
 * result.
 */
package com.bytedance.lark.express.command

import com.bytedance.lark.express.ExprContext
import com.bytedance.lark.express.ExprRuntimeInfo
import com.bytedance.lark.express.operators.Operator
import com.bytedance.lark.express.exception.ExprException
import java.util.ArrayList
import java.util.Stack

/**
 * argCount defaults to the operator's own count but can be overridden.
 */
class OperatorCommand(
    private val operator: Operator,
    private val argCount: Int = operator.argCount()
) : Command {

    @Throws(ExprException::class)
    override fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo) {
        // Pop the operands so that they end up in their original order
        val list = ArrayList<Any?>()
        // For a binary operator over stack x,y (y on top), the list becomes [x, y].
        for (i in 0 until argCount) {
            if (!stack.empty()) {
                list.add(0, stack.pop())
            } else {
                // The operator name is added to the message so a short stack can be traced.
                throw ExprException(105, "execute error ${operator.name()}")
            }
        }
        stack.push(operator.apply(list))
    }
}
