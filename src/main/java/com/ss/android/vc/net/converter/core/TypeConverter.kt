package com.ss.android.vc.net.converter.core

/**
 * Turns a raw answer S into a result T. Implementations override one of parse, parseResponse or
 * decodeResponse; the others hand on to it.
 */
interface TypeConverter<S, T> {
    fun parse(data: S): T = parseResponse(data)

    @Suppress("UNCHECKED_CAST")
    fun parseResponse(bytes: S): T = decodeResponse(bytes) as T

    fun decodeResponse(bs: S?): T? = if (bs == null) null else parse(bs)

    /** The result of the raw answer, or null when there is none. */
    fun fromJson(source: S?): T? = decodeResponse(source)
}
