package com.ss.android.vc.meeting.module.preview.view

import android.view.View
import android.widget.EditText

/** The meeting preview's view: its layout, the mic and camera, the call-me mode and the tail tag. */
interface PreviewView {
    fun refreshLayout()

    fun getContentView(): View?

    fun getTailTagEditText(): EditText?

    fun setTailTagText(text: String)

    fun setCallMeAudioMode(mode: Int)

    fun setMicEnabled(on: Boolean)

    fun setPreviewMode(mode: Int)
}
