/*
 * Adapts a parameter map to ExprContext: a lookup returns the named parameter's current value, or
 * null when the key is absent.
 */
package com.bytedance.lark.policy.params

import com.bytedance.lark.express.ExprContext

class ParamsExprContext(private val params: Map<String, ParamValue<*>>) :
    ExprContext {

    override fun lookup(key: String): Any? {
        return params[key]?.value
    }

}
