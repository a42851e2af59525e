/*
 * Immutable record of one audio entry's identifiers, duration, progress and local file.
 */
package com.ss.android.lark.audio

data class AudioItem(
    val key: String,
    val messageId: String,
    val duration: Int,
    val progress: Int,
    val localFilePath: String
)
