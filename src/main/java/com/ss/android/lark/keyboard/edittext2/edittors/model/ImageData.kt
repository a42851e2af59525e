package com.ss.android.lark.keyboard.edittext2.edittors.model

import com.ss.android.lark.widget.richtext.RichTextElement
import com.ss.android.lark.widget.span.LinkSpan

/** An image put into the text field: the file, its key once uploaded, whether sent as original. */
class ImageData(
    val imageInfo: LinkSpan.ImageInfo,
    val key: String,
    val isOrigin: Boolean,
    val title: String? = null
) {
    var imageProperty: RichTextElement.ImageProperty? = null
}
