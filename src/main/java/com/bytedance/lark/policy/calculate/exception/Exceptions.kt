package com.bytedance.lark.policy.calculate.exception

/** A decision that couldn't be made, with the engine's error code. */
open class PolicyDecisionException(val code: Int, message: String) : Exception(message)

/** An expression that couldn't be evaluated. */
class ExprCalculateException(val expr: String, code: Int, message: String) :
    PolicyDecisionException(code, "$message, expr: $expr")
