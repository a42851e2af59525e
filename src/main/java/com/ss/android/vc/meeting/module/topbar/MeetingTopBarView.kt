/*
 * Declares what the top bar view exposes and, through the nested host interface, what it may read
 * from and ask of the surrounding meeting screen. Besides its own show, hide and refresh calls, an
 * implementation also receives breakout room and orientation callbacks, because the interface
 * extends those listeners alongside the view, immersed and MVP contracts. The host supplies
 * meeting flags and models for the bar to render, plus divider, dialog, loading and lifecycle
 * hooks.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.ui.ViewContract
import com.ss.android.vc.framework.ui.immersed.ImmersedHost
import com.ss.android.vc.meeting.biz.data.MeetingData
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.model.MeetingDetail
import com.ss.android.vc.meeting.model.MeetingModel
import com.ss.android.vc.meeting.model.RoomModel
import com.ss.android.vc.meeting.model.info.MeetingInfoModel
import com.ss.android.vc.meeting.module.bottombar.UnreadCountMessage
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl.BreakoutRoomListener
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.orientation.OrientationListener
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpView
import com.ss.android.vc.net.service.VideoChatUserService

interface MeetingTopBarView : ViewContract, ImmersedHost, BreakoutRoomListener,
    OrientationListener, MvpView {
    /**
     * The mode must be one of the values allowed by the CallMeAudioMode annotation.
     */
    fun setAudioMode(@CallMeAudioMode mode: Int)

    /**
     * Paired with removeTopView, which is expected to receive the same view instance that was set
     * here.
     */
    fun setTopView(view: View)

    fun removeTopView(view: View)

    fun showTopBar()

    fun hideTopBar()
    /**
     * Redraws the bar's contents, unlike showTopBar and hideTopBar, which only change its
     * visibility.
     */
    fun refreshTopBar()
    fun setUnreadCount(unreadCount: UnreadCountMessage)
    /**
     * The bar's measured height, which callers can read when laying out content below it.
     */
    val layoutHeight: Int
    val viewMode: ViewModeControl.ViewMode
    fun isTopBarVisible(): Boolean

    /**
     * Provided by the screen that hosts the bar. It combines the meeting context, the top bar data
     * provider and the extra state and actions listed below.
     */
    interface MeetingTopBarHost : com.ss.android.vc.meeting.module.control.MeetingContext, TopBarDataProvider {
        val isFullscreen: Boolean
        val panelRepo: PanelRepo
        val isGuest: Boolean
        val isRecordable: Boolean
        val isRecording: Boolean
        val isLive: Boolean
        val isCoHost: Boolean
        val userService: VideoChatUserService?
        val meetingId2: String?
        val displayName: String?
        val videoChat: VideoChat?
        val isSharing: Boolean
        val isHost: Boolean
        val roomModel: RoomModel
        val meetingTitle: String?
        val meetingType: VideoChat.Type?
        val meetingSource: VideoChat.MeetingSource?
        val participantRole: ParticipantRole?
        val meetingInfoModel: MeetingInfoModel
        val meetingModel: MeetingModel
        val meetingSession: MeetingInfo?
        val isParticipant: Boolean
        val selfUser: ByteviewUser?
        val selfName: String?
        val isAudioOnly: Boolean
        /**
         * Whether the local user is still waiting rather than in the meeting itself.
         */
        val isWaiting: Boolean
        val meetingState: MeetingDetail
        val maxParticipants: Int?

        val isMuted: Boolean

        val signalStrength: Int
        val meetingData: MeetingData?
        val isVideoOn: Boolean
        val isMinimized: Boolean
        val calendarInfo: CalendarInfo?
        fun setTopDivider(view: View)
        /**
         * The divider is transformed by default; pass false to attach it as it is.
         */
        fun attachTopDivider(view: View, isTransform: Boolean = true)
        /**
         * Uses the same default as attachTopDivider, so a divider attached and detached with
         * defaults is handled the same way both times.
         */
        fun detachTopDivider(view: View, isTransform: Boolean = true)
        /**
         * Returns null unless overridden, meaning the host supplies no drawable. The same applies
         * to getTopDividerDrawable, getDividerColor and getDividerHeight.
         */
        fun getDividerDrawable(): Drawable? = null
        fun getTopDividerDrawable(): Drawable? = null
        fun onUserClicked(host: Activity, user: ByteviewUser)
        fun isLandscape(): Boolean
        fun isPortrait(): Boolean
        fun toggleFullscreen()
        fun getDividerColor(): Int? = null
        fun showToast()
        fun showError()
        fun showLoading()
        fun hideLoading()
        fun hideError()
        fun getDividerHeight(): Int? = null
        fun dismissDialog()
        /**
         * Lets the bar offset itself below the system status bar.
         */
        fun getStatusBarHeight(): Int
        fun clearSelection()
        fun refreshLayout()
        /**
         * Lifecycle callbacks that the host forwards to the bar.
         */
        fun onStart()
        fun onStop()
        fun onPause()
        fun onResume()
        /**
         * bindActivity takes only the activity, while bindActivityView also passes the view to
         * bind against.
         */
        fun bindActivity(host: Activity)
        fun bindActivityView(activity: Activity, view: View)
    }
}
