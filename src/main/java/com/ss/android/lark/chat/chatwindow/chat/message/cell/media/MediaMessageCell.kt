package com.ss.android.lark.chat.chatwindow.chat.message.cell.media

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The cell of a video message: its holder shows the video's cover image. */
class MediaMessageCell {
    class MediaMessageViewHolder(itemView: View, @JvmField val mImageView: ImageView?) : RecyclerView.ViewHolder(itemView)
}
