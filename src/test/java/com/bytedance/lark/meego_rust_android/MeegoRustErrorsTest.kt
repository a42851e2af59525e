/*
 * Checks that each of five error decoders turns a Rust buffer holding an encoded RustKvGetError
 * into an error carrying the inner DbError's code and message, and clears the buffer's data
 * afterwards.
 */
package com.bytedance.lark.meego_rust_android

import meego_rust.proto.DbError
import meego_rust.proto.RustKvGetError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Meego Rust calls' error decoders (no caller: run directly on error buffers made here). */
class MeegoRustErrorsTest {
    @Test
    fun eachCallsErrorBufferBecomesItsDbErrorAndIsFreed() {
        val bytes = RustKvGetError.ADAPTER.encode(RustKvGetError(DbError(5, "locked")))
        for (decoder in listOf(KvGetErrorDecoder, KvSetErrorDecoder, UserTrackAddErrorDecoder, UserTrackCountErrorDecoder, UserTrackDeleteErrorDecoder)) {
            // Each decoder gets a fresh buffer, since the one it reads is freed.
            val buffer = RustBuffer.ByValue(bytes)
            val error = decoder.toError(buffer) as MeegoDbError
            assertEquals("5 locked", "${error.code} ${error.message}")
            assertNull(buffer.data)
        }
    }
}
