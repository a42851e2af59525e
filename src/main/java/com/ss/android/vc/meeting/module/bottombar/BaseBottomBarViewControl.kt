/*
 * Controls the in-meeting bottom bar. It sits between `viewDependency`, which owns meeting state
 * and actions, and `bottomBarView`, which renders the buttons: state updates go down to the view
 * and clicks go back up. Setup runs from `onPresenterCreate` through `onCreateControls`, which
 * builds the audio-route control, creates the view, attaches the realtime subtitle control and
 * mutes mic and camera if a phone call is in progress. Most state updates are cached in nullable
 * fields before reaching the view, and role and mic-permission changes are also broadcast to
 * registered `BottomBarRoleListener` instances. Of the dialogs it opens, only the Labs dialog is
 * held in `currentDialog`, so it can be reused, reopened after a view switch and dropped on screen
 * size changes.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.window.VCWindowMode
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.audio.AudioRouteViewControl
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.bottombar.base.BaseBottomBarView
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItemCallback
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsDialog
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsDialogDependency
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsDialogListener
import com.ss.android.vc.meeting.module.meetingdialog.info.DialogInfoVersionHandler
import com.ss.android.vc.meeting.module.meetingdialog.info.DialogInfoView
import com.ss.android.vc.meeting.module.meetingdialog.participantmanage.ParticipantManageDialogDependency
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogDependency
import com.ss.android.vc.meeting.module.meetingdialog.sip.SipDialogDependency
import com.ss.android.vc.meeting.module.follow.share.desktop.ShareDesktopDialogDependency
import com.ss.android.vc.meeting.module.subtitle.realtime.RealtimeSubtitleControl
import com.ss.android.vc.meeting.module.mvptemp.BaseService
import com.ss.android.vc.meeting.module.mvptemp.BaseMeetingService
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.model.MeetingDetail
import com.ss.android.vc.meeting.utils.MicSpeakerUtil
import com.ss.android.vc.framework.ui.ViewContract
import com.ss.android.vc.framework.window.BaseMeetingControl
import com.ss.android.vc.framework.module.ContentSwitcher
import com.ss.android.vc.framework.module.content.ContentConfig
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.statistics.event.EventRepo
import com.ss.android.vc.statistics.event.PerfStep
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedModeListener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every call on `bottomBarView` and `viewDependency` uses a null-safe call, so a call made while
 * either is null does nothing. The open members (`onCreateControls`, `onFunctionItemClick`,
 * `hideMorePanel` and others) are the hooks subclasses can override.
 */
