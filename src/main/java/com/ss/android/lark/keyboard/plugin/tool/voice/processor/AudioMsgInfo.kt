package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent

/** The audio message being recorded: the message, its content, its file, its cid and sequence. */
class AudioMsgInfo(
    var audioMessage: Message?,
    val audioContent: AudioContent?,
    val fileName: String,
    val cid: String,
    var sequenceId: Int
)
