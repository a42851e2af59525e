/*
 * Declares the control side of realtime subtitles: a control that binds to a view, takes status
 * updates, keeps on, history, ASR-reuse and ASR-enabled flags, and passes events to the listeners
 * added to it. The nested listener carries each kind of event back out, from cleared history and
 * visibility changes to pushed subtitle data, translations, display-mode switches and inset
 * transforms. It also lets the control ask for the current video chat and whether subtitles are
 * showing.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.mvpBase.MvpControl
import com.ss.android.vc.mvpBase.MvpControlListener
import com.ss.android.vc.net.callback.NetCallback

interface SubtitleContract : MvpControl {

    fun attachView(v: View)
    fun updateSubtitleStatus(status: InMeetingData.SubtitleStatusData)
    interface SubtitleListener : MvpControlListener {
        // This is the only listener method with a default body, so a listener that does not track
        // clearing need not override it.
        fun onSubtitleCleared() {}
        fun onViewVisibilityChanged(view: View, show: Boolean)
        fun onSubtitleStatusChanged(status: InMeetingData.SubtitleStatusData)
        fun onSubtitleDataReceived(data: MeetingSubtitleData)
        fun onTranslationReceived(origin: String, translation: String, isFinal: Boolean)
        fun onSubtitleToggled(isOn: Boolean, needLeave: Boolean)
        fun onSubtitleMenuToggled(isShow: Boolean)
        fun getVideoChat(): VideoChat?
        fun onAsrStateChanged(isOn: Boolean)
        fun isSubtitleShowing(): Boolean
        fun onSubtitleDismissed()
        fun onSubtitleAttached()
        fun onSubtitleDetached()
        fun onDisplayModeChange(src: DisplayMode, dest: DisplayMode)
        fun onTransform(src: Int, dest: Int, event: Int)
    }

    fun addListener(l: SubtitleListener)

    /**
     * The result arrives later through the callback rather than as a return value.
     */
    fun requestStatus(callback: NetCallback<Boolean>)

    fun setSubtitleOn(on: Boolean)
    fun isSubtitleOn(): Boolean
    fun setHistoryOpen(isOpen: Boolean)
    fun isHistoryOpen(): Boolean
    fun setReuseAsrTask(isReuse: Boolean)
    fun isReuseAsrTask(): Boolean
    fun isAsrEnabled(): Boolean
    fun setAsrEnabled(enabled: Boolean)
    fun getLanguages(): Set<String>
    fun isSubtitleVisible(): Boolean
    fun getStatus(): InMeetingData.SubtitleStatusData.Status
    fun isSupported(): Boolean
    fun resetSubtitle()

    fun showSubtitle()
    fun hideSubtitle()

    fun getVideoChatSetting(): VideoChatSetting
}
