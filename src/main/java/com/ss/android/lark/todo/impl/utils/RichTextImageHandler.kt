package com.ss.android.lark.todo.impl.utils

import android.view.View
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.light.click.ImageClickInfo
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextElement

/**
 * Handles taps on the images of a task's rich text.
 */
object RichTextImageHandler {
    /**
     * The image viewer belongs to the messenger module, which this build doesn't open; the tap is
     * logged with the image it hit.
     */
    fun handleClick(richText: RichText, view: View, image: RichTextElement?, todoGuid: String?, imageClickInfo: ImageClickInfo) {
        Log.i("RichTextImageHandler", "image ${imageClickInfo.imageKey()} of task $todoGuid tapped, found: ${image != null}")
    }
}
