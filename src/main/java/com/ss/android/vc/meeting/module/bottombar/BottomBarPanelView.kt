/*
 * Declares two contracts for a meeting's bottom-bar panel and leaves all behavior to implementers.
 * Every member is abstract except isLightStatusBar, which returns false, and
 * onParticipantBtnClicked's index argument has a default of 0. BottomBarPanelView is the panel
 * side: it takes pushed state such as lock, expansion, focus, mute and role, plus refresh
 * requests. The nested BottomBarMeetingView is the meeting side the panel draws from. It supplies
 * participants, lobby, roles, feature flags and session data, and has paired add and remove
 * methods for lobby, meeting-info, meeting-state and model listeners. Each companion object only
 * passes a fixed index to Covode when it is first initialized.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.basedialog.BaseDialogView
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.model.MeetingDetail
import com.ss.android.vc.meeting.model.MeetingModel
import com.ss.android.vc.meeting.model.MeetingStateHolder
import com.ss.android.vc.meeting.model.RoomModel
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogParams
import com.ss.android.vc.meeting.module.meetingdialog.sip.SipDialogParams
import com.ss.android.vc.meeting.module.mvptemp.MeetingPresenter
import com.ss.android.vc.meeting.module.reaction.view.ReactionView.ReactionListener
import com.ss.android.vc.mvpBase.MvpView
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import kotlin.Pair

/**
 * Implementers must also satisfy BaseDialogView, BottomBarWidget, ReactionListener and MvpView, so
 * one object acts as the dialog, the widget, the reaction callback target and the MVP view.
 */
interface BottomBarPanelView : BaseDialogView, BottomBarWidget, ReactionListener, MvpView {
//<editor-fold defaultstate="collapsed" desc="BottomBarPanelView">
    companion object {
        /**
         * Runs once, on first initialization of the companion, and passes the fixed index 155338;
         * each type in these files passes its own distinct index.
         */
        init {
            Covode.recordClassIndex(155338)
        }
    }

    fun setPanelLocked(enabled: Boolean)

    fun refreshMaxParticipants()

    fun refreshPanel()

    fun updateTitle(title: String)

    fun refreshLayoutMode()

    fun updatePanelItem(itemId: String, enabled: Boolean): Boolean

    /**
     * Receives the whole UnreadCountMessage, so an implementer can show either the separate chat,
     * needHelp and vote counts or their summed total.
     */
    fun setUnreadCount(unreadCountMessage: UnreadCountMessage)

    fun reloadParticipants()

    fun setMeetingRole(role: ParticipantMeetingRole)

    fun isSessionIdle(): Boolean

    fun setBarEnabled(enabled: Boolean)

    fun setAudioMuted(muted: Boolean)

    fun setPanelExpanded(expanded: Boolean)

    fun setPanelFocus(enabled: Boolean)

    fun refreshHostName()

    fun setPanelAnimated(enabled: Boolean)

    fun setPanelCompact(enabled: Boolean)

    fun isAnyoneSpeaking(): Boolean

    /**
     * The CallMeAudioMode annotation marks this Int as one of that annotation's declared modes, so
     * arbitrary integers outside that set should not be passed.
     */
    fun setPanelMode(@CallMeAudioMode mode: Int)

    /**
     * Extends BottomBarView, so any implementer must also provide every bar operation declared
     * there, along with the MeetingContext contract and the PSTN and SIP dialog parameter
     * contracts.
     */
    interface BottomBarMeetingView: BottomBarView, MeetingContext, PstnDialogParams, SipDialogParams {
        companion object {
            init {
                Covode.recordClassIndex(155340)
            }
        }

        fun getPanelRepo(): PanelRepo?

        /** Whether the page under a full-screen dialog wants dark status bar icons. */
        fun isLightStatusBar(): Boolean = false

        // The result is nullable, unlike getParticipants, so callers must handle null separately
        // from an empty list.
        fun getActiveParticipants(): List<Participant>?

        fun isLocked(): Boolean

        fun getParticipants(): List<Participant>

        fun getDisplayName(): String

        fun isParticipantPanelOpen(): Boolean

