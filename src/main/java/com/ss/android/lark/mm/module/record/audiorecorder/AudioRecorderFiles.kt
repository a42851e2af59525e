package com.ss.android.lark.mm.module.record.audiorecorder

import android.media.MediaMetadataRetriever
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * The files of a minutes recording, under files/mm/record/TOKEN: the whole recording
 * (audio.aac) and the parts still waiting for upload (parts/).
 */
object AudioRecorderFiles {
    private fun dir(token: String) = File(LarkContext.getApplication().filesDir, "mm/record/$token")

    /** The bytes of the parts not uploaded yet. */
    @JvmStatic
    fun remainPartFileSize(token: String): Long =
        File(dir(token), "parts").listFiles()?.sumOf { it.length() } ?: 0L

    /** The recording's file, or null when there is none. */
    @JvmStatic
    fun externalAacPath(token: String): String? = File(dir(token), "audio.aac").takeIf { it.isFile }?.absolutePath

    /** The duration that the file's metadata gives, 0 when it gives none. */
    @JvmStatic
    fun durationMs(path: String): Long = metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L

    /** The duration that the file's size gives at its bitrate, 0 when the bitrate is unknown. */
    @JvmStatic
    fun expectedDurationMs(path: String): Long {
        val bitrate = bitrate(path)?.toLongOrNull() ?: return 0L
        return if (bitrate > 0) File(path).length() * 8 * 1000 / bitrate else 0L
    }

    /** The bitrate in bits per second, as the file's metadata gives it. */
    @JvmStatic
    fun bitrate(path: String): String? = metadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE)

    private fun metadata(path: String, key: Int): String? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(key)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
