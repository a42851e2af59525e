/*
 * Forwards log lines to the engine callback with a prefixed tag, or drops them.
 */
package com.bytedance.lark.express.log

import com.bytedance.lark.express.ExprEngine

object ExprLogger {

    fun log(tag: String, msg: String? = null, e: Throwable? = null) {
        ExprEngine.callback?.log("BDRuleEngineExpress" + tag, msg, e)
    }

}
