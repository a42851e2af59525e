package com.ss.android.lark.audio.recorder

import java.nio.ByteBuffer

/** Told what a recording does: the PCM read, the frames encoded, the end, and a failure. */
interface AudioRecorderListener {
    fun onReadData(buffer: ByteBuffer, readSize: Int)

    /** A frame was encoded: the time recorded so far (ms), the volume, the PCM and the encoded bytes. */
    fun onRecording(frameSizeInPCM: Int, duration: Double, bytes: ByteBuffer, processedData: ByteBuffer)

    fun onTerminateRecord(errorInfo: ErrorInfo)

    /** The recording's file is complete. */
    fun onRecordFileReady()

    fun onRecordStopped()
}
