package com.ss.android.lark.keyboard.plugin.tool.voice.impl

/** Text recognised from an upload's speech up to a packet, and which characters changed. */
class AudioToTextResult(
    val sourceId: String?,
    val sequenceId: Long?,
    val result: String?,
    val isEnd: Boolean,
    val isAvailable: Boolean?,
    val diffIndexSlice: List<Int>?
) {
    override fun toString(): String = "AudioToTextResult(source=$sourceId, seq=$sequenceId, end=$isEnd, length=${result?.length})"
}
