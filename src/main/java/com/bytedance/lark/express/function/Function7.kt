package com.bytedance.lark.express.function

import com.bytedance.lark.express.exception.ExprException

/** A function that an expression calls by name, as `name(a, b)`; registered with the engine. */
interface Function7 {
    fun name(): String

    /** Runs on the call's arguments, in their written order. */
    @Throws(ExprException::class)
    fun invoke(args: List<Any?>): Any?
}
