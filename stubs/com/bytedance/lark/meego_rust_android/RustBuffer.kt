package com.bytedance.lark.meego_rust_android

/**
 * Stand-in for the uniffi bindings of the Meego Rust library (an outside engine that is not
 * rebuilt): a buffer of bytes handed over from the Rust side. Here the bytes live on the JVM.
 */
class RustBuffer {

    /** The bytes of a buffer; [getByteArray] copies [length] of them from [offset]. */
    class Data(private val bytes: ByteArray) {
        fun getByteArray(offset: Long, length: Int): ByteArray = bytes.copyOfRange(offset.toInt(), offset.toInt() + length)
    }

    /** A buffer passed by value: its length and its bytes (null once freed). */
    class ByValue(bytes: ByteArray) {
        @JvmField
        var len: Long = bytes.size.toLong()

        @JvmField
        var data: Data? = Data(bytes)
    }

    companion object {
        /** Releases the buffer's bytes. */
        @JvmStatic
        fun free(value: ByValue) {
            value.data = null
            value.len = 0
        }
    }
}

/** Turns an error buffer that a Rust call returned into the error it describes. */
interface ErrorBufferReader {
    fun toError(value: RustBuffer.ByValue): Any?
}