abstract class BaseBottomBarViewControl(container: ViewGroup, meetingViewHost: MeetingViewHost) :
        BaseMeetingControl<BottomBarPanelView.BottomBarMeetingView, BaseBottomBarView>(container, meetingViewHost),
        ViewContract, FullScreenListener, AudioRouteViewControl.Callback, AudioRouteViewControl.ViewListener,
        FunctionItemCallback, BottomBarPanelView, RealtimeSubtitleControl.Callback, ImmersedModeListener {
    /**
     * Read from the dependency in `onPresenterCreate` and recomputed on every `onSelfRoleChanged`;
     * outside code can read it but only this class writes it.
     */
    var isWebinarAttendee: Boolean = false
        private set
    /**
     * 语音话筒切换实现类
     */
    var audioRouteViewControl: AudioRouteViewControl? = null
        private set

    /**
     * Null until `getViewIndex` runs in `onCreateControls`, so subtitle calls made earlier
     * (settings, close, orientation) do nothing.
     */
    var realtimeSubtitleControl: RealtimeSubtitleControl? = null
        private set

    /**
     * 缓存同步到底栏的状态
     */
    private var unreadCount: UnreadCountMessage? = null
    /**
     * Both stay null until their first update through `updateOnTheCallState` or `updateJoinTime`,
     * so null means no value has arrived yet.
     */
    var onTheCallState: Boolean? = null
        private set
    var joinTime: Long? = null
        private set
    /**
     * Each cached flag stays null until its update method runs, and that method overwrites it
     * before forwarding the value to the view.
     */
    private var micMuteFlag: Boolean? = null
    private var videoMuted: Boolean? = null
    private var audioOn: Boolean? = null
    private var speakerMuted: Boolean? = null
    private var mobileCallingBusy: Boolean? = null
    private var status: Int? = null
    private var attendeeMuted: Boolean? = null

    /**
     * 初始化音频路由切换控件
     */
    private fun getBreakoutRoomState() {
        // The route key is null when there is no dependency. This class is passed as the callback
        // and also registered as the view listener, so the control calls back into this class's
        // overrides of those interfaces.
        audioRouteViewControl = AudioRouteViewControl(viewDependency?.getAudioRouteKey(), MeetingAudioManager.getInstance(), this)
        audioRouteViewControl?.setViewListener(this)
        // This listener only records analytics: a show event and a click event with the clicked
        // action, both tagged with the source "meeting_onthecall".
        audioRouteViewControl?.setEventListener(object : AudioRouteViewControl.EventListener {
            override fun onShow() {
                // 音频路由面板展示埋点
                viewDependency?.getEventRepo()?.getAudioRouteEvent()?.show("meeting_onthecall")
            }

            override fun onClick(action: String) {
                // 音频路由面板点击埋点
                viewDependency?.getEventRepo()?.getAudioRouteEvent()?.click("meeting_onthecall", action)
            }
        })
    }

    private fun getViewIndex() {
        // `this` is the subtitle callback, and the event repo is null when there is no dependency;
        // the control is handed to `bottomBarView`, which is why this runs after `createView`.
        realtimeSubtitleControl = RealtimeSubtitleControl(this, viewDependency?.getEventRepo())
        bottomBarView?.setSubtitleControl(realtimeSubtitleControl)
    }

    private fun refreshBar() {
        // Acts only while a phone call is in progress and the dependency reports it has not yet
        // muted for it. A null answer from `hasMutedForTelephone` is not `== false`, so nothing is
        // muted then. Example: calling true and hasMuted false mutes mic and camera; hasMuted true
        // leaves both alone.
        if (viewDependency?.isTelephoneCalling() == true) {
            if (viewDependency?.hasMutedForTelephone() == false) {
                VCLogHelper.logInfo("BaseBottomBarViewControl", "[checkTelephoneOnCreate]", "mute mic and video")
                viewDependency?.muteMicrophone(true, false, true)
                viewDependency?.muteCamera(true, false)
            }
        }
    }

    override fun hidePanels() {
        // Both states are read first and `hideMorePanel` is called once if either is open, the
        // same test `onBackPressed` uses.
        val isMorePanelShow = isMorePanelShowing()
        val isPopupShow = isPopupShowing()
        if (isMorePanelShow || isPopupShow) {
            hideMorePanel()
        }
    }

    open fun isMorePanelShowing(): Boolean {
        // A missing view counts as not showing, and `isPopupShowing` works the same way.
        return bottomBarView?.isMorePanelShowing() == true
    }

    override fun isPopupShowing(): Boolean {
        return bottomBarView?.isPopupShowing() == true
    }

    /**
     * Order of steps: the dependency drops the permission, the view updates, each role listener
     * receives (false, true), then the dependency is notified with the current
     * mic-speaker-forbidden flag. `onAudioConnected` also calls this for webinar attendees.
     */
    open fun revokeAttendeeMicPermission() {
        viewDependency?.setAttendeeMicPermission(false)
        bottomBarView?.onMicPermissionRevoked()
        listeners.forEach { it.onMicPermissionChanged(false, true) }
        viewDependency?.onAttendeeMicPermissionChanged(false, true, MicSpeakerUtil.isMicSpeakerForbidden())
    }

    fun refreshMoreButton() {
        bottomBarView?.refreshMoreButton()
    }

    override fun onParticipantEntryClick() {
        viewDependency?.showParticipants()
    }

    fun showSubtitleSettings() {
        realtimeSubtitleControl?.showSettings(activity)
    }

    fun showHostDisallowRecordToast() {
        ToastUtils.showToast(R.string.View_G_HostDisallowRecord)
    }

    fun expandBottomBar() {
        bottomBarView?.expand()
    }

    fun collapseBottomBar() {
        bottomBarView?.collapse()
    }

    /**
     * `closeSubtitle` and `stopSubtitle` both just close the subtitle control.
     */
    fun closeSubtitle() {
        realtimeSubtitleControl?.close()
    }

    fun stopSubtitle() {
        realtimeSubtitleControl?.close()
    }

    override fun onHangupClick() {
        viewDependency?.hangup()
    }

    override fun refreshToolbar() {
        bottomBarView?.refreshToolbar()
    }

    override fun disableViewAfterHangup() {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[disableViewAfterHangup]", "")
        bottomBarView?.disableViewAfterHangup()
    }

    override fun refreshBadge() {
        bottomBarView?.refreshBadge()
    }

    open fun refreshAudioRoute() {
        bottomBarView?.refreshAudioRoute()
    }

    open fun refreshChatEntry() {
        bottomBarView?.refreshChatEntry()
    }

    fun showLabsGuide() {
        bottomBarView?.showLabsGuide()
    }

    fun hideLabsGuide() {
        bottomBarView?.hideLabsGuide()
    }

    override fun updateVolume(volume: Float) {
        bottomBarView?.updateVolume(volume)
    }

    /**
     * Empty in the base class; since the class is abstract, subclasses can override this to react.
     */
    override fun onParticipantStatusChanged(userId: Int, name: String?, success: Boolean?, isActive: Boolean?) {

    }

    fun onDisplayModeChanged(mode: DisplayMode?, newMode: DisplayMode?) {
        bottomBarView?.onDisplayModeChanged(mode, newMode)
    }

    /**
     * Dismisses and clears `currentDialog`, so the next `showLabsDialog` builds a new dialog
     * instead of reshowing the old one. Dialogs that are not held in `currentDialog` are not
     * touched here.
     */
    open fun onScreenSizeChanged(width: Int, height: Int, orientation: Int) {
        this.currentDialog?.dismiss()
        this.currentDialog = null
    }

    /**
     * Only cached here; nothing is forwarded to the view.
     */
    override fun updateUnreadCount(unreadCount: UnreadCountMessage) {
        this.unreadCount = unreadCount
    }

    fun postToBottomBar(action: Runnable?) {
        bottomBarView?.post(action)
    }

    override fun onRecordingStatusChanged(isRecording: Boolean, isLocalRecording: Boolean, isInitiator: Boolean, recorderName: String?, hasPermission: Boolean?, isRequesting: Boolean?) {

    }

    open fun setReactionEnabled(availableStatus: Boolean) {
        bottomBarView?.setReactionEnabled(availableStatus)
    }

    /**
     * The base class only logs; showing the hands-up status is left to overrides.
     */
    open fun showStatusReactionHandsUp(showStatusReactionHandsUp: Boolean, containerId: String?, isFull: Boolean) {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[showStatusReactionHandsUp]", "show:$showStatusReactionHandsUp")
    }

    override fun onTranscribeStatusChange(isOpen: Boolean) {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[onTranscribeStatusChange]", "isTranscribing: $isOpen")
        bottomBarView?.onTranscribeStatusChange(isOpen)
    }

    fun onRecordEnable(enable: Boolean) {
        bottomBarView?.onRecordEnable(enable)
    }

    override fun onCMToken() {
        bottomBarView?.onCMToken()
    }

    /**
     * Both status hooks do nothing in the base class.
     */
    override fun onCMStatusChange(status: Boolean) {}

    override fun onInterpretationStatusChange(isOpen: Boolean) {}

    /**
     * Goes straight to the shared audio manager, not through `audioRouteViewControl`.
     */
    override fun onSwitchAudio() {
        MeetingAudioManager.getInstance().switchAudio()
    }

    override fun onAudioRouteChanged() {
        bottomBarView?.refreshAudioRoute()
    }

    open fun updateVideoMuted(videoMuted: Boolean) {
        this.videoMuted = videoMuted
        bottomBarView?.updateVideoMuted(videoMuted)
    }

    override fun updateAudioOn(on: Boolean) {
        this.audioOn = on
        bottomBarView?.updateAudioOn(on)
    }

    override fun updateSpeakerMuted(speakerMuted: Boolean) {
        this.speakerMuted = speakerMuted
        bottomBarView?.updateSpeakerMuted(speakerMuted)
    }

    override fun updateMobileCallingStatus(mobileCallingBusy: Boolean) {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[updateMobileCallingStatus]", "isBusy: $mobileCallingBusy")
        this.mobileCallingBusy = mobileCallingBusy
        bottomBarView?.updateMobileCallingStatus(mobileCallingBusy)
    }

    override fun refreshHostControls() {
        bottomBarView?.refreshHostControls()
    }

    override fun updateStatus(status: Int) {
        this.status = status
        bottomBarView?.updateStatus(status)
    }

    fun updateParticipantCount(count: Int) {
        bottomBarView?.updateParticipantCount(count)
    }

    /**
     * Mirrors `revokeAttendeeMicPermission`: caches `isOpen` in `attendeeMuted`, grants permission
     * on the dependency, updates the view, sends (true, isOpen) to each listener, then notifies
     * the dependency.
     */
    open fun obtainAttendeeMicPermission(isOpen: Boolean) {
        this.attendeeMuted = isOpen
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[obtainAttendeeMicPermission]", "isMute=$isOpen")
        viewDependency?.setAttendeeMicPermission(true)
        bottomBarView?.obtainAttendeeMicPermission(isOpen)
        listeners.forEach { it.onMicPermissionChanged(true, isOpen) }
        viewDependency?.onAttendeeMicPermissionChanged(true, isOpen, MicSpeakerUtil.isMicSpeakerForbidden())
    }

    override fun refreshShareButton() {
        bottomBarView?.refreshShareButton()
    }

    open fun setShareEnabled(enabled: Boolean) {
        bottomBarView?.setShareEnabled(enabled)
    }

    override fun refreshRecordButton() {
        bottomBarView?.refreshRecordButton()
    }

    override fun refreshMicButton() {
        bottomBarView?.refreshMicButton()
    }

    override fun switchSpeaker(isSpeakerOn: Boolean) {
        // If `getInstance()` or its type is null, `type` is null and matches neither excluded
        // type, so the switch still goes ahead. Example: with Bluetooth, the route control is
        // never called.
        val type = MeetingAudioManager.getInstance()?.type
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[switchAudioMute]", "audioType: $type")
        // 蓝牙和有线耳机下不切换扬声器
        if (type != MeetingAudioManager.AudioType.Bluetooth && type != MeetingAudioManager.AudioType.HeadPhone) {
            audioRouteViewControl?.switchSpeaker(isSpeakerOn)
        }
    }

    /**
     * Consumes the back press only when the more panel or a popup is open.
     */
    override fun onBackPressed(): Boolean {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[onBackPressed]", "")
        // Uses the same test as `hidePanels`. Returning false passes the back press on; true means
        // it was used up by hiding the panel.
        if (!isMorePanelShowing() && !isPopupShowing()) return false
        hideMorePanel()
        return true
    }

    override fun onDestroy() {
        // The base class tears down first, then the route control is released and both bar views
        // are destroyed; `secondaryBarView` comes from the base class.
        super.onDestroy()

        audioRouteViewControl?.release()
        bottomBarView?.onDestroy()
        secondaryBarView?.onDestroy()
    }

    override fun onFinishFirstFrame() {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[onFinishFirstFrame]", "success")
        bottomBarView?.onFinishFirstFrame()
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        super.onOrientation(isLandscape, isRotate)

        // Only a route panel that is already open is dismissed and shown again on the current
        // activity. The subtitle control receives the orientation either way.
        if (audioRouteViewControl?.isShowing() == true) {
            audioRouteViewControl?.dismiss()
            audioRouteViewControl?.show(activity)
        }
        realtimeSubtitleControl?.onOrientation(isLandscape, isRotate)
    }

    override fun onPresenterCreate() {
        // The tracked step id differs between tablet and phone. Start and end bracket the webinar
        // lookup and `onCreateControls`; with no event repo nothing is timed, but creation still
        // runs.
        val btnId = if (DeviceUtils.isTablet()) PerfStep.tabletBottomBar() else PerfStep.bottomBar()
        viewDependency?.getEventRepo()?.let {
            it.getStepTracker()?.start(btnId)
        }
        // Set before `onCreateControls`, so the flag is already current while the view and its
        // controls are built.
        isWebinarAttendee = viewDependency?.isWebinarAttendee() == true
        onCreateControls()
        viewDependency?.getEventRepo()?.let {
            it.getStepTracker()?.end(btnId)
        }
    }

    override fun onStart() {
        super.onStart()

        bottomBarView?.onStart()
        viewDependency?.onBottomBarStart()
        // Audio mode and live status are pushed on every start, but only when meeting detail
        // exists; otherwise the view keeps its earlier values.
        viewDependency?.getMeetingDetail()?.let {
            bottomBarView?.updateAudioMode(it.getAudioMode(), it.isPhoneAudio(), it.isPhoneCalling())
        }
        viewDependency?.getMeetingDetail()?.let {
            bottomBarView?.updateLiveStatus(it.isLiving())
        }
    }

    override fun onStop() {
        bottomBarView?.onStop()
    }

    /**
     * The base class only stores the value; these update methods are open so subclasses can react
     * as well.
     */
    open fun updateOnTheCallState(onTheCall: Boolean) {
        this.onTheCallState = onTheCall
    }

    open fun updateJoinTime(joinTimeStamp: Long) {
        this.joinTime = joinTimeStamp
    }

    open fun updateMicMuteFlag(micMuteFlag: Boolean) {
        this.micMuteFlag = micMuteFlag
    }

    open fun onCreateControls() {
        // Order matters: the route control is built before the view, the subtitle control is
        // attached after `createView` because it is handed to `bottomBarView`, and the telephone
        // mute check runs last.
        getBreakoutRoomState()
        super.createView()
        getViewIndex()
        refreshBar()
    }

    /**
     * `forEach` on a `CopyOnWriteArrayList` walks a snapshot. A listener added or removed during a
     * broadcast causes no error and counts from the next broadcast. A listener added twice is
     * notified twice, and `remove` drops one occurrence.
     */
    private val listeners: MutableList<BottomBarRoleListener> = CopyOnWriteArrayList()

    override fun invokeFunctionItem(type: FunctionItem.FunctionType, view: View) {
        // Routed through the open `onFunctionItemClick`, so an override that intercepts clicks
        // also sees invoked items.
        onFunctionItemClick(type, view)
    }

    open fun onFunctionItemClick(type: FunctionItem.FunctionType, view: View?) {
        bottomBarView?.onFunctionItemClick(type, view)
    }

    override fun onFunctionItemShow(type: FunctionItem.FunctionType, view: View?) {
        bottomBarView?.onFunctionItemShow(type, view)
    }

    override fun addListener(listener: BottomBarRoleListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: BottomBarRoleListener) {
        listeners.remove(listener)
    }

    open fun onParticipantMeetingRoleChanged(role: ParticipantMeetingRole) {
        // Role listeners are notified before the view.
        listeners.forEach { it.onRoleChanged(role) }
        bottomBarView?.onRoleChanged(role)
    }

    override fun onSelfRoleChanged(role: ParticipantMeetingRole) {
        // Only becoming an attendee changes mic permission. Moving to another role clears the flag
        // but does not grant permission back here.
        isWebinarAttendee = role == ParticipantMeetingRole.WEBINAR_ATTENDEE
        if (isWebinarAttendee) {
            viewDependency?.setAttendeeMicPermission(false)
        }
        bottomBarView?.setWebinarAttendee(isWebinarAttendee)
    }

    override fun onAudioConnected(muted: Boolean) {
        // The view is always told first; the rest runs only when meeting detail exists and is not
        // phone audio, because a null detail gives `null == false`, which is false. Example: not
        // phone audio, muted true, attendee true leads to mic muted, permission revoked and route
        // control enabled.
        bottomBarView?.onAudioConnected()
        if (viewDependency?.getMeetingDetail()?.isPhoneAudio() == false) {
            viewDependency?.setMicMuted(muted)
            if (viewDependency?.isWebinarAttendee() == true) {
                revokeAttendeeMicPermission()
            }
            audioRouteViewControl?.setEnabled(true)
        }
    }

    override fun onContentChanged(config: ContentConfig) {
        VCLogHelper.logInfo("BaseBottomBarViewControl", "[onContentChanged]", "")
    }

    /**
     * Assigned only by `showLabsDialog` and the view-switch reopen, and cleared by
     * `onScreenSizeChanged`.
     */
    var currentDialog: BaseDialog2? = null

    override fun onWindowModeChanged(currentMode: VCWindowMode) {
        bottomBarView?.onWindowModeChanged(currentMode)
    }

    override fun onViewChanged(lastView: BaseBottomBarView?, currentView: BaseBottomBarView) {
        // Whatever dialog `currentDialog` holds, if it is showing, a dismiss listener is attached
        // and the dialog dismissed, and that dismissal creates and shows a fresh Labs dialog on
        // the current activity. The listener is set before `dismiss()` so the reopen is tied to
        // that dismissal.
        super.onViewChanged(lastView, currentView)
        // 视图切换时如果 Labs 弹窗正在显示，关闭后重新打开
        if (currentDialog?.isShowing() == true) {
            currentDialog?.setOnDismissListener(object : BaseDialog2.OnDismissListener {
                override fun onDismiss() {
                    currentDialog = LabsDialogDependency.create(activity, labsDialogListener)
                    currentDialog?.show()
                }
            })
            currentDialog?.dismiss()
        }
    }

    /**
     * Exposes the dependency to the Labs dialog and reads `viewDependency` at each call. With no
     * dependency, `isRecordEnabled` gives false, `isOnTheCall` and `isCameraMuted` give true, and
     * object getters give null. The lifecycle hooks and `dispatchViewEvent` do nothing, and
     * `getModuleEvent` always returns null.
     */
    val labsDialogListener: LabsDialogListener = object : LabsDialogListener {
        override fun getEventRepo(): EventRepo? {
            return viewDependency?.getEventRepo()
        }

        override fun isRecordEnabled(): Boolean {
            return viewDependency?.isRecordEnabled() == true
        }

        override fun getVideoChat(): VideoChat? {
            return viewDependency?.getVideoChat()
        }

        override fun removeEffect(type: String?) {
            viewDependency?.removeEffect(type)
        }

        override fun applyEffectToken(tokenStr: String) {
            viewDependency?.applyEffectToken(tokenStr)
        }

        override fun <T : BaseService> getService(serviceClass: Class<T>): T? {
            // The class is cast to `Class<BaseMeetingService>` to fit the dependency's signature,
            // and the result is cast back to `T` unchecked.
            @Suppress("UNCHECKED_CAST") return viewDependency?.getService(serviceClass as Class<BaseMeetingService>) as T?
        }

        override fun getMeetingId(): String? {
            return viewDependency?.getMeetingId()
        }

        override fun isOnTheCall(): Boolean {
            return viewDependency?.isOnTheCall() ?: true
        }

        override fun updateEffect(btnIcon: String?) {
            viewDependency?.updateEffect(btnIcon)
        }

        override fun isCameraMuted(): Boolean {
            return viewDependency?.isCameraMuted() ?: true
        }

        override fun getMeetingDetail(): MeetingDetail? {
            return viewDependency?.getMeetingDetail()
        }

        override fun getMeetingSource(): VideoChat.MeetingSource? {
            return viewDependency?.getMeetingSource()
        }

        override fun getParticipantRole(): ParticipantRole? {
            return viewDependency?.getParticipantRole()
        }

        override fun onDestroy() {}
        override fun triggerPresenterOncreate() {}

        override fun getLocalUserId(): String? {
            return viewDependency?.getLocalUserId()
        }

        override fun setEffectEnabled(statue: Boolean) {
            viewDependency?.setEffectEnabled(statue)
        }

        override fun setFilterEnabled(statue: Boolean) {
            viewDependency?.setFilterEnabled(statue)
        }

        override fun getRenderView(statue: Boolean): View? {
            return viewDependency?.getRenderView(statue)
        }

        override fun applyEffect(type: String?, operation: String?, from: String?, fromId: String?, targetType: Int, icon: IntArray?, propIcon: Array<String?>?, count: Int, password: String?) {
            viewDependency?.applyEffect(type, operation, from, fromId, targetType, icon, propIcon, count, password)
        }

        override fun dispatchViewEvent(event: MvpEvent?) {}

        override fun getCreatingId(): String? {
            return viewDependency?.getCreatingId()
        }

        override fun <T> getModuleEvent(clazz: Class<out ContentSwitcher<T>>): ContentSwitcher<T>? {
            return null
        }

        override fun refreshEffects() {
            viewDependency?.refreshEffects()
        }

        override fun notifyEffectsChanged() {
            viewDependency?.notifyEffectsChanged()
        }

        override fun addContentView(view: View) {
            viewDependency?.addContentView(view)
        }

        override fun removeContentView(view: View) {
            viewDependency?.removeContentView(view)
        }
    }

    fun showLabsDialog(activity: Activity?): Boolean {

        /**
         * 同一个 [activity] 已有 [LabsDialog] 时直接复用
         */
        if (currentDialog is LabsDialog
                && (currentDialog as LabsDialog).getHostActivity() == activity) {

            // Reuse skips the meeting-window check and always reports true. Example: a Labs dialog
            // hosted on activity A shown again for A is reshown; for activity B the code falls
            // through and a new dialog replaces the reference.
            val requestTime = System.currentTimeMillis()
            (currentDialog as? LabsDialog)?.reshow(requestTime, labsDialogListener)
            return true
        }

        // A window outside the meeting gets false, and no dialog is created.
        if (!ViewUtils.isInMeetingWindow(activity)) return false
        // Each show method takes the request time just before showing and passes it to the dialog.
        val requestTime = System.currentTimeMillis()
        currentDialog = LabsDialogDependency.create(activity, labsDialogListener)
        currentDialog?.show(requestTime)

        return true
    }

    fun showShareDesktopDialog() {
        // Like the PSTN, info and SIP dialogs, this one is not stored in `currentDialog`, so it is
        // not reused, reopened or dismissed by this class. A null from `create` means nothing is
        // shown.
        val requestTime = System.currentTimeMillis()
        val dialog = ShareDesktopDialogDependency.create(activity, this, viewDependency)
        dialog?.show(requestTime)
    }

    fun showPstnDialog(activity: Activity?) {
        val requestTime = System.currentTimeMillis()
        val dialog = PstnDialogDependency.create(activity, viewDependency)
        dialog?.show(requestTime)
    }

    fun showMeetingInfoDialog(activity: Activity?, callback: DialogInfoView.Listener) {
        val requestTime = System.currentTimeMillis()
        val dialog = DialogInfoVersionHandler.create(activity, viewDependency?.getCreatingId(), callback)
        dialog?.show(requestTime)
    }

    fun showParticipantManageDialog(three: Int) {
        val activity = activity
        // Unlike the other show methods, this one checks that activity and dependency are non-null
        // first, and passes `three` through unchanged.
        if (activity != null) {
            val dependency = viewDependency
            if (dependency != null) {
                val requestTime = System.currentTimeMillis()
                val dialog = ParticipantManageDialogDependency.create(activity, dependency, three)
                dialog?.show(requestTime)
            }
        }
    }

    fun showSipDialog(activity: Activity?) {
        val requestTime = System.currentTimeMillis()
        val dialog = SipDialogDependency.create(activity, viewDependency)
        dialog?.show(requestTime)
    }

    fun showToolbar() {
        bottomBarView?.showToolbar()
    }

    fun hideToolbar() {
        bottomBarView?.hideToolbar()
    }

    override fun privacySuspendIMButton(show: Boolean) {
        bottomBarView?.privacySuspendIMButton(show)
    }

    override fun updateLiveStatus(show: Boolean) {
        bottomBarView?.updateLiveStatus(show)
    }

    open fun showSubtitleErrorVisible(visible: Boolean) {
        bottomBarView?.showSubtitleErrorVisible(visible)
    }

    fun refreshReactionEntry() {
        bottomBarView?.refreshReactionEntry()
    }

    fun showGuide(type: VideoChatGuideConstants.GuideType) {
        bottomBarView?.showGuide(type)
    }

    open fun refreshLabs() {
        // The dialog is refreshed only when `currentDialog` is a `LabsDialog`; the Labs entry in
        // the bar is refreshed every time.
        val labsDialog = if (currentDialog is LabsDialog) currentDialog as LabsDialog? else null
        labsDialog?.refresh()
        bottomBarView?.refreshLabsEntry()
    }

    fun delayShowMeetingPanel() {
        // After a 200 ms delay, the runnable reads `viewDependency` and the event repo when it
        // runs, not when it is posted.
        ThreadUtils.postDelayed(Runnable {
            viewDependency?.showMeetingPanel()
            getEventRepo()?.getMeetingPanelEvent()?.trackShow()
        }, 200L)
    }

    open fun hideMorePanel() {
        bottomBarView?.hideMorePanel()
    }

    fun showMoreRedDot(show: Boolean) {
        bottomBarView?.showMoreRedDot(show)
    }

    override fun isInMeeting(): Boolean {
        // False when there is no view.
        return bottomBarView?.isInMeeting() == true
    }

    companion object
}
