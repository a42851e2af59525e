/*
 * Keeps one process-wide instance of each push service type imported here, and builds each one on
 * first use rather than when the object loads. Each private field wraps a no-argument constructor
 * call in Kotlin's lazy delegate. Each public property reads that delegate's value, so callers
 * never touch the delegates directly. Because lazy defaults to synchronized mode, concurrent first
 * reads from different threads still get one shared instance. Nothing here resets or replaces an
 * instance, so a service once built lives as long as this object does.
 */
package com.ss.android.vc.net.push

import com.ss.android.vc.net.service.ActiveSpeaker
import com.ss.android.vc.net.service.BreakoutRoom
import com.ss.android.vc.net.service.CalendarPushFlows
import com.ss.android.vc.net.service.CallRinging
import com.ss.android.vc.net.service.ChatMessage
import com.ss.android.vc.net.service.ClickListener
import com.ss.android.vc.net.service.ControlCommand
import com.ss.android.vc.net.service.DeviceState
import com.ss.android.vc.net.service.DocumentShare
import com.ss.android.vc.net.service.FavoriteFragmentHost
import com.ss.android.vc.net.service.FollowSession
import com.ss.android.vc.net.service.HandsUpQueue
import com.ss.android.vc.net.service.HostControl
import com.ss.android.vc.net.service.InMeetingNotice
import com.ss.android.vc.net.service.Interpretation
import com.ss.android.vc.net.service.InviteNotice
import com.ss.android.vc.net.service.JoinRequest
import com.ss.android.vc.net.service.KeyboardContext
import com.ss.android.vc.net.service.KeyboardMenu
import com.ss.android.vc.net.service.KeyboardOverlay
import com.ss.android.vc.net.service.LiveStream
import com.ss.android.vc.net.service.LobbyState
import com.ss.android.vc.net.service.MeetingEnd
import com.ss.android.vc.net.service.MeetingInfo
import com.ss.android.vc.net.service.PanelWrapper
import com.ss.android.vc.net.service.ParticipantList
import com.ss.android.vc.net.service.ReactionEffect
import com.ss.android.vc.net.service.RecordingState
import com.ss.android.vc.net.service.RoomState
import com.ss.android.vc.net.service.SecretGroup
import com.ss.android.vc.net.service.SecretPermissionDetail
import com.ss.android.vc.net.service.ShareScreenState
import com.ss.android.vc.net.service.SubtitleState
import com.ss.android.vc.net.service.VideoChatSettings
import com.ss.android.vc.net.service.ViewerCount
import com.ss.android.vc.net.service.VoteState

/** Holds one lazily created instance of each push service. */
object NetServiceLocator {
    /**
     * Default lazy mode takes a lock on first access and runs the block at most once if it
     * succeeds. If a constructor throws, the exception reaches the caller, and the next read runs
     * the constructor again.
     */
    private val participantListLazy = lazy {
        ParticipantList()
    }
    private val secretPermissionDetailLazy = lazy{
        SecretPermissionDetail()
    }
    private val keyboardOverlayLazy = lazy{
        KeyboardOverlay()
    }
    /**
     * The order of these fields does not set the order of creation, because a service is built
     * only when its property is first read. For example, reading roomStateService before
     * participantListService creates RoomState first.
     */
    private val roomStateLazy = lazy {
        RoomState()
    }
    private val shareScreenStateLazy = lazy {
        ShareScreenState()
    }
    private val clickListenerLazy = lazy{
        ClickListener()
    }
    private val favoriteFragmentHostLazy = lazy{
        FavoriteFragmentHost()
    }
    private val videoChatSettingsLazy = lazy {
        VideoChatSettings()
    }
    private val viewerCountLazy = lazy {
        ViewerCount()
    }
    private val calendarPushFlowsLazy = lazy{
        CalendarPushFlows()
    }
    private val meetingInfoLazy = lazy {
        MeetingInfo()
    }
    private val callRingingLazy = lazy {
        CallRinging()
    }
    private val inviteNoticeLazy = lazy{
        InviteNotice()
    }
    private val hostControlLazy = lazy{
        HostControl()
    }
    private val followSessionLazy = lazy{
        FollowSession()
    }
    private val recordingStateLazy = lazy {
        RecordingState()
    }
    private val activeSpeakerLazy = lazy {
        ActiveSpeaker()
    }
    private val secretGroupLazy = lazy {
        SecretGroup()
    }
    private val panelWrapperLazy = lazy {
        PanelWrapper()
    }
    /**
     * Like every field here, ChatMessage gets no arguments from this object, so building it does
     * not depend on any other service held here.
     */
    private val chatMessageLazy = lazy {
        ChatMessage()
    }
    private val subtitleStateLazy = lazy {
        SubtitleState()
    }
    private val lobbyStateLazy = lazy {
        LobbyState()
    }
    private val liveStreamLazy = lazy {
        LiveStream()
    }
    private val interpretationLazy = lazy {
        Interpretation()
    }
    private val breakoutRoomLazy = lazy {
        BreakoutRoom()
    }
    private val handsUpQueueLazy = lazy {
        HandsUpQueue()
    }
    private val deviceStateLazy = lazy {
        DeviceState()
    }
    private val meetingEndLazy = lazy {
        MeetingEnd()
    }
    private val reactionEffectLazy = lazy {
        ReactionEffect()
    }
    private val keyboardMenuLazy = lazy{
        KeyboardMenu()
    }
    private val joinRequestLazy = lazy {
        JoinRequest()
    }
    private val inMeetingNoticeLazy = lazy {
        InMeetingNotice()
    }
    /**
     * Reading one property runs only its own block, so building ControlCommand leaves VoteState
     * and the other fields untouched until they are read.
     */
    private val controlCommandLazy = lazy {
        ControlCommand()
    }
    private val voteStateLazy = lazy {
        VoteState()
    }
    private val keyboardContextLazy = lazy{
        KeyboardContext()
    }
    /**
     * DocumentShare is built on the first read of documentShareService, and this field keeps
     * returning that instance from then on.
     */
    private val documentShareLazy = lazy {
        DocumentShare()
    }

