package com.ss.android.lark.chat.base.view

/** A message cell's view holder that can show the preview of a URL in the message. */
interface IUrlPreviewViewHolder {
    /** Whether the holder shows a URL preview now. */
    fun isUrlPreviewShown(): Boolean
}
