/*
 * Decodes a RustBuffer containing a UserTrackAddError into a MeegoDbError by copying the bytes,
 * decoding them, freeing the native buffer, then mapping err.
 */
package com.bytedance.lark.meego_rust_android

import meego_rust.proto.UserTrackAddError

object UserTrackAddErrorDecoder : ErrorBufferReader {
    override fun toError(value: RustBuffer.ByValue): Any? {
        return decodeError(value)
    }

    fun decodeError(value: RustBuffer.ByValue) : MeegoDbError {
        val buffer = value.data!!.getByteArray(0, value.len.toInt())
        val rust_error = UserTrackAddError.ADAPTER.decode(buffer)
        RustBuffer.free(value)
        return rust_error.err.map()
    }
}
