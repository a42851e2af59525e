/*
 * Extends OnSingleClickListener and overrides its single-click callback with an empty body.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import android.view.View
import com.ss.android.lark.widget.listener.OnSingleClickListener

class UploadImageClickListener: OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
        // No action on click.
    }
}
