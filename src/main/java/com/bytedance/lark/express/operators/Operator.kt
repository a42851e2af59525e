package com.bytedance.lark.express.operators

import com.bytedance.lark.express.exception.ExprException

/** An operator of the expression language, applied to the values it pops off the stack. */
interface Operator {
    fun name(): String

    /** How many operands it takes from the stack. */
    fun argCount(): Int

    /** Applies the operator to its operands, in their written order. */
    @Throws(ExprException::class)
    fun apply(args: List<Any?>): Any?
}
