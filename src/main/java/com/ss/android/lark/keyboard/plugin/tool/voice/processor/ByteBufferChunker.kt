package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.nio.ByteBuffer
import kotlin.math.ceil

/**
 * Splits totalSize bytes into ceil(totalSize / chunkSize) buffers, each passed through producer
 * and then consumer in order. For example, 2,500,000 bytes with 1 MiB chunks gives 1,048,576 +
 * 1,048,576 + 402,848. A totalSize of 0 gives no chunks.
 */
object ByteBufferChunker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun processInChunks(totalSize: Int, producer: (ByteBuffer) -> ByteBuffer, consumer: (ByteBuffer) -> Unit, chunkSize: Int = 1024 * 1024) {
        if (PatchProxy.proxy(arrayOf(totalSize, producer, consumer, chunkSize), null, changeQuickRedirect, true, 220145).isSupported) {
            return
        }
        // ceil so that a remainder smaller than chunkSize still gets its own last chunk
        (0 until ceil(totalSize * 1.0 / chunkSize).toInt()).forEach {
            consumer(producer(ByteBuffer.allocate(when (val size = ceil(totalSize * 1.0 / chunkSize).toInt()) {
                1 -> totalSize; // case1: content size not larger than chunk size, do not split
                else -> when (it) {
                    size - 1 -> totalSize - it * chunkSize; // case2: size of last chunk could be less than chunk size
                    else -> chunkSize; // case3: size of internal chunk remain the same
                }
            })))
        }
    }
}
