/*
 * Walks a Lynx ReadableMap recursively to build a Gson JsonObject, then lets Gson bind that tree
 * to the requested class. toJsonObject and toJsonArray call each other for nested values.
 * transform is the only public entry.
 */
package com.norriren.component.card.component

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lynx.react.bridge.ReadableArray
import com.lynx.react.bridge.ReadableMap
import com.lynx.react.bridge.ReadableType
import com.ss.android.lark.log.Log

object LynxDataTransformer {
    private const val TAG = "LynxDataTransformer"

    private val gson = Gson()

    private fun toJsonObject(map: ReadableMap): JsonObject {
        val obj = JsonObject()
        val it = map.keySetIterator()
        while (it.hasNextKey()) {
            val key = it.nextKey()
            val type: ReadableType? = map.getType(key)
            // Types with no branch add no property. A nested map or array that its getter returns
            // as null is skipped as well, so the key is missing from the JSON.
            when (type) {
                ReadableType.Map -> map.getMap(key)?.let { value -> obj.add(key, toJsonObject(map = value)) }
                ReadableType.Array -> map.getArray(key)?.let { value -> obj.add(key, toJsonArray(array = value)) }
                ReadableType.String -> obj.addProperty(key, map.getString(key))
                // Number is stored as a double, while Int and Long keep integer values, so a
                // Number 3 appears as 3.0.
                ReadableType.Number -> obj.addProperty(key, map.getDouble(key))
                ReadableType.Int -> obj.addProperty(key, map.getInt(key))
                ReadableType.Long -> obj.addProperty(key, map.getLong(key))
                ReadableType.Boolean -> obj.addProperty(key, map.getBoolean(key))
                else -> {
                }
            }
        }
        return obj
    }

    private fun toJsonArray(array: ReadableArray): JsonArray {
        val arr = JsonArray()
        val len: Int = array.size()
        for (i in 0 until len) {
            // Skipped elements make the result shorter: [true, <unhandled>, "x"] of size 3 becomes
            // [true, "x"], and later indices shift down.
            when (array.getType(i)) {
                ReadableType.Map -> array.getMap(i)?.let { value -> arr.add(toJsonObject(map = value)) }
                ReadableType.Array -> array.getArray(i)?.let { value -> arr.add(toJsonArray(array = value)) }
                ReadableType.String -> arr.add(array.getString(i))
                ReadableType.Number -> arr.add(array.getDouble(i))
                ReadableType.Int -> arr.add(array.getInt(i))
                ReadableType.Long -> arr.add(array.getLong(i))
                ReadableType.Boolean -> arr.add(array.getBoolean(i))
                else -> {
                }
            }
        }
        return arr
    }

    fun <T> transform(map: ReadableMap, classOfT: Class<T>): T? {
        val json = toJsonObject(map)
        return try {
            gson.fromJson<T>(json, classOfT)
        } catch (t: Throwable) {
            Log.e(TAG, "transform error: ${t.message}")
            null
        }
    }
}
