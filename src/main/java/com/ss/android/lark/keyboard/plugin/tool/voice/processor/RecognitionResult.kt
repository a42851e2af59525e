package com.ss.android.lark.keyboard.plugin.tool.voice.processor

/** Text recognised from an upload's audio up to a packet, and which characters changed. */
class RecognitionResult(
    val uploadId: String?,
    val sequenceId: Int,
    val data: String?,
    val isEnd: Boolean,
    val diffIndexSlice: IntArray?
) {
    val text: String? get() = data
    val isFinish: Boolean get() = isEnd
    val sequenceArr: IntArray? get() = diffIndexSlice
}
