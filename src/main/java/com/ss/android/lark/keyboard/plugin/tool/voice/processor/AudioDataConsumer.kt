package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import java.nio.ByteBuffer

/**
 * Takes the audio of one recording as it comes: prepared, each packet, the file finished, the
 * recording done. The base counts packets and checks that a recording is under way.
 */
abstract class AudioDataConsumer {
    var audioMsgInfo: AudioMsgInfo? = null
    var uploadId: String = ""
    var sequenceId: Int = 0

    /** Whether there is no recording to take audio for. */
    fun isInvalidContext(): Boolean = audioMsgInfo == null

    open fun onPrepareRecord() {
        sequenceId = 0
    }

    /** Counts the packet; false when there is no recording. */
    open fun onUpdateAudio(buffer: ByteBuffer?, sampleCount: Int, volume: Double): Boolean {
        if (isInvalidContext()) return false
        sequenceId++
        audioMsgInfo?.sequenceId = sequenceId
        return true
    }

    open fun onAudioFileFinished(strFileName: String, cid: String) {}

    /** The recording is done; false when there is no recording. */
    open fun onAudioRecorded(strFileName: String, cid: String, sequenceId: Int): Boolean = !isInvalidContext()

    open fun reset() {
        audioMsgInfo = null
        uploadId = ""
        sequenceId = 0
    }

    open fun destroy() = reset()
}