        fun getParticipantTotal(): Int

        fun getMeetingType(): VideoChat.Type?

        fun isLinkShared(): Boolean

        fun isRecordingOn(): Boolean

        fun isWhiteboardShared(): Boolean

        fun isHostOnly(): Boolean

        fun isPollOn(): Boolean

        fun getPageCount(): Int

        fun isInvited(): Boolean

        fun isQnaOn(): Boolean

        fun getParticipantLimit(): Int

        fun getVideoQuality(): Int

        fun isCameraShared(): Boolean

        fun getAudioQuality(): Int

        fun getMeetingSource(): VideoChat.MeetingSource?

        fun hidePanel(activity: Activity?)

        fun getStartTime(): Long

        fun getMeetingRegion(): String?

        fun showOverlay(activity: Activity?, outsidePanel: Boolean)

        fun isSharing(): Boolean

        fun isWatermarkOn(): Boolean

        fun isAnnotating(): Boolean

        fun isAutoRecording(): Boolean

        fun getRecordingLevel(): Int

        fun setHidden(hidden: Boolean)

        fun isInterpreter(): Boolean

        // Returns a three-state Boolean?, so callers must handle null separately from false, for
        // example by comparing with == true instead of unwrapping it.
        fun getAllowShare(): Boolean?

        fun isVideoEnabled(): Boolean?

        fun showParticipantList(activity: Activity?)

        fun isCoHost(): Boolean?

        fun isHost(): Boolean

        fun getLobbyData(): LobbyData?

        fun isSpotlightOn(): Boolean

        fun getVideoType(): VideoChat.Type?

        fun hideOverlay(activity: Activity?, outsidePanel: Boolean)

        fun isMuted(): Boolean

        fun getRole(): ParticipantRole?

        fun getViewIndex(): Int

        // The index defaults to 0, so Kotlin callers that omit it pass 0; Java callers see no
        // default and must supply the index themselves.
        fun onParticipantBtnClicked(activity: Activity?, index: Int = 0)

        fun getMeetingInfo(): RoomModel?

        fun isScreenShared(): Boolean

        fun isCaptionOn(): Boolean

        fun isReactionOn(): Boolean

        fun isRaiseHandOn(): Boolean

        fun isBreakoutOn(): Boolean

        fun getHostParticipants(): List<Participant>

        fun isSettingsOpen(): Boolean

        fun showPanelWithFlag(context: Activity?, hasPstnNumbers: Boolean)

        // The result is nullable, so an implementer may return null rather than an empty list, and
        // callers must check for it.
        fun filterParticipants(status: Boolean, tabType: Int, excludeViewers: Boolean): List<Participant>?

        fun attachPanelView(panelView: View)
        fun hidePanelWithFlag(activity: Activity?, panelView: Boolean)
        fun setDisplayName(displayName: String)
        fun addLobbyListener(lobbyListener: LobbyData.LobbyListener)
        fun removeLobbyListener(lobbyListener: LobbyData.LobbyListener)
        fun addMeetingInfoListener(listener: RoomModel.MeetingInfoListener)
        fun removeMeetingInfoListener(listener: RoomModel.MeetingInfoListener)
        fun addMeetingStateListener(listener: MeetingStateHolder.MeetingStateListener)
        fun removeMeetingStateListener(listener: MeetingStateHolder.MeetingStateListener)
        fun addMeetingModelCallback(callback: MeetingModel.MeetingModelCallback)
        fun removeMeetingModelCallback(callback: MeetingModel.MeetingModelCallback)
        fun setMeetingCode(meetingCode: String)
        fun setMeetingTitle(meetingTitle: String)
        fun unbindMeetingListener(listener: RoomModel.MeetingInfoListener)
        fun updateMeetingListener(listener: RoomModel.MeetingInfoListener)
        fun setPanelOpen(panelOpen: Boolean)
        fun showPanelAt(context: Activity?)
        fun bindPanelView(panelView: View)

        fun setVoiceEnabled(enabled: Boolean)

        fun isPresenterMode(): Boolean

