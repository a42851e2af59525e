/*
 * Declares what a meeting's bottom control bar offers the rest of the meeting UI. This covers
 * queries of bar and feature state, commands that show, hide, lock or collapse the bar, and
 * listener registration for breakout rooms, votes, reactions, ImmersedListener and host screen
 * sharing. Every member is abstract, and only two arguments carry defaults: force on hideMessage
 * and listener on showCallmeAudioSelectDialog. All behavior, including any order among attachView,
 * bindView, detachView and reset, therefore belongs to implementers. Network-backed calls deliver
 * their results later through NetCallback rather than as return values.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.VCTipsNormalType
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.callme.CallMeAudioSelectDialog
import com.ss.android.vc.meeting.module.follow.CreateDocCallback
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenListener
import com.ss.android.vc.meeting.module.interpretation.EasterEggPlayer
import com.ss.android.vc.meeting.module.reaction.core.ReactionController
import com.ss.android.vc.meeting.module.vote.VoteController
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedListener

/**
 * Members with and without the abstract modifier behave the same, since none of them has a body in
 * this interface.
 */
interface BottomBarView {
//<editor-fold defaultstate="collapsed" desc="BottomBarView">
    companion object {
        /**
         * Runs once, on first initialization of the companion, and passes the index 155321.
         */
        init {
            Covode.recordClassIndex(155321)
        }
    }

    /**
     * The result is a nullable Int, so null must be checked before the value is compared with any
     * bar mode.
     */
    fun getBarMode(): Int?
    fun showGuideTips(anchorView: View, guideType: VideoChatGuideConstants.GuideType, showArrow: Boolean)
    fun isBarShown(): Boolean
    fun getControlView(controlType: ControlType): View?
    fun addVoteListener(listener: VoteController.VoteListener)
    fun removeVoteListener(listener: VoteController.VoteListener)
    fun createDocument(createType: CreateDocEntityRequest.CreateDocType, createDocCallback: CreateDocCallback)
    /**
     * force defaults to false, so a call that passes only showExpandView takes the non-forced
     * path.
     */
    fun hideMessage(showExpandView: Boolean, force: Boolean = false)

    fun refreshBar()
    fun showNormalTips(type: VCTipsNormalType)

    abstract fun isBarEnabled(): Boolean
    abstract fun removeBreakoutRoomStateListener(listener: IBreakoutRoomControl.BreakoutRoomListener)
    abstract fun setBarEnabled(enabled: Boolean)
    fun getMeetingTitle(): String
    abstract fun getBreakoutRoomState(): Int
    abstract fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
    fun removeControlView(controlView: View)
    /**
     * audioMode is limited by the CallMeAudioMode annotation, and listener defaults to null, so
     * callers may omit the selection listener.
     */
    abstract fun showCallmeAudioSelectDialog(context: Activity, @CallMeAudioMode audioMode: Int, listener: CallMeAudioSelectDialog.CallMeAudioSelectListener? = null)
    abstract fun addBreakoutRoomStateListener(listener: IBreakoutRoomControl.BreakoutRoomListener)
    abstract fun addBreakoutRoomCallback(callback: IBreakoutRoomControl.BreakoutRoomCallback)
    /**
     * The result arrives later as a String through the NetCallback rather than as a return value,
     * so callers must not read anything that depends on it right after the call.
     */
    abstract fun sendRequestWithText(localMute: Boolean, localRecord: Boolean, info: String, isVideoConference: Boolean, callback: NetCallback<String>)

    abstract fun requestState(callback: NetCallback<Boolean>)

    abstract fun showPanel(activity: Activity, anchorView: View)

    /**
     * enabled is a nullable Boolean, so implementers must decide what null means for an item,
     * separately from true and false.
     */
    abstract fun setItemEnabled(itemId: String, enabled: Boolean?)

    abstract fun setItemText(itemId: String, text: String)

    abstract fun setBarVisibleAnimated(visible: Boolean, animation: Boolean)

