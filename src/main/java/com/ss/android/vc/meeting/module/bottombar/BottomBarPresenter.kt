/*
 * Bridges the bottom bar's panel interface to the meeting. Mic clicks arrive through the PanelRepo
 * observer and become onToggleMic. That goes through muteMicrophone to the audio-video control and
 * then to the bar control, which tells its listener; onAudioMutedChanged here writes the new state
 * back into the same repo. The micGranted flag, set by setAttendeeMicPermission, travels with
 * every such write. Queries are answered from the meeting service, the participant manager and the
 * root control's sub-controls. The micClicks subscription lives until onDestroy disposes it.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VCTipsNormalType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.model.MeetingDetail
import com.ss.android.vc.meeting.model.MeetingModel
import com.ss.android.vc.meeting.model.MeetingStateHolder
import com.ss.android.vc.meeting.model.RoomModel
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.callme.CallMeAudioSelectDialog
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.meeting.module.follow.CreateDocCallback
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenListener
import com.ss.android.vc.meeting.module.interpretation.EasterEggPlayer
import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import com.ss.android.vc.meeting.module.reaction.core.ReactionController
import com.ss.android.vc.meeting.module.vote.VoteController
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelData2
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.net.call.StopHeartbeatCall
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedListener
import com.ss.android.vc.meeting.module.mvptemp.MeetingPresenter as PanelPresenter

/**
 * The bottom bar's presenter: it answers the bar from the meeting's own controls (mic and camera
 * through the audio-video control and the RTC engine behind it, role, detail and record config from
 * the meeting service, the local user from the participant manager), turns the mic button's clicks
 * into mutes, and pushes the mic state the bar control is told of into the button's panel state.
 * Leaving stops the stream and the meeting's heartbeat, drops the meeting and ends the page.
 */
