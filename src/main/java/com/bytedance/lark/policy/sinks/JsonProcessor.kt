/*
 * Contract that turns tagged JSON arguments into an optional JSON result and may throw.
 */
package com.bytedance.lark.policy.sinks

import org.json.JSONObject

interface JsonProcessor {

    @Throws(Exception::class)
    fun process(tag: String, args: JSONObject?): JSONObject?
}
