package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.ss.android.lark.chat.entity.message.Message
import java.nio.ByteBuffer

/**
 * One packet of recorded audio to upload: the audio message it belongs to, its place in the
 * upload, the upload's id, the audio bytes, whether it is the last packet, and whether the audio
 * is finished as a message (not only recognised into text).
 */
class AudioRecordData @JvmOverloads constructor(
    val message: Message?,
    val sequenceId: Int,
    val uploadId: String?,
    val data: ByteBuffer,
    val isEnd: Boolean,
    val isFinished: Boolean = true,
    val rootId: String? = null
)
