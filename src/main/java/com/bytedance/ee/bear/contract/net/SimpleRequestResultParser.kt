/*
 * Parses the whole answer as one JSON object; a missing code reads as 0, a missing msg as empty
 * text, missing data as null.
 */
package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.bear.contract.NetService
import org.json.JSONObject

/**
 * Reads an answer's code, message and data.
 */
class SimpleRequestResultParser : NetService.Parser<SimpleRequestResult> {
    override fun parse(json: String): SimpleRequestResult {
        val root = JSONObject(json)
        return SimpleRequestResult(root.optInt("code"), root.optString("msg"), root.opt("data"))
    }
}
