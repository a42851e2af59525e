package com.ss.android.lark.keyboard.plugin.tool.voice

import com.ss.android.lark.widget.richtext.RichText

/** Sends (or drops) what a recording made: the audio, the audio with its text, the text alone. */
interface AudioMessageDelegate {
    fun sendRecord()

    /** Sends the audio with the (edited) text recognised from it. */
    fun sendTextContent(content: String)

    /** Ends the recording's uploads without sending. */
    fun finishRecord()

    fun sendRichTextContent(content: String, richText: RichText)
}
