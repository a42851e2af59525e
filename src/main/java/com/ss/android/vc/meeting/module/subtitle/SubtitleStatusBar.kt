/*
 * Shows one caption-colored text line inside a container the caller passes in, and fades that
 * container in or out to match the subtitle status. update moves the text into whichever container
 * it gets and picks a message for the status, or none. It then switches the container's visibility
 * at once or animates its alpha over 200 ms.
 */
package com.ss.android.vc.meeting.module.subtitle

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.InMeetingData.SubtitleStatusData.Status
import com.ss.android.vc.entity.VideoChat

/**
 * The status line of the realtime subtitle panel: shown while subtitles turn on, wait for speech
 * or failed, and gone once lines arrive or subtitles are off.
 */
class SubtitleStatusBar(context: Context) {
    private val text = TextView(context).apply {
        setTextColor(ViewUtils.getColor(R.color.text_caption))
        textSize = 14f
    }

    fun update(container: LinearLayout?, immediate: Boolean, status: Status, videoChat: VideoChat?, reuseAsrTask: Boolean?) {
        container ?: return
        // A view can have only one parent, so the text leaves its old container before it joins
        // the new one.
        if (text.parent !== container) {
            (text.parent as? LinearLayout)?.removeView(text)
            container.addView(text)
        }
        // For example, STATUS_UNKNOWN with reuseAsrTask null or false picks the turning-on text,
        // while SUBTITLE_RECV picks no message and hides the bar.
        val message = when (status) {
            Status.SUBTITLE_RECV, Status.CLOSED -> null
            Status.OPEN_FAILED -> R.string.View_G_SubtitleOpenFailed
            Status.OPEN_SUCCESS, Status.LANG_DETECTED -> R.string.View_G_SubtitleNoOneSpeaking
            // A recognition task that is reused is already running: only speech is awaited.
            Status.STATUS_UNKNOWN -> if (reuseAsrTask == true) R.string.View_G_SubtitleNoOneSpeaking else R.string.View_G_SubtitleTurningOn
        }
        // With no message the old text stays, so a bar that is fading out keeps its last words.
        if (message != null) text.setText(message)
        val visibility = if (message == null) View.GONE else View.VISIBLE
        // When the change is immediate or the visibility stays the same, any running fade stops
        // and alpha goes back to fully opaque.
        if (immediate || visibility == container.visibility) {
            container.animate().cancel()
            container.alpha = 1f
            container.visibility = visibility
        } else if (visibility == View.VISIBLE) {
            container.alpha = 0f
            container.visibility = View.VISIBLE
            container.animate().alpha(1f).setDuration(200).start()
        } else {
            // The fade-out ends by setting alpha back to 1, so a later immediate show is opaque.
            container.animate().alpha(0f).setDuration(200).withEndAction {
                container.visibility = View.GONE
                container.alpha = 1f
            }.start()
        }
    }
}
