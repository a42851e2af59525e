package com.ss.android.lark.mm.statistics.hitpoint

import org.json.JSONObject

/** Puts a parameter of a minutes event; a null value is left out. */
object HitPointParams {
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        if (value != null) {
            json.put(key, value)
        }
    }
}
