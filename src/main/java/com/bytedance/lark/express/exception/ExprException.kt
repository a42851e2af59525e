package com.bytedance.lark.express.exception

/** An expression that could not be read or run; code says why. */
class ExprException(val code: Int, message: String) : Exception(message)
