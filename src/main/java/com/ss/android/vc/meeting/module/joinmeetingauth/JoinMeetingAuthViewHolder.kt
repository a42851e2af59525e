/*
 * Backs the join-permission page with an empty frame layout and tracks whether that page is
 * attached to a window.
 */
package com.ss.android.vc.meeting.module.joinmeetingauth

import android.content.Context
import com.ss.android.vc.meeting.module.control.MeetingContext
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The join-meeting permission (security) settings page. */
class JoinMeetingAuthViewHolder(private val context: Context, private val meetingContext: MeetingContext, private val dialog: JoinMeetingAuthDialog, private val readOnly: Boolean) : DialogViewHolder {
    /**
     * Created once per holder, so getView returns the same view every time.
     */
    private val root = FrameLayout(context)

    override fun getView(): View = root

    /** Whether the page is in a window now. */
    var isAttachedToWindow = false
        /**
         * Starts false, and only setAttachedToWindow can change it.
         */
        private set

    fun setAttachedToWindow(attached: Boolean) {
        isAttachedToWindow = attached
    }
}
