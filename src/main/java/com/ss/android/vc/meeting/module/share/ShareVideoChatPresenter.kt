package com.ss.android.vc.meeting.module.share

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/**
 * The share-meeting panel: shows the meeting's link and number that are shared, and closes the
 * dialog from its close icon.
 */
class ShareVideoChatPresenter(
    private val activity: Activity?,
    private val dialog: BaseDialog2,
    private val rootView: View,
    private val meeting: MeetingInfo?,
    private val shareVideoChatData: ShareVideoChatData?,
    private val isFullScreen: Boolean,
    private val shareItems: List<VideoChatShareItem>?,
    private val isLandscape: Boolean,
    private val shareOptions: ShareOptions? = null
) {
    /** Whether the panel shows full screen (the dialog's state). */
    var fullScreen = isFullScreen
        private set
    var closed = false
        private set

    fun create() {
        closed = false
        val chat = meeting?.getVideoChat()
        rootView.findViewById<TextView>(R.id.vc_share_meeting_link)?.text = chat?.getMeetingUrl() ?: ""
        rootView.findViewById<TextView>(R.id.vc_share_meeting_number)?.text = chat?.getMeetNumber() ?: ""
        rootView.findViewById<View>(R.id.dialog_icon_close)?.setOnClickListener { dialog.dismiss() }
    }

    fun onStateChanged(isFullScreen: Boolean) {
        fullScreen = isFullScreen
    }

    /** The dialog's window and tab were restored. */
    fun onRestore() {
    }

    fun onClose() {
        closed = true
    }
}
