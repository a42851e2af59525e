package com.bytedance.lark.express

/** What evaluating an expression gave: its value, or a non-zero error code and message. */
class ExprResult(
    val value: Any?,
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    val runtimeInfo: ExprRuntimeInfo? = null
)
