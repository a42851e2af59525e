/*
 * Describes the view that hosts the subtitle panel: it supplies a container, attaches and detaches
 * subtitle views, toggles visibility, refreshes, and listens for sketch loading. The nested data
 * provider is where such a view gets everything it needs: meeting and participant lookups,
 * subtitle state and its setters, and the page geometry that places the panel. Because the
 * provider extends SubtitleStatusProvider and MeetingContext, one object also answers status
 * queries.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.sketch.ISketchLoadListener
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.mvpBase.MvpView

interface SubtitleUi : ISketchLoadListener, MvpView {

    fun getSubtitleContainer(): View

    fun attachSubtitleView(view: View)

    fun setSubtitleVisible(visible: Boolean)

    fun detachSubtitleView(view: View)

    fun refreshSubtitle()

    interface SubtitleDataProvider : MeetingContext, SubtitleStatusProvider {
        fun getSubtitleSettingDialog(): BaseDialog2?
        fun getParticipant(user: ByteviewUser): Participant?
        fun onSubtitleReset()
        fun setLanguage(language: String)
        fun getVideoChat(): VideoChat?
        fun setLocalSubtitleOn(on: Boolean)
        fun isLocalHost(): Boolean
        fun getMeetingSource(): VideoChat.MeetingSource?
        fun getParticipantRole(): ParticipantRole?
        fun getScreenSharedData(): InMeetingData.ScreenSharedData?
        fun getMeetingControl(): MeetingInfo?
        fun isSubtitleAvailable(): Boolean
        fun isSubtitleEnabled(): Boolean
        fun getSubtitleStatus(): InMeetingData.SubtitleStatusData.Status
        // Nullable, so the provider can report the reuse flag as unset.
        fun getReuseAsrTask(): Boolean?
        fun isHistoryEnabled(): Boolean
        fun disableSubtitle()

        // Where the panel sits on the page: floating over the video, and what lies around it.
        fun isFloatMode(): Boolean
        fun isBottomBarHidden(): Boolean
        fun getTopBarHeight(): Int
        fun getBottomBarHeight(): Int
        fun getBottomViewHeight(): Int
        // The presenter reads both insets from the system bars, and each falls back to 0 when no
        // window insets exist.
        fun getTopInset(): Int
        fun getBottomInset(): Int
        fun getSharedContent(): InMeetingData.ScreenSharedData?
        fun isSharedContentShowing(): Boolean
        fun isPadRightShowing(): Boolean
        fun showHistoryPanel(show: Boolean)
        fun setHistoryShowing(showing: Boolean)
        fun setSubtitleOn(on: Boolean)
        fun dispatchViewEvent(event: MvpEvent)
    }
}
