/*
 * Declares the grid content's control: findGridItem looks up a bound cell by user id, and
 * getContentCount counts the bound cells. The nested listener collects what the presenter is
 * asked, and most of its Boolean answers are nullable, so callers must handle null as a third
 * result. Members such as setPageState, bindGrid, onGridDiff and renderGrid match methods of
 * GridContentControl. The page, fullscreen, permission and listener members match methods of
 * GridContentRouter.
 */
package com.ss.android.vc.meeting.module.gridcontent

import android.content.res.Configuration
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.bottombar.BottomBarWidget
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.multi.GridParticipantView
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.FullscreenVideoCallback
import com.ss.android.vc.meeting.module.multi.gridwidget.GridDependency
import com.ss.android.vc.meeting.module.multi.presenter.GridPresenterState
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.mvpBase.MvpControl

/** The grid content of the meeting page: its pages of participant cells. */
interface GridContentModule : MvpControl {
    /** A bound grid cell and how many cells are bound. */
    class GridItem(val model: MeetingGridModel, val gridCount: Int)

    /**
     * GridContentControl answers from its bound cells, giving null for a null or unbound user id.
     */
    fun findGridItem(userId: String?): GridItem?

    /** How many cells the grid has bound. */
    fun getContentCount(): Int

    /** What the grid content's view, router and other features ask of its presenter. */
    interface EasterEggStatistics : IControlListener {
        fun onReset()
        /**
         * GridContentControl returns whether the page's recorded flag changed.
         */
        fun setPageState(index: Int, show: Boolean): Boolean
        fun onStop()
        fun isPageReady(): Boolean?
        fun isLandscape(): Boolean?
        fun isFullscreen(): Boolean?
        fun onDestroyView()
        fun isScreenShared(): Boolean?
        val gridLayoutReady: Boolean
        /**
         * GridContentControl's matching method is true once the current grid model has a
         * participant.
         */
        val isFullscreenAvailable: Boolean
        fun isGridMode(): Boolean?
        fun isVideoOn(): Boolean?
        val participantCount: Int?
        val localUser: ByteviewUser?
        val bottomBar: BottomBarWidget?
        fun isHostMode(): Boolean?
        val whiteboardInfo: WhiteboardInfo?
        val pageCount: Int?
        val currentPage: Int
        /**
         * GridContentRouter compares the local participant's join id with the active speaker's.
         */
        val isSpeaking: Boolean?
        fun isMeetingActive(): Boolean?
        fun addListener(listener: ConnectStateListener)
        val gridModel: GridPresenterState?
        val pageIndex: Int
        val isRecording: Boolean?
        fun isAudioOn(): Boolean?
        fun setAudioEnabled(enabled: Boolean): Boolean?
        fun updateParticipantState(isPinned: Boolean, rtcJoinId: String, meetingRole: Int, deviceId: Int, cameraType: Int)
        fun onSwitchLayout()
        fun isPageActive(): Boolean?
        fun onGridDiff(oldModel: MeetingGridModel?, newModel: MeetingGridModel?, callback: GridParticipantView?)
        fun showToolbar()
        fun onPageShow()
        /**
         * GridContentControl clears its current model, bound cells and page flags, and resets the
         * page index to 0.
         */
        fun onRelease()
        fun getGridWidget(): GridDependency?
        fun setRouterFlag(flag: Boolean)
        /**
         * GridContentRouter calls onPermission right away with whether the permissions were
         * already held, and asks the activity for any missing ones without waiting for the reply.
         */
        fun requestPermission(requestAll: Boolean, onPermission: Function1<Boolean, Unit>)
        fun isPageVisible(): Boolean?
        fun updateParticipants(participantGridInfoList: List<Participant>?)
        fun onParticipantsChanged(participants: List<Participant>)
        fun onPageHide()
        fun bindGrid(model: MeetingGridModel?)
        fun onRtcJoinIdChanged(rtcJoinId: String)
        fun removeListener(listener: ConnectStateListener)
        fun onConfigChanged(newConfig: Configuration?)
        /**
         * GridContentControl applies the model only while the grid is marked visible.
         */
        fun renderGrid(model: MeetingGridModel?)
        fun getParticipantView(rtcJoinId: String): GridParticipantView?
        fun setGridVisible(visible: Boolean)
        fun onPageChanged(pageIndex: Int)
        /**
         * GridContentRouter treats indexes from 0 up to its page count minus one as available.
         */
        fun isPageAvailable(index: Int): Boolean?
        fun onResume()
        fun isPinned(): Boolean?
        fun hideToolbar()
        fun refreshLayout()
        fun resetLayout()
        /**
         * In GridContentRouter this is true only while the page is both resumed and shown.
         */
        fun isPageFocused(): Boolean?
        fun isGridVisible(): Boolean?
        fun isMeetingFlagEnabled(): Boolean?
        fun getMeetingInfo(): MeetingInfo?
        fun isPageLoaded(): Boolean?
        fun isSpeakerMode(): Boolean?
        fun showFullscreen(participant: Participant?, callback: FullscreenVideoCallback?)
    }
}