    abstract fun setBarFlags(isPanelActive: Boolean, controlViewsHasShow: Boolean, optionMenusHasShow: Boolean)

    /**
     * The three Booleans are positional, and swapping canAnimate and skipTimerEanbled still
     * compiles, so callers should name these arguments.
     */
    abstract fun updateBarVisibility(canShowControlBar: Boolean, canAnimate: Boolean, skipTimerEanbled: Boolean)

    abstract fun setBarLocked(isLocked: Boolean, isManual: Boolean)

    abstract fun setBarCollapsed(disableToolbar: Boolean, isManual: Boolean)

    abstract fun isMicEnabled(): Boolean

    abstract fun isCameraEnabled(): Boolean

    abstract fun isShareEnabled(): Boolean

    abstract fun isRecordEnabled(): Boolean

    abstract fun clearBarState()

    abstract fun addImmersedListener(listener: ImmersedListener)

    abstract fun addReactionListener(listener: ReactionController.ReactionStateListener)

    abstract fun removeReactionListener(listener: ReactionController.ReactionStateListener)

    abstract fun addHostShareScreenListener(listener: HostShareScreenListener)

    abstract fun removeHostShareScreenListener(listener: HostShareScreenListener)

	fun attachView(view: View)
	fun detachView(view: View)
	fun reset()
	fun updateBarState(isMuteAll: Boolean, isOnlyHostCanUnmuteSelf: Boolean)

    fun bindView(view: View)

    abstract fun isMessageShown(): Boolean

    abstract fun isHandRaised(): Boolean

    abstract fun onStartRecord()

    abstract fun onStopRecord()

    abstract fun onMuteAll()

    abstract fun onUnmuteAll()

    abstract fun dismissBar()

    abstract fun isInterpreting(): Boolean

    abstract fun isWhiteboardOpen(): Boolean

    abstract fun isLiveStreaming(): Boolean

    abstract fun onLiveStart()

    abstract fun isLobbyOpen(): Boolean

    abstract fun getParticipantCount(): Int

    abstract fun getOnlineCount(): Int

    /**
     * Host, co-host and call-me status all return Boolean?, so a null result must be handled apart
     * from false.
     */
    abstract fun getHostStatus(): Boolean?

    abstract fun getCoHostStatus(): Boolean?

    abstract fun getCallMeStatus(): Boolean?

    abstract fun refreshParticipants()

    abstract fun getInterpretationInfo(): EasterEggPlayer?

    abstract fun getWhiteboardInfo(): WhiteboardInfo?

    abstract fun getCurrentUser(): ByteviewUser?

    abstract fun onSwitchCamera()

    abstract fun onToggleMic()

    abstract fun isMicOn(): Boolean

    abstract fun isCameraOn(): Boolean

    abstract fun isScreenSharing(): Boolean

    abstract fun isRecording(): Boolean

    abstract fun isSubtitleOn(): Boolean

    abstract fun showSubtitle()

    abstract fun hideSubtitle()

    abstract fun isAudioOnly(): Boolean

    abstract fun isBreakoutActive(): Boolean

    abstract fun isVoteActive(): Boolean

    abstract fun startVote()

    abstract fun endVote()

    abstract fun startReaction()

    abstract fun endReaction()

    abstract fun getBarIndex(): Int

    abstract fun isPinned(): Boolean

    abstract fun isFullscreen(): Boolean

    abstract fun getBarWidth(): Int

    abstract fun setMicMuted(enabled: Boolean)

    abstract fun isLandscape(): Boolean

    abstract fun setCameraOff(state: Boolean)

    abstract fun isTablet(): Boolean

    abstract fun setSpeakerOn(enabled: Boolean)

    abstract fun getBarTag(): String

    /**
     * Because of the star projection, callers can observe values as Any? but cannot call setValue
     * or postValue without first casting to a concrete type.
     */
    abstract fun getStateLiveData(): MutableLiveData<*>

    abstract fun isAnimating(): Boolean

    abstract fun isReady(): Boolean

    abstract fun isDestroyed(): Boolean
//</editor-fold>
}