class BottomBarPresenter(control: BottomBarControlImpl, viewControl: MeetingBottomBarViewControl, router: MeetingRouter) :
    MeetingPresenter<BottomBarControlImpl, MeetingBottomBarViewControl, MeetingRouter>(control, viewControl, router),
    BottomBarPanelView.BottomBarMeetingView, BottomBarControl.Listener {
    /**
     * Taken from the router once, at construction; every audio-video, notes and app-rate call
     * below goes through this root control.
     */
    private val rootControl = router.rootControl
    /**
     * Holds the mic button's panel data and is both the source of click events and the target of
     * state pushes.
     */
    private val panelRepo = PanelRepo()
    /**
     * Starts true, so mic state pushed before any attendee permission change shows the button as
     * allowed; only setAttendeeMicPermission changes it.
     */
    private var micGranted = true
    /**
     * Must stay after panelRepo, since property initializers run in declaration order and this one
     * reads it. A null value, or one whose clickState is null, is ignored, so only click data
     * toggles the mic. The subscription is kept so onDestroy can dispose it.
     */
    private val micClicks = panelRepo.observe(PanelRepo.DataSource.Audio) { if (it?.clickState != null) onToggleMic() }

    /**
     * Writes the new mute state together with the last known permission. For example, after
     * setAttendeeMicPermission(false), a later unmute is pushed as isGranted=false, isMuted=false.
     */
    override fun onAudioMutedChanged(muted: Boolean) = panelRepo.update(PanelData2(isGranted = micGranted, isMuted = muted))

    /**
     * Camera state goes straight to the view control, not through the repo; with no view control
     * it is dropped.
     */
    override fun onCameraMutedChanged(muted: Boolean) {
        viewControl?.updateVideoMuted(muted)
    }

    override fun dispatchViewEvent(event: MvpEvent?) {}

    /**
     * Disposing first keeps repo click events from reaching onToggleMic while the base class tears
     * down.
     */
    override fun onDestroy() {
        micClicks.dispose()
        super.onDestroy()
    }

    /**
     * Exposes the same repo the click observer listens on, so the panel view reads and writes one
     * store.
     */
    override fun getPanelRepo(): PanelRepo? = panelRepo
    override fun getActiveParticipants(): List<Participant>? = null
    override fun isLocked(): Boolean = false
    /**
     * Read from the participant manager on every call, so getParticipantTotal and
     * getParticipantCount follow it without caching.
     */
    override fun getParticipants(): List<Participant> = meetingService.getParticipantManager().participants
    /**
     * Empty string when there is no self participant or its sortName is null.
     */
    override fun getDisplayName(): String = getLocalParticipant()?.sortName ?: ""
    override fun isParticipantPanelOpen(): Boolean = false
    override fun getParticipantTotal(): Int = getParticipants().size
    override fun getMeetingType(): VideoChat.Type? = meetingService.getMeetingType()
    override fun isLinkShared(): Boolean = false
    override fun isRecordingOn(): Boolean = false
    override fun isWhiteboardShared(): Boolean = false
    override fun isHostOnly(): Boolean = false
    override fun isPollOn(): Boolean = false
    override fun getPageCount(): Int = 0
    override fun isInvited(): Boolean = false
    override fun isQnaOn(): Boolean = false
    override fun getParticipantLimit(): Int = 0
    override fun getVideoQuality(): Int = 0
    override fun isCameraShared(): Boolean = false
    override fun getAudioQuality(): Int = 0
    override fun getMeetingSource(): VideoChat.MeetingSource? = meetingService.getMeetingSource()
    override fun hidePanel(activity: Activity?) {}
    override fun getStartTime(): Long = 0L
    override fun getMeetingRegion(): String? = null
    override fun showOverlay(activity: Activity?, outsidePanel: Boolean) {}
    override fun isSharing(): Boolean = false
    override fun isWatermarkOn(): Boolean = false
    override fun isAnnotating(): Boolean = false
    override fun isAutoRecording(): Boolean = false
    override fun getRecordingLevel(): Int = 0
    override fun setHidden(hidden: Boolean) {}
    override fun isInterpreter(): Boolean = false
    override fun getAllowShare(): Boolean? = null
    override fun isVideoEnabled(): Boolean? = null
    override fun showParticipantList(activity: Activity?) {}
    /**
     * Null, not false, when the self participant is missing; otherwise true for host and co-host
     * alike.
     */
    override fun isCoHost(): Boolean? = getLocalParticipant()?.isHostOrCoHost
    /**
     * Comes from the participant state, unlike isCoHost, which reads the self participant.
     */
    override fun isHost(): Boolean = meetingService.getParticipantState().isHost()
    override fun getLobbyData(): LobbyData? = null
    override fun isSpotlightOn(): Boolean = false
    override fun getVideoType(): VideoChat.Type? = meetingService.getMeetingType()
    override fun hideOverlay(activity: Activity?, outsidePanel: Boolean) {}
    /**
     * Reads the meeting state through the audio-video control, not the bar control's stored
     * audioMuted; onToggleMic, isMicOn and setAttendeeMicPermission all rely on this source.
     */
    override fun isMuted(): Boolean = rootControl.getAudioVideoControl().isAudioMuted()
    override fun getRole(): ParticipantRole? = getParticipantRole()
    override fun getViewIndex(): Int = 0
    override fun onParticipantBtnClicked(activity: Activity?, index: Int) {}
    /**
     * Like the other meeting-service getters here, it is read afresh on each call with nothing
     * kept in the presenter.
     */
    override fun getMeetingInfo(): RoomModel? = meetingService.getRoomModel()
    override fun isScreenShared(): Boolean = false
    override fun isCaptionOn(): Boolean = false
    override fun isReactionOn(): Boolean = false
    override fun isRaiseHandOn(): Boolean = false
    override fun isBreakoutOn(): Boolean = false
    override fun getHostParticipants(): List<Participant> = emptyList()
    override fun isSettingsOpen(): Boolean = false
    override fun showPanelWithFlag(context: Activity?, hasPstnNumbers: Boolean) {}
    override fun filterParticipants(status: Boolean, tabType: Int, excludeViewers: Boolean): List<Participant>? = null
    override fun attachPanelView(panelView: View) {}
    override fun hidePanelWithFlag(activity: Activity?, panelView: Boolean) {}
    override fun setDisplayName(displayName: String) {}
    override fun addLobbyListener(lobbyListener: LobbyData.LobbyListener) {}
    override fun removeLobbyListener(lobbyListener: LobbyData.LobbyListener) {}
    override fun addMeetingInfoListener(listener: RoomModel.MeetingInfoListener) {}
    override fun removeMeetingInfoListener(listener: RoomModel.MeetingInfoListener) {}
    override fun addMeetingStateListener(listener: MeetingStateHolder.MeetingStateListener) {}
    override fun removeMeetingStateListener(listener: MeetingStateHolder.MeetingStateListener) {}
    override fun addMeetingModelCallback(callback: MeetingModel.MeetingModelCallback) {}
    override fun removeMeetingModelCallback(callback: MeetingModel.MeetingModelCallback) {}
    override fun setMeetingCode(meetingCode: String) {}
    override fun setMeetingTitle(meetingTitle: String) {}
    override fun unbindMeetingListener(listener: RoomModel.MeetingInfoListener) {}
    override fun updateMeetingListener(listener: RoomModel.MeetingInfoListener) {}
    override fun setPanelOpen(panelOpen: Boolean) {}
    override fun showPanelAt(context: Activity?) {}
    override fun bindPanelView(panelView: View) {}
    override fun setVoiceEnabled(enabled: Boolean) {}
    override fun isPresenterMode(): Boolean = false
    override fun updateRoleFlags(flag1: Boolean?, flag2: Boolean?, flag3: Boolean?, flag4: Boolean?) {}
    override fun updatePanelState(activity: Activity?, panelView: Boolean) {}
    override fun showShareDialog(activity: Activity?, panelView: Boolean) {}
    override fun showSettingsDialog(activity: Activity?, panelView: Boolean) {}
    override fun getMeetingNumber(): String? = null
    override fun onLeavePanel() {}
    override fun getVideoChat(): VideoChat? = meetingService.getVideoChat()
    override fun getLocalParticipant(): Participant? = meetingService.getParticipantManager().getSelfParticipant()
    override fun getMeetingDetail(): MeetingDetail? = meetingService.getMeetingDetail()
    override fun getPresenter(): PanelPresenter? = null
    /**
     * Runs the task at once on the calling thread whatever the context is; a null runnable does
     * nothing.
     */
    override fun runWhenReady(context: Context?, runnable: Runnable?) { runnable?.run() }
    override fun setParticipantMap(map: Map<String?, Participant?>?) {}
    override fun isSpeakerMode(): Boolean = false
    override fun isVideoOff(): Boolean = false
    override fun isScreenShareActive(): Boolean = false
    override fun isPanelShown(): Boolean = false
    override fun isToolbarShown(): Boolean = false
    override fun isMinimized(): Boolean = false
    override fun isFloating(): Boolean = false
    override fun isPortrait(): Boolean = false
    override fun isForeground(): Boolean = false
    override fun isInLobby(): Boolean = false
    /**
     * True only when the meeting service reports the WEBINAR type; a null type gives false.
     */
    override fun isWebinar(): Boolean = meetingService.getMeetingType() == VideoChat.Type.WEBINAR
    override fun isLiveOn(): Boolean = false
    override fun isTranslationOn(): Boolean = false
    override fun isCountdownOn(): Boolean = false
    override fun isExternal(): Boolean = false
    override fun onStartMeeting() {}
    override fun onEndMeeting() {}
    override fun onRejoin() {}
    override fun onMuteAllParticipants() {}
    override fun onUnmuteAllParticipants() {}
    override fun onRaiseHand() {}
    override fun onLowerHand() {}
    override fun onShowChat() {}
    override fun onHideChat() {}
    /**
     * Without a notes control the call does nothing; onHideNotes behaves the same way.
     */
    override fun onShowNotes() { rootControl.getNotesControl()?.showNotes() }
    override fun onHideNotes() { rootControl.getNotesControl()?.hideNotes() }
    override fun onShowLobby() {}
    override fun onHideLobby() {}
    override fun onShowSettings() {}
    override fun onHideSettings() {}
    override fun onRefresh() {}
    override fun onCleanup() {}
    override fun onSuspend() {}
    override fun onResume() {}
    override fun getMeetingLink(): String = ""
    override fun getLobbyList(): List<VCLobbyParticipant> = emptyList()
    override fun getLobbyParticipants(): List<VCLobbyParticipant> = emptyList()
    override fun getInvitedParticipants(): List<Participant> = emptyList()
    override fun getSpeakingParticipants(): List<Participant> = emptyList()
    override fun getRenderView(flag: Boolean): View = RtcEngine.getInstance().createRenderView(false)
    override fun getParticipantsMap(): Map<String, Participant> = emptyMap<String, Participant>()
    override fun getMeetingFramework(): MeetingInfo? = meetingService.getMeetingInfo()
    override fun getPanelSize(): Pair<Int, Int> = Pair(0, 0)
    override fun getTabIndex(): Int = 0
    override fun getSpeakerCount(): Int = 0
    override fun getShareCount(): Int = 0
    override fun getDuration(): Long = 0L
    /**
     * Hands the runnable to ThreadUtils.post rather than running it in place, unlike runWhenReady.
     */
    override fun postTask(r: Runnable) = ThreadUtils.post(r)
    /**
     * True when the participant manager finds a participant with this id.
     */
    override fun containsParticipant(id:String): Boolean = meetingService.getParticipantManager().findParticipant(id) != null
    override fun isChatEnabled(): Boolean = false
    override fun isNoteEnabled(): Boolean = false
    override fun getCurrentTitle(): String = ""
    override fun startMeetingWithParams(podUrl: String, displayName: String, meetingId: String, meetingCode: String, type: Int, pageIndex: IntArray, participantIds: Array<String>, maxParticipants: Int, callMode: String) {}
    override fun setCameraEnabled(enabled: Boolean) {}
    override fun setRecording(recording: Boolean) {}
    override fun setLobbyEnabled(enabled: Boolean) {}
    override fun setNoteEnabled(enabled: Boolean) {}
    override fun isRendering(): Boolean = false
    override fun isSessionActive(): Boolean = false
    override fun getSessionInfo(): MeetingModel? = meetingService.getMeetingModel()
    override fun getBarMode(): Int? = null
    override fun showGuideTips(anchorView: View, guideType: VideoChatGuideConstants.GuideType, showArrow: Boolean) {}
    override fun isBarShown(): Boolean = false
    override fun getControlView(controlType: ControlType): View? = null
    override fun addVoteListener(listener: VoteController.VoteListener) {}
    override fun removeVoteListener(listener: VoteController.VoteListener) {}
    override fun createDocument(createType: CreateDocEntityRequest.CreateDocType, createDocCallback: CreateDocCallback) {}
    override fun hideMessage(showExpandView: Boolean, force: Boolean) {}
    override fun refreshBar() {}
    override fun showNormalTips(type: VCTipsNormalType) {}
    override fun isBarEnabled(): Boolean = false
    override fun removeBreakoutRoomStateListener(listener: IBreakoutRoomControl.BreakoutRoomListener) {}
    override fun setBarEnabled(enabled: Boolean) {}
    override fun getMeetingTitle(): String = ""
    override fun getBreakoutRoomState(): Int = 0
    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? = null
    override fun removeControlView(controlView: View) {}
    override fun showCallmeAudioSelectDialog(context: Activity, audioMode: Int, listener: CallMeAudioSelectDialog.CallMeAudioSelectListener?) {}
    override fun addBreakoutRoomStateListener(listener: IBreakoutRoomControl.BreakoutRoomListener) {}
    override fun addBreakoutRoomCallback(callback: IBreakoutRoomControl.BreakoutRoomCallback) {}
    override fun sendRequestWithText(localMute: Boolean, localRecord: Boolean, info: String, isVideoConference: Boolean, callback: NetCallback<String>) {}
    override fun requestState(callback: NetCallback<Boolean>) {}
    override fun showPanel(activity: Activity, anchorView: View) {}
    override fun setItemEnabled(itemId: String, enabled: Boolean?) {}
    override fun setItemText(itemId: String, text: String) {}
    override fun setBarVisibleAnimated(visible: Boolean, animation: Boolean) {}
    override fun setBarFlags(isPanelActive: Boolean, controlViewsHasShow: Boolean, optionMenusHasShow: Boolean) {}
    override fun updateBarVisibility(canShowControlBar: Boolean, canAnimate: Boolean, skipTimerEanbled: Boolean) {}
    override fun setBarLocked(isLocked: Boolean, isManual: Boolean) {}
    override fun setBarCollapsed(disableToolbar: Boolean, isManual: Boolean) {}
    override fun isMicEnabled(): Boolean = false
    override fun isCameraEnabled(): Boolean = false
    override fun isShareEnabled(): Boolean = false
    override fun isRecordEnabled(): Boolean = meetingService.getRecordConfig().isRecordUiEnable()
    override fun clearBarState() {}
    override fun addImmersedListener(listener: ImmersedListener) {}
    override fun addReactionListener(listener: ReactionController.ReactionStateListener) {}
    override fun removeReactionListener(listener: ReactionController.ReactionStateListener) {}
    override fun addHostShareScreenListener(listener: HostShareScreenListener) {}
    override fun removeHostShareScreenListener(listener: HostShareScreenListener) {}
    override fun attachView(view: View) {}
    override fun detachView(view: View) {}
    override fun reset() {}
    override fun updateBarState(isMuteAll: Boolean, isOnlyHostCanUnmuteSelf: Boolean) {}
    override fun bindView(view: View) {}
    override fun isMessageShown(): Boolean = false
    override fun isHandRaised(): Boolean = false
    override fun onStartRecord() {}
    override fun onStopRecord() {}
    override fun onMuteAll() {}
    override fun onUnmuteAll() {}
    override fun dismissBar() {}
    override fun isInterpreting(): Boolean = false
    override fun isWhiteboardOpen(): Boolean = false
    override fun isLiveStreaming(): Boolean = false
    override fun onLiveStart() {}
    override fun isLobbyOpen(): Boolean = false
    /**
     * Same value as getParticipantTotal: the size of the current participant list.
     */
    override fun getParticipantCount(): Int = getParticipants().size
    override fun getOnlineCount(): Int = 0
    override fun getHostStatus(): Boolean? = null
    override fun getCoHostStatus(): Boolean? = null
    override fun getCallMeStatus(): Boolean? = null
    override fun refreshParticipants() {}
    override fun getInterpretationInfo(): EasterEggPlayer? = null
    override fun getWhiteboardInfo(): WhiteboardInfo? = null
    /**
     * Null when there is no self participant.
     */
    override fun getCurrentUser(): ByteviewUser? = getLocalParticipant()?.getUser()
    override fun onSwitchCamera() {}
    /**
     * Flips the mic based on the meeting state as a user action, not a phone one. Trace: with the
     * mic on, isMuted is false, so this calls muteMicrophone(true, true, false). That mutes
     * locally, sends the setting to the server because fromUser is true, leaves the phone flag as
     * it was, and updates the bar control.
     */
    override fun onToggleMic() = muteMicrophone(!isMuted(), true, false)
    override fun isMicOn(): Boolean = !isMuted()
    /**
     * Camera state comes from the meeting state through isCameraMuted.
     */
    override fun isCameraOn(): Boolean = !isCameraMuted()
    override fun isScreenSharing(): Boolean = false
    /**
     * A null meeting detail counts as not recording.
     */
    override fun isRecording(): Boolean = meetingService.getMeetingDetail()?.isRecording() == true
    override fun isSubtitleOn(): Boolean = false
    override fun showSubtitle() {}
    override fun hideSubtitle() {}
    override fun isAudioOnly(): Boolean = false
    override fun isBreakoutActive(): Boolean = false
    override fun isVoteActive(): Boolean = false
    override fun startVote() {}
    override fun endVote() {}
    override fun startReaction() {}
    override fun endReaction() {}
    override fun getBarIndex(): Int = 0
    override fun isPinned(): Boolean = false
    override fun isFullscreen(): Boolean = false
    override fun getBarWidth(): Int = 0
    /**
     * Not a user action, so AudioVideoControlImpl skips the server setting update; the phone flag
     * is also left untouched.
     */
    override fun setMicMuted(muted: Boolean) = muteMicrophone(muted, false, false)
    override fun isLandscape(): Boolean = false
    /**
     * Passes fromUser true, so the meeting state records the change as "user".
     */
    override fun setCameraOff(state: Boolean) = muteCamera(state, true)
    override fun isTablet(): Boolean = false
    override fun setSpeakerOn(enabled: Boolean) {}
    override fun getBarTag(): String = getTAG()
    override fun getStateLiveData(): MutableLiveData<*> = MutableLiveData<Any>()
    override fun isAnimating(): Boolean = false
    override fun isReady(): Boolean = false
    override fun isDestroyed(): Boolean = false
    /**
     * The meeting id serves as the audio route key.
     */
    override fun getAudioRouteKey(): String? = getMeetingId()
    /**
     * Read from the app-rate control on each call.
     */
    override fun isTelephoneCalling(): Boolean = rootControl.getAppRateControl().isInPhoneCall()
    /**
     * Reflects the phone flag kept by AudioVideoControlImpl, which changes only on byPhone mic
     * changes or setMutedByPhone.
     */
    override fun hasMutedForTelephone(): Boolean = rootControl.getAudioVideoControl().isMutedByPhone()
    /**
     * Applies the change to the meeting state and engine first, then to the bar control, whose
     * listener update follows; the panel therefore shows a state that has already been applied.
     */
    override fun muteMicrophone(muted: Boolean, fromUser: Boolean, byPhone: Boolean) {
        rootControl.getAudioVideoControl().setMicMuted(muted, fromUser, byPhone)
        control.updateAudioMuted(muted)
    }
    /**
     * Same order as muteMicrophone, ending in updateCameraMuted so the view control's camera icon
     * follows the applied state.
     */
    override fun muteCamera(muted: Boolean, fromUser: Boolean) {
        rootControl.getAudioVideoControl().setCameraMuted(muted, fromUser)
        control.updateCameraMuted(muted)
    }
    /**
     * Read from the meeting state, like isMuted, rather than from the bar control.
     */
    override fun isCameraMuted(): Boolean = meetingService.getMeetingState().isCameraMuted()
    /**
     * Stops the RTC stream (skipped when there is no engine), tells the server to stop the
     * heartbeat for this meeting id, and removes the meeting from the manager. The activity is
     * finished last, and that step is skipped when the view control or its activity is null.
     */
    override fun hangup() {
        meetingService.byteRtc?.stopStream()
        StopHeartbeatCall { id(getMeetingId()) }.start()
        MeetingManager.getInstance().removeMeeting(getMeetingId())
        viewControl?.activity?.finish()
    }
    /**
     * False when there is no self participant, since null never equals WEBINAR_ATTENDEE.
     */
    override fun isWebinarAttendee(): Boolean = getLocalParticipant()?.participantMeetingRole == ParticipantMeetingRole.WEBINAR_ATTENDEE
    /**
     * Stores the permission so later onAudioMutedChanged pushes carry it, and pushes it now with
     * the current mute state so the button updates even when the mic does not change.
     */
    override fun setAttendeeMicPermission(granted: Boolean) {
        micGranted = granted
        panelRepo.update(PanelData2(isGranted = granted, isMuted = isMuted()))
    }
    /**
     * Only a revoked permission acts here: it mutes the mic as a non-user change, so no server
     * setting update is sent. A grant leaves the mic muted and does not change micGranted.
     */
    override fun onAttendeeMicPermissionChanged(granted: Boolean, isOpen: Boolean, forbidden: Boolean) { if (!granted) muteMicrophone(true, false, false) }
    override fun getParticipantRole(): ParticipantRole? = meetingService.getParticipantRole()
    /**
     * Null when there is no self participant.
     */
    override fun getLocalUserId(): String? = getLocalParticipant()?.id
    override fun removeEffect(type: String?) {}
    override fun applyEffectToken(tokenStr: String) {}
    override fun updateEffect(btnIcon: String?) {}
    override fun setEffectEnabled(statue: Boolean) {}
    override fun setFilterEnabled(statue: Boolean) {}
    override fun applyEffect(type: String?, operation: String?, from: String?, fromId: String?, targetType: Int, icon: IntArray?, propIcon: Array<String?>?, count: Int, password: String?) {}
    override fun refreshEffects() {}
    override fun notifyEffectsChanged() {}
    /**
     * Adds the view to the view control's container; with no view control or container, the view
     * is not added and removal below is skipped the same way.
     */
    override fun addContentView(view: View) { viewControl?.container?.addView(view) }
    override fun removeContentView(view: View) { viewControl?.container?.removeView(view) }
    override fun showParticipants() { viewControl?.showParticipantManageDialog(0) }
    override fun showMeetingPanel() {}
    override fun onBottomBarStart() {}
}
