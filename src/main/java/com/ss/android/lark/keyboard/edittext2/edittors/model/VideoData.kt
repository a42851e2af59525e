package com.ss.android.lark.keyboard.edittext2.edittors.model

import com.ss.android.lark.widget.richtext.RichTextElement

/** A video put into the text field: its cover frame, the video, and how the placeholder shows. */
class VideoData(
    val frameInfo: FrameInfo,
    val videoInfo: VideoInfo,
    val displayContent: String,
    val linkUrl: String
) {
    /** The cover frame's file and size. */
    class FrameInfo(val path: String, val width: Int, val height: Int)

    /** The video's file, compressed file, type, length (ms), size (bytes), key and urls once uploaded. */
    class VideoInfo(
        val path: String,
        val compressPath: String,
        val mimeType: String,
        val duration: Long,
        val size: Long,
        val key: String? = null,
        val originImage: Any? = null,
        val url: String? = null
    )

    var mediaProperty: RichTextElement.MediaProperty? = null
}