        // All four flags are nullable, so implementers must define how null differs from false for
        // each position.
        fun updateRoleFlags(flag1: Boolean?, flag2: Boolean?, flag3: Boolean?, flag4: Boolean?)

        fun updatePanelState(activity: Activity?, panelView: Boolean)

        fun showShareDialog(activity: Activity?, panelView: Boolean)

        fun showSettingsDialog(activity: Activity?, panelView: Boolean)

        // Redeclares the inherited getMeetingId with a non-null String result, so implementers may
        // not return null here.
        override fun getMeetingId(): String

        fun getMeetingNumber(): String?

        fun onLeavePanel()

        fun getVideoChat(): VideoChat?

        fun getLocalParticipant(): Participant?

        fun getMeetingDetail(): MeetingDetail?

        fun getPresenter(): MeetingPresenter?

        fun runWhenReady(context: Context?, runnable: Runnable?)

        // Accepts keys and values that may be null, while getParticipantsMap promises non-null
        // keys and values, so null entries cannot pass straight through from this setter to that
        // getter's result.
        fun setParticipantMap(map: Map<String?, Participant?>?)

        fun isSpeakerMode(): Boolean
        fun isVideoOff(): Boolean
        fun isScreenShareActive(): Boolean
        fun isPanelShown(): Boolean
        fun isToolbarShown(): Boolean
        fun isMinimized(): Boolean
        fun isFloating(): Boolean
        fun isPortrait(): Boolean
        fun isForeground(): Boolean
        fun isInLobby(): Boolean
        fun isWebinar(): Boolean
        fun isLiveOn(): Boolean
        fun isTranslationOn(): Boolean
        fun isCountdownOn(): Boolean
        fun isExternal(): Boolean
        fun onStartMeeting()
        fun onEndMeeting()
        fun onRejoin()
        fun onMuteAllParticipants()
        fun onUnmuteAllParticipants()
        fun onRaiseHand()
        fun onLowerHand()
        fun onShowChat()
        fun onHideChat()
        fun onShowNotes()
        fun onHideNotes()
        fun onShowLobby()
        fun onHideLobby()
        fun onShowSettings()
        fun onHideSettings()
        fun onRefresh()
        fun onCleanup()
        fun onSuspend()
        fun onResume()
        fun getMeetingLink(): String
        fun getLobbyList(): List<VCLobbyParticipant>
        fun getLobbyParticipants(): List<VCLobbyParticipant>
        fun getInvitedParticipants(): List<Participant>
        fun getSpeakingParticipants(): List<Participant>
        fun getRenderView(flag: Boolean): View
        fun getParticipantsMap(): Map<String, Participant>
        // Returns the framework-level MeetingInfo, which is a different type from the RoomModel
        // that getMeetingInfo returns despite the similar names.
        fun getMeetingFramework(): MeetingInfo?
        fun getPanelSize(): Pair<Int, Int>
        fun getTabIndex(): Int
        fun getSpeakerCount(): Int
        fun getShareCount(): Int
        fun getDuration(): Long

        // Takes a non-null Runnable, unlike runWhenReady, whose context and runnable may both be
        // null.
        fun postTask(r: Runnable)
        
        fun containsParticipant(id:String): Boolean

        fun isChatEnabled(): Boolean

        fun isNoteEnabled(): Boolean

        fun getCurrentTitle(): String

        // There are nine positional parameters, with several Strings in a row, so callers should
        // use named arguments to keep podUrl, displayName, meetingId, meetingCode and callMode
        // from being swapped.
        fun startMeetingWithParams(podUrl: String, displayName: String, meetingId: String, meetingCode: String, type: Int, pageIndex: IntArray, participantIds: Array<String>, maxParticipants: Int, callMode: String)

        fun setCameraEnabled(enabled: Boolean)

        fun setRecording(recording: Boolean)

        fun setLobbyEnabled(enabled: Boolean)

        fun setNoteEnabled(enabled: Boolean)

        fun isRendering(): Boolean

        fun isSessionActive(): Boolean

        // The result is nullable, so callers must check for null before using the returned
        // MeetingModel.
        fun getSessionInfo(): MeetingModel?
//</editor-fold>
    }
}
