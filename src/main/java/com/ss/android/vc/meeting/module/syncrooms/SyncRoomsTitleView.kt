/*
 * A text view that titles the rooms row. It shows a user's id once a room is known, and the room
 * audio string otherwise.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.ByteviewUser

/** The title of the preview's rooms row: the room connected, or the default title. */
class SyncRoomsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun resetTitle() {
        setText(R.string.View_G_RoomAudio)
    }

    fun showUser(user: ByteviewUser?) {
        // A null user blanks the title; it does not restore the default.
        text = user?.getUserId() ?: ""
    }

    fun bindUser(user: ByteviewUser?) = showUser(user)

    fun clearUser() = resetTitle()

    fun setTitleMaxWidth(width: Int) {
        // Zero or negative widths are ignored, so the previous limit stays.
        if (width > 0) maxWidth = width
    }
}
