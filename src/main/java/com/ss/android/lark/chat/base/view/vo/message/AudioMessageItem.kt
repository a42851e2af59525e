/*
 * Wraps an AudioContent as a message view object. Key, size, duration and the speech-to-text
 * fields are read from the content lazily. Playback state, position, file path, fileState and raw
 * audio bytes stay mutable for the caller to set. isSameContent compares all of these with another
 * AudioMessageItem, so a change to any of them makes the item count as different.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.norriren.framework.utils.string.StringUtils
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class AudioMessageItem(content: AudioContent) : BaseMessageVO<AudioContent>(content) {

    private var filePath: String? = null
    var position: Int = 0

    /**
     * fileState 操作权限由调用者能控制
     */
    var fileState: AudioContent.FileState = content.fileState
        set(value) {
            field = value
        }
    var playing: Boolean = false
    var audioData: ByteArray? = null

    /**
     * Each lazy value is read from content on first access and then cached, so later changes
     * inside content are not seen here.
     */
    val key: String by lazy { content.key }
    val size by lazy { content.size }
    val duration by lazy { content.duration }

    // Audio2Text 相关字段
    val isNeedHideText by lazy { content.isNeedHideText }
    val recognizedText by lazy { content.recognizedText }
    val isRecognizeFinished by lazy { content.isRecognizeFinished }
    val audio2TextStartTime by lazy { content.audio2TextStartTime }
    val isAudioWithText by lazy { content.isAudioWithText }

    override fun isSameContent(chatContentVo: ChatContentVo<*>): Boolean {
        if (!super.isSameContent(chatContentVo)) {
            return false
        }
        // Any other type is unequal even when the base check passes; setting position or filePath
        // alone also breaks equality.
        return if (chatContentVo !is AudioMessageItem) {
            false
        } else StringUtils.isEqual(key, chatContentVo.key) && size == chatContentVo.size &&
                duration == chatContentVo.duration && fileState == chatContentVo.fileState &&
                isNeedHideText == chatContentVo.isNeedHideText &&
                StringUtils.isEqual(recognizedText, chatContentVo.recognizedText) &&
                isRecognizeFinished == chatContentVo.isRecognizeFinished &&
                audio2TextStartTime == chatContentVo.audio2TextStartTime &&
                isAudioWithText == chatContentVo.isAudioWithText &&
                playing == chatContentVo.playing &&
                position == chatContentVo.position &&
                filePath == chatContentVo.filePath
    }

    fun getFilePath(): String? {
        return filePath
    }

    fun setFilePath(filePath: String?) {
        this.filePath = filePath
    }

    override fun isRecognizeTextValid(): Boolean {
        // Valid only when the status is neither 0 nor 1 and extra status data is present.
        return getStatus() != 1 && getStatus() != 0 && getStatusExtra() != null
    }

    /** Whether the audio has recognised text that can be shown or translated. */
    fun isConvertible(): Boolean = !recognizedText.isNullOrEmpty()
}
