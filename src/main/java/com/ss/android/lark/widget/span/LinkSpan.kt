package com.ss.android.lark.widget.span

import android.content.Context
import android.widget.EditText

/** An image in a text field, shown as a label with its title. */
class LinkSpan(private val context: Context, val imageInfo: ImageInfo, private val editText: EditText?) : LabelSpan() {
    /** An image file and its size. */
    class ImageInfo(val path: String, val width: Int, val height: Int)

    private var title: CharSequence? = null

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    override fun label(): CharSequence = title ?: imageInfo.path.substringAfterLast('/')
}
