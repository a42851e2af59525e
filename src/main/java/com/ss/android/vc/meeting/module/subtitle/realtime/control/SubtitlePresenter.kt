/*
 * Sits between the subtitle control, the optional subtitle view control and the realtime subtitle
 * router, and implements the listener, status-provider and data-provider interfaces so each side
 * reaches the others through one object. Events arriving through the listener methods are
 * forwarded to the view control as matching calls, and are dropped when it is null. Queries from
 * the subtitle UI are answered by delegating to the control, the router, the meeting service, or
 * device and window metrics. The root view is used only to read window insets.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.framework.ui.StatusBarMetrics
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContentManager
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.model.RoomModel.MeetingInfoListener
import com.ss.android.vc.meeting.model.MeetingModel.MeetingModelCallback
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.meeting.module.sketch.SketchUiType
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleUi.SubtitleDataProvider
import com.ss.android.vc.meeting.module.subtitle.setting.SubtitleSettingDialogFactory
import com.ss.android.vc.mvpBase.MvpEvent

/**
 * subtitleRouter is kept as its own non-null property, while the base class's router is read with
 * a null check in dispatchViewEvent and isLocalHost.
 */
class SubtitlePresenter(
    private val rootView: ViewGroup,
    control: SubtitleControl,
    viewControl: SubtitleViewControl?,
    private val subtitleRouter: RealtimeSubtitleControl,
) : MeetingPresenter<SubtitleControl, SubtitleViewControl, RealtimeSubtitleControl>(control, viewControl, subtitleRouter),
    MeetingInfoListener,
    MeetingModelCallback,
    SubtitleContract.SubtitleListener,
    SubtitleStatusProvider,
    SubtitleDataProvider {

    private val tag: String get() = "SubtitlePresenter"
    private var role: ParticipantRole? = null

    override fun getTAG(): String {
        return tag
    }

    /**
     * Builds a new settings dialog on each call from the current activity and the meeting info; it
     * returns null when the activity dependency is null.
     */
    override fun getSubtitleSettingDialog(): BaseDialog2? {
        val dialog = DependencyHolder.getActivityDependency()
            ?.run { SubtitleSettingDialogFactory.create(getCurrentActivity(), meetingService?.getMeetingInfo()) }
        return dialog
    }

    override fun getParticipant(user: ByteviewUser): Participant? = meetingService?.getParticipant(user)

    override fun onSubtitleCleared() {
        viewControl?.let {
            it.onSubtitleHistoryEmpty()
        }
    }

    override fun onViewVisibilityChanged(view: View, show: Boolean) {
        viewControl?.let { it.showSubtitleView(view, show) }
    }

    override fun onSubtitleStatusChanged(status: InMeetingData.SubtitleStatusData) {
        viewControl?.let {
            it.onSubtitleStatusPush(status)
        }
    }

    override fun onSubtitleDataReceived(data: MeetingSubtitleData) {
        viewControl?.let {
            it.onSubtitleDataPush(data)
        }
    }

    override fun setLanguage(language: String) = control.setLanguage(language)

    override fun onTranslationReceived(origin: String, translation: String, isFinal: Boolean) {
        viewControl?.let {
            it.onSubtitleSettingChanged(origin, translation, isFinal)
        }
    }

    override fun setSubtitleStarted(start: Boolean) {
        subtitleRouter.setSubtitleStarted(start)
    }

    override fun onSubtitleToggled(isOn: Boolean, needLeave: Boolean) {
        viewControl?.let { it.onSubtitleSwitched(isOn, needLeave) }
    }

    override fun onSubtitleMenuToggled(isShow: Boolean) {
        viewControl?.onDragChanged(isShow)
    }

    override fun getVideoChat(): VideoChat? = meetingService?.getVideoChat()

    override fun onAsrStateChanged(isOn: Boolean) {
        viewControl?.toggleHistory(isOn)
    }

    override fun setTranscriptionPaused(pause: Boolean) {
        subtitleRouter.setTranscriptionPaused(pause)
    }

    /**
     * Returns false when there is no view control, so a missing view counts as not showing.
     */
    override fun isSubtitleShowing(): Boolean = viewControl?.isDragShowing() ?: false

    override fun dispatchViewEvent(event: MvpEvent) {
        router?.dispatchViewEvent(event)
    }

    override fun onSubtitleDismissed() {
        viewControl?.refreshLayout()
    }

    override fun setLocalSubtitleOn(on: Boolean) {
        control.setHistoryOpen(on)
    }

    override fun isAsrReady(): Boolean = subtitleRouter.isAsrReady()

    /**
     * Attaching subtitles releases the view control's history, while detaching dismisses it; both
     * are skipped when there is no view control.
     */
    override fun onSubtitleAttached() {
        viewControl?.let {
            it.releaseHistory()
        }
    }

    override fun onSubtitleReset() = control.resetSubtitle()

    override fun onSubtitleDetached() {
        viewControl?.let {
            it.dismissHistory()
        }
    }

    override fun isSubtitleFlowing(): Boolean = subtitleRouter.isSubtitleFlowing()
    override fun isCaptionAvailable(): Boolean = subtitleRouter.isCaptionAvailable()
    override fun getFollowInfo(): FollowInfo? = subtitleRouter.getFollowInfo()
    override fun isFollowingActive(): Boolean = subtitleRouter.isFollowingActive()
    override fun sketchUiTyp(): SketchUiType = subtitleRouter.sketchUiTyp()
    override fun isShareSketchActive(): Boolean = subtitleRouter.isShareSketchActive()
    override fun isMeetingRecording(): Boolean = subtitleRouter.isMeetingRecording()
    override fun getLayoutMode(): Int = subtitleRouter.getLayoutMode()
    /**
     * True only when the router reports more than one grid content item; a null router counts as
     * zero, which gives false.
     */
    override fun isLocalHost(): Boolean = (router?.getGridContentCount() ?: 0) > 1
    /**
     * The elvis to Unit makes this expression body return Unit whether or not a view control
     * exists.
     */
    override fun onDisplayModeChange(src: DisplayMode, dest: DisplayMode) = viewControl?.let { it.onDisplayModeChanged(src, dest) } ?: Unit
    override fun onTransform(src: Int, dest: Int, event: Int) {
        viewControl?.let { it.onInsetsChanged(src, dest, event) }
    }

    override fun getMeetingSource(): VideoChat.MeetingSource? = meetingService?.getMeetingSource()
    override fun getParticipantRole(): ParticipantRole? {
        // Looked up on each call; the cached role is reused when the lookup gives null
        role = meetingService?.getParticipantRole() ?: role
        return role
    }

    override fun getScreenSharedData(): InMeetingData.ScreenSharedData? = meetingService?.getScreenSharedData()
    override fun getMeetingControl(): MeetingInfo? = meetingService?.getMeetingInfo()
    override fun isSubtitleAvailable(): Boolean {
        val availableState = control.isSubtitleAvailable()
        return availableState
    }

    /**
     * Enabled reflects only the control's subtitle-on flag and ignores the status value.
     */
    override fun isSubtitleEnabled(): Boolean = control.isSubtitleOn()
    override fun getSubtitleStatus(): InMeetingData.SubtitleStatusData.Status {
        return control.getStatus()
    }

    /**
     * The nullable result is passed through unchanged from the control.
     */
    override fun getReuseAsrTask(): Boolean? = control.getReuseAsrTask()
    /**
     * History counts as enabled when the control reports subtitles as visible.
     */
    override fun isHistoryEnabled(): Boolean = control.isSubtitleVisible()
    /**
     * Clears the control's ASR-reuse flag rather than turning subtitles off; setSubtitleOn
     * switches them off.
     */
    override fun disableSubtitle() = control.setReuseAsrTask(false)

    /** Pads float the panel over the video above their floating bottom bar. */
    override fun isFloatMode(): Boolean = DeviceUtils.isPad()

    /** Clear-screen mode hides the bars. */
    override fun isBottomBarHidden(): Boolean = subtitleRouter.rootControl.getBottomBarControl()?.isPureMode() == true

    override fun getTopBarHeight(): Int = StatusBarMetrics.Dimens.getTopBarHeight()

    override fun getBottomBarHeight(): Int = StatusBarMetrics.Dimens.getControlsHeight()

    /**
     * Returns 0 while the bottom bar is in pure mode, and otherwise the controls height from
     * StatusBarMetrics.
     */
    override fun getBottomViewHeight(): Int = if (isBottomBarHidden()) 0 else getBottomBarHeight()

    /**
     * Both insets fall back to 0 when the root view has no window insets, as happens before it is
     * attached to a window.
     */
    override fun getTopInset(): Int = systemBars()?.top ?: 0

    override fun getBottomInset(): Int = systemBars()?.bottom ?: 0

    /**
     * Reads the combined status and navigation bar insets from the root view's current window
     * insets.
     */
    private fun systemBars() = ViewCompat.getRootWindowInsets(rootView)?.getInsets(WindowInsetsCompat.Type.systemBars())

    /** The screen another participant or the user shares, while it is shared. */
    override fun getSharedContent(): InMeetingData.ScreenSharedData? = meetingService.getScreenSharedData()?.takeIf { it.isSharing() }

    /**
     * Shared content counts as showing unless the meeting data marks sharing as paused; it does
     * not check whether anything is being shared.
     */
    override fun isSharedContentShowing(): Boolean = !meetingService.getMeetingData().isSharePaused

    /**
     * Returns false on phones without consulting the right-content manager, because the &&
     * short-circuits.
     */
    override fun isPadRightShowing(): Boolean = DeviceUtils.isPad() && PadRightContentManager.current.isShowing()

    /** On pads the history shows in the right side panel. */
    override fun showHistoryPanel(show: Boolean) = subtitleRouter.setTranscriptionPaused(show)

    /**
     * This call and setLocalSubtitleOn both set the same history-open flag on the control.
     */
    override fun setHistoryShowing(showing: Boolean) = control.setHistoryOpen(showing)

    override fun setSubtitleOn(on: Boolean) = control.setSubtitleOn(on)

}
