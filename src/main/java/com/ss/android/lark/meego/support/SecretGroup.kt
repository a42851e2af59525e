package com.ss.android.lark.meego.support

import org.json.JSONException
import org.json.JSONObject

/** JSON helpers of the Meego module's reports. */
object SecretGroup {
    /** Puts the value under the key; a value JSON can't hold is left out. */
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            MeegoLogger.warn("SecretGroup", "cannot put $key")
        }
    }
}
