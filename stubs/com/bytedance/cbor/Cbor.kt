package com.bytedance.cbor

import java.io.ByteArrayOutputStream

/**
 * Stand-in for the maker's CBOR library (RFC 8949), the part the FIDO SDK calls: byte strings,
 * text strings, maps, and their encoding.
 */
sealed class CborValue

class CborBytes(val value: ByteArray) : CborValue()

class CborText(val value: String) : CborValue()

class CborMap(val entries: List<Pair<CborValue, CborValue>>) : CborValue()

object CborCodec {
    object Encoder {
        fun encode(value: CborValue): ByteArray = ByteArrayOutputStream().also { write(it, value) }.toByteArray()

        private fun write(out: ByteArrayOutputStream, value: CborValue) {
            when (value) {
                is CborBytes -> {
                    head(out, 2, value.value.size.toLong())
                    out.write(value.value)
                }
                is CborText -> {
                    val bytes = value.value.encodeToByteArray()
                    head(out, 3, bytes.size.toLong())
                    out.write(bytes)
                }
                is CborMap -> {
                    head(out, 5, value.entries.size.toLong())
                    value.entries.forEach { (k, v) ->
                        write(out, k)
                        write(out, v)
                    }
                }
            }
        }

        private fun head(out: ByteArrayOutputStream, major: Int, length: Long) {
            val type = major shl 5
            when {
                length < 24 -> out.write(type or length.toInt())
                length < 0x100 -> {
                    out.write(type or 24)
                    out.write(length.toInt())
                }
                length < 0x10000 -> {
                    out.write(type or 25)
                    out.write((length shr 8).toInt() and 0xff)
                    out.write(length.toInt() and 0xff)
                }
                else -> {
                    out.write(type or 26)
                    for (shift in intArrayOf(24, 16, 8, 0)) out.write((length shr shift).toInt() and 0xff)
                }
            }
        }
    }
}
