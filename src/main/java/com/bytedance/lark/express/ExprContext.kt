package com.bytedance.lark.express

/** The values an expression's identifiers stand for. */
interface ExprContext {
    /** The value of an identifier; null when it has none. */
    fun lookup(key: String): Any?

    operator fun get(key: String): Any? = lookup(key)
}
