package com.ss.android.ugc.effectmanager.common.utils

import org.json.JSONArray

/** Stand-in for the effect SDK's list helper: the JSON array's values as strings, in order. */
object ListUtils {
    @JvmStatic
    fun jsonArrayToList(array: JSONArray): List<String> = (0 until array.length()).map { array.optString(it) }
}
