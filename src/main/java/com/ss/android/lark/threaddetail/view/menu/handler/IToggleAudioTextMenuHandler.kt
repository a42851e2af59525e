package com.ss.android.lark.threaddetail.view.menu.handler

/** The thread pages' showing and hiding of an audio message's text. */
interface IToggleAudioTextMenuHandler {
    /** Shows or hides the text of the audio message whose state the source gives. */
    fun bindToggleState(source: AudioTextStateSource)

    /** Whether an audio message's text shows. */
    class AudioTextState {
        @JvmField
        var showText: Boolean = false

        @JvmField
        var messageId: String? = null
    }

    fun interface AudioTextStateSource {
        fun state(): AudioTextState
    }
}
