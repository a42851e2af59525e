package com.bytedance.fido_sdk.util

import android.util.Base64
import com.google.gson.Gson

/** Stand-in for the maker's FIDO SDK (its own library): URL-safe Base64 without padding. */
object Base64Util {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, FLAGS)

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, FLAGS)
}

/** Stand-in for the maker's FIDO SDK (its own library): its JSON codec. */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
