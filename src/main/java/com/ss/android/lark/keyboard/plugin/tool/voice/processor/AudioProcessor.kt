/*
 * Declares the contract for handing one recorded audio chunk at a time to a backend. Only
 * uploadAudioData must be implemented; the other hooks default to doing nothing, and isUploadable
 * defaults to the rule stated below.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.message.Message

interface AudioProcessor {
    fun uploadAudioData(audioRecordData: AudioRecordData, callback: IGetDataCallback<String>?):Message?

    fun setUploadId(uploadId: String) {
    }

    fun setLanguage(language: String) {
    }

    fun release() {
    }

    /**
     * 消息为空或不是语音消息时返回 true，此时不处理
     */
    fun isUploadable(message: Message?): Boolean {
        return message == null || message.getType() != Message.Type.AUDIO
    }
}
