/*
 * Keeps the feedback page's root: createView builds a new frame layout and remembers it, and
 * release empties the layout createView last built. Before createView has run, release does
 * nothing.
 */
package com.ss.android.vc.meeting.module.meetingdialog.webinar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView

/** The webinar audience's feedback page inside the audience dialog. */
class WebinarFeedbackDialog(
    private val activity: Activity,
    private val presenter: BottomBarPanelView.BottomBarMeetingView?,
    private val host: WebinarLiveAudienceDialog
) {
    private var root: FrameLayout? = null

    fun createView(): View = FrameLayout(activity).also { root = it }

    fun release() {
        root?.removeAllViews()
    }
}
