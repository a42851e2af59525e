package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import java.nio.ByteBuffer
import java.util.LinkedList

/** Audio recorded before its upload could start, kept in order until it is sent. */
class AudioCache {
    private val buffers = LinkedList<ByteBuffer>()

    @Synchronized
    fun cacheData(buffer: ByteBuffer?) {
        if (buffer == null) return
        val copy = ByteBuffer.allocate(buffer.remaining())
        copy.put(buffer.duplicate())
        copy.flip()
        buffers.add(copy)
    }

    /** Hands the cached buffers to the consumer, oldest first, and drops them. */
    fun processCacheData(consumer: (ByteBuffer) -> Unit) {
        val taken = synchronized(this) { ArrayList(buffers).also { buffers.clear() } }
        taken.forEach(consumer)
    }

    @Synchronized
    fun hasCacheData(): Boolean = buffers.isNotEmpty()

    @Synchronized
    fun clear() {
        buffers.clear()
    }
}
