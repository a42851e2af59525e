/*
 * Contract for reporting a named event with optional JSON arguments.
 */
package com.bytedance.lark.policy.sinks

import org.json.JSONObject

interface EventReporter {

    fun report(event: String, args: JSONObject?)

}