    /**
     * Each getter calls .value on every read, and the result is the same object each time. For
     * example, two reads of participantListService return the identical ParticipantList, so any
     * state it holds is shared by all callers.
     */
    val participantListService : ParticipantList
        get() = participantListLazy.value
    val secretPermissionDetailService : SecretPermissionDetail
        get() = secretPermissionDetailLazy.value
    val keyboardOverlayService : KeyboardOverlay
        get() = keyboardOverlayLazy.value
    val roomStateService : RoomState
        get() = roomStateLazy.value
    val shareScreenStateService : ShareScreenState
        get() = shareScreenStateLazy.value

    /**
     * These properties are read-only vals with no setter, so callers cannot swap in another
     * instance through this object.
     */
    val clickListenerService : ClickListener
        get() = clickListenerLazy.value
    val favoriteFragmentHostService : FavoriteFragmentHost
        get() = favoriteFragmentHostLazy.value
    val videoChatSettingsService : VideoChatSettings
        get() = videoChatSettingsLazy.value
    val viewerCountService : ViewerCount
        get() = viewerCountLazy.value
    val calendarPushFlowsService : CalendarPushFlows
        get() = calendarPushFlowsLazy.value
    val meetingInfoService : MeetingInfo
        get() = meetingInfoLazy.value
    val callRingingService : CallRinging
        get() = callRingingLazy.value
    val inviteNoticeService : InviteNotice
        get() = inviteNoticeLazy.value
    val hostControlService : HostControl
        get() = hostControlLazy.value
    val followSessionService : FollowSession
        get() = followSessionLazy.value
    val recordingStateService : RecordingState
        get() = recordingStateLazy.value
    val activeSpeakerService : ActiveSpeaker
        get() = activeSpeakerLazy.value
    val secretGroupService : SecretGroup
        get() = secretGroupLazy.value
    val panelWrapperService : PanelWrapper
        get() = panelWrapperLazy.value
    val chatMessageService : ChatMessage
        get() = chatMessageLazy.value
    val subtitleStateService : SubtitleState
        get() = subtitleStateLazy.value
    val lobbyStateService : LobbyState
        get() = lobbyStateLazy.value
    val liveStreamService : LiveStream
        get() = liveStreamLazy.value
    val interpretationService : Interpretation
        get() = interpretationLazy.value
    val breakoutRoomService : BreakoutRoom
        get() = breakoutRoomLazy.value
    val handsUpQueueService : HandsUpQueue
        get() = handsUpQueueLazy.value
    val deviceStateService : DeviceState
        get() = deviceStateLazy.value
    val meetingEndService : MeetingEnd
        get() = meetingEndLazy.value
    val reactionEffectService : ReactionEffect
        get() = reactionEffectLazy.value
    val keyboardMenuService : KeyboardMenu
        get() = keyboardMenuLazy.value
    val joinRequestService : JoinRequest
        get() = joinRequestLazy.value
    val inMeetingNoticeService : InMeetingNotice
        get() = inMeetingNoticeLazy.value
    val controlCommandService : ControlCommand
        get() = controlCommandLazy.value
    val voteStateService : VoteState
        get() = voteStateLazy.value

    val keyboardContextService : KeyboardContext
        get() = keyboardContextLazy.value
    /**
     * Adding a service takes a private lazy field plus a matching getter that reads it. The
     * declared property type must match the type the field's block builds, or the getter will not
     * compile.
     */
    val documentShareService : DocumentShare
        get() = documentShareLazy.value

}
