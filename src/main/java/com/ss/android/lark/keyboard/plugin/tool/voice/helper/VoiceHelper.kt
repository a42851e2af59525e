package com.ss.android.lark.keyboard.plugin.tool.voice.helper

import android.widget.EditText

/** Helpers of voice input in a text field. */
object VoiceHelper {
    /** Forgets the audio upload the field's text was recognised from (its tag), if it is that one. */
    @JvmStatic
    fun clearUploadId(input: EditText?, uploadId: String) {
        input ?: return
        if (input.getTag(TAG_UPLOAD_ID) == uploadId) input.setTag(TAG_UPLOAD_ID, null)
    }

    /** Marks the field's text as recognised from the audio upload. */
    @JvmStatic
    fun setUploadId(input: EditText, uploadId: String?) {
        input.setTag(TAG_UPLOAD_ID, uploadId)
    }

    private val TAG_UPLOAD_ID = com.ss.android.lark.jxlh.R.id.voice_upload_id
}
