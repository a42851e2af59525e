/*
 * Hosts the webinar live meeting page and drives it through the base fragment's lifecycle hooks.
 * onAttach_ lines up the mute state with the OS camera and mic permissions and reports it once.
 * onCreate_ prepares RTC, takes the orientation helper and starts observing auto-rotate.
 * onCreateView_ inflates the layout, and onViewCreated_ builds the view model and root view
 * control, registers listeners and shows the content. onStart_ and onResume_ handle the permission
 * prompts, phone-call muting and tracking. Flags on meetingService.meetingState (asked permission,
 * enter tracked, audio hint shown, own setting synced) keep those steps to once per meeting, and
 * onDestroyView2 and onDestroy_ undo the registrations.
 */
package com.ss.android.vc.meeting.module.multi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ss.android.floatbubble.FloatViewManager
import com.ss.android.lark.desktopmode.utils.DesktopUtil
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.permission.EasyPermissions
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.LayoutResUtils
import com.ss.android.vc.common.utils.PermissionUtils
import com.ss.android.vc.common.utils.PreviewAppreciableEvent
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.VcMonitorableHandler
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.ParticipantSettings
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.ui.immersed.ImmersedSetting
import com.ss.android.vc.framework.window.VideoMeetingSettingManager
import com.ss.android.vc.meeting.basedialog.DialogManager
import com.ss.android.vc.meeting.basedialog.BaseDialogHost
import com.ss.android.vc.meeting.framework.meeting.RtcListener
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamReporter
import com.ss.android.vc.meeting.model.service.MeetingServiceRegistry
import com.ss.android.vc.meeting.module.VcRootViewControl
import com.ss.android.vc.meeting.module.apprate.AppRateControl
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.audiovideo.AudioVideoControl
import com.ss.android.vc.meeting.module.base.BaseMeetingFragment
import com.ss.android.vc.meeting.module.base.MeetingBaseCallback
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView
import com.ss.android.vc.meeting.module.busyring.control.BusyRingContract
import com.ss.android.vc.meeting.module.callme.CallMeControl
import com.ss.android.vc.meeting.module.callme.CallMeUtils
import com.ss.android.vc.meeting.module.cellularenhance.CellularEnhanceControl
import com.ss.android.vc.meeting.module.chat.mvp.ChatControlContract
import com.ss.android.vc.meeting.module.chat.translate.TranslateConfig
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateControl
import com.ss.android.vc.meeting.module.fastentry.FastEntryCallback
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.incall.InCallControl
import com.ss.android.vc.meeting.module.meetingcontrol.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.puremode.PureModeContract
import com.ss.android.vc.meeting.module.reaction.WebinarLiveReactionControl
import com.ss.android.vc.meeting.module.receiver.manufacturethermal.control.VCThermalStatusControl
import com.ss.android.vc.meeting.module.record.RecordController
import com.ss.android.vc.meeting.module.recovery.control.RecoveryControl
import com.ss.android.vc.meeting.module.subtitle.SubtitleControl
import com.ss.android.vc.meeting.module.suggestion.SuggestedActionControl
import com.ss.android.vc.meeting.module.tipsinfo.mvp.TipsInfoContract
import com.ss.android.vc.meeting.module.viewmode.ViewModeHolder
import com.ss.android.vc.meeting.module.viewmode.webinarlive.WebinarLiveControl
import com.ss.android.vc.meeting.module.viewmode.webinarlive.switcher.LiveSwitchControl
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarTopBarControl
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.utils.MicSpeakerUtils
import com.ss.android.vc.meeting.utils.UserCallStatusMonitor
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.meeting.utils.popup.PopupManager
import com.ss.android.vc.net.service.VcBizService
import com.ss.android.vc.statistics.event.CallEnterEvent
import com.ss.android.vc.statistics.event.MeetEnterEvent
import com.ss.android.vc.statistics.event.MeetingPageEvent
import com.ss.android.vc.statistics.event2.BluetoothTracker
import com.ss.android.vc.statistics.event2.MeetingTracker
import com.ss.android.vc.statistics.event2.VcEventTracker

class WebinarLiveFragment : BaseMeetingFragment(), BaseDialogHost,
    MeetingAudioManager.AudioStateChangedListener,
    MeetingViewHost, MeetingBaseCallback, FastEntryCallback,
    WebinarLiveView {

    companion object {
        private const val TAG = "WebinarLiveFragment"

        /**
         * Stores the first-open flag in the fragment arguments; onAttach_ reads it back into
         * isFirstOpen, defaulting to false when arguments are absent.
         */
        @JvmStatic
        fun newInstance(isFirstOpen: Boolean): WebinarLiveFragment {
            val w = WebinarLiveFragment()
            w.arguments = Bundle().also {
                it.putBoolean("is_first_open", isFirstOpen)
            }
            return w
        }
    }

    /**
     * Set only in onCreateView_, and stays null when the inflated layout is not a ViewGroup;
     * initRootViewControl then does nothing.
     */
    private var rootViewGroup: ViewGroup? = null
    private var contentLayout: FrameLayout? = null
    private var dialogLayout: FrameLayout? = null
    private var hostActivity: Activity? = null
    private var isFirstOpen = false
    /**
     * Set only after the first-open tracking in onResume_ has run, so that tracking happens at
     * most once for this fragment instance.
     */
    private var floatHintShown = false

    private var orientationListener: ScreenOrientationHelper.OrientationListener? = null
    /**
     * Makes the phone-call mute check in onResume_ run only on the first resume of this instance,
     * not on every return to the page.
     */
    private var resumeHandled = false

    /**
     * Taken from the host activity in onCreate_ only when it is a ByteRTCMeetingActivity;
     * otherwise it stays null and every orientation call here does nothing.
     */
    var orientationHelper: ScreenOrientationHelper? = null
        private set

    /**
     * Cleared in onDestroyView; nothing in this class adds entries, so other code fills it.
     */
    val cachedViews = mutableMapOf<Int, View>()

    /**
     * Watches the system auto-rotate setting (registered in onCreate_). On a change made
     * elsewhere, it calls setOrientation with false at PAGE priority again, but only on
     * non-foldable devices.
     */
    private inner class AutoRotateObserver(handler: VcMonitorableHandler?) :
        ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            if (selfChange) return
            if (!DeviceUtils.isFoldableDevice()) {
                orientationHelper?.setOrientation(false, ScreenOrientationHelper.Priority.PAGE)
            }
        }
    }

    /**
     * Built once with the fragment so the same instance that onCreate_ registers can be
     * unregistered in onDestroy_.
     */
    private val autoRotateObserver = AutoRotateObserver(VcMonitorableHandler())

    /**
     * Added to the meeting's RTC listener manager in registerListeners and removed in
     * unregisterListeners, so it only receives callbacks while the view exists.
     */
    private val meetingListener = object : RtcListener() {
        override fun onError(errorCode: Int) {
            VCLogHelper.logErrorFiltered(TAG, "[onError]", errorCode.toString())
            // Only error code -1003 stops the local preview and audio/video; other codes are just
            // logged.
            if (errorCode == -1003) {
                meetingService.byteRtc?.stopPreview()
                rootControl.audioVideoControl?.stopAudioVideo()
                // Forces the camera-off UI first, then applies whatever meetingState reports after
                // stopAudioVideo, so the bars follow the state.
                updateCameraMuteUi(true)
                val isCameraMuted = meetingService.meetingState.isCameraMuted()
                updateCameraMuteUi(isCameraMuted)
            }
        }

        override fun onMediaDeviceError(deviceType: Int, name: String, errorCode: Int) {
            super.onMediaDeviceError(deviceType, name, errorCode)
            VCLogHelper.logErrorFiltered(TAG, "[onMediaDeviceError]", errorCode.toString())
            // Mutes audio output only for code -3001, and only in desktop mode.
            if (errorCode == -3001 && DesktopUtil.isDesktopMode()) {
                rootControl.audioVideoControl?.setAudioOutputMuted(true, false)
            }
        }
    }

    /**
     * Shows the webinar content, top bar and helper controls held by the meeting's rootControl.
     */
    private fun showContentView() {
        VCLogHelper.logInfoFiltered(TAG, "[showContentView]", "")
        // let yields the result of the last safe call. So result is null, and the warning is
        // logged, when meeting info or rootControl is null, and also when only the helper control
        // is null.
        val result = getMeetingInfo()?.rootControl?.let {
            it.webinarLiveControl?.show()
            it.webinarLiveTopBarControl?.show()
            it.webinarLiveHelperControl?.show()
        }
        if (result == null) {
            VCLogHelper.logWarnFiltered(TAG, "[showContentView]", "failed for null instance")
        }

    }

    /**
     * Reuses the service's existing view mode holder by refreshing it, and only creates and
     * installs a new one when none exists. Called from onViewCreated_ and from configuration
     * changes.
     */
    private fun initViewModel() {

        getMeetingInfo()?.also {
            if (meetingService.viewModeHolder != null) {
                meetingService.viewModeHolder?.refresh()
            } else {
                it.setViewModeHolder(ViewModeHolder(meetingService as MeetingService))
            }
        }
    }

    /**
     * Paired with unregisterListeners; called in onViewCreated_ before the presenter binds the
     * view.
     */
    private fun registerListeners() {
        getWebinarPresenter()?.registerListeners()
        getMeetingInfo()?.rtcListenerManager?.addListener(meetingListener)
    }

    private fun unregisterListeners() {
        getWebinarPresenter()?.unregisterListeners()
        getMeetingInfo()?.rtcListenerManager?.removeListener(meetingListener)
        // Also drops the audio-state listener added in onCreate_, in case onAudioStateChanged
        // never fired and removed it.
        MeetingAudioManager.getInstance().removeAudioStateChangedListener(this)
    }

    /**
     * Needs the root view from onCreateView_, so it must run after it. It builds the root view
     * control for the WEBINAR_LIVE type, switches on each listed view node, then adds the function
     * nodes.
     */
    private fun initRootViewControl() {
        //根布局控制类初始化
        this.getRootViewGroup()?.let {
            rootViewControl = with(VcRootViewControl) {
                VcRootViewControl(rootControl, it, this@WebinarLiveFragment, meetingService, VcRootViewControl.Type.WEBINAR_LIVE)
            }.also { rvc ->
                rvc.updateNodeProperty(BusyRingContract::class.java, true)
                rvc.updateNodeProperty(ChatControlContract::class.java, true)
                rvc.updateNodeProperty(CallMeControl::class.java, true)
                rvc.updateNodeProperty(CellularEnhanceControl::class.java, true)
                rvc.updateNodeProperty(RecoveryControl::class.java, true)
                rvc.updateNodeProperty(ConnectStateControl::class.java, true)
                rvc.updateNodeProperty(PureModeContract::class.java, true)
                rvc.updateNodeProperty(RecordController::class.java, true)
                rvc.updateNodeProperty(TipsInfoContract::class.java, true)
                rvc.updateNodeProperty(SubtitleControl::class.java, true)
                rvc.updateNodeProperty(BottomBarPanelView::class.java, true)
                rvc.updateNodeProperty(SuggestedActionControl::class.java, true)
                rvc.updateNodeProperty(WebinarLiveControl::class.java, true)
                rvc.updateNodeProperty(WebinarLiveReactionControl::class.java, true)
                rvc.updateNodeProperty(WebinarTopBarControl::class.java, true)
                rvc.updateNodeProperty(LiveSwitchControl::class.java, true)
                rvc.updateNodeProperty(WebinarLiveReactionControl::class.java, true)
                //function
                rvc.addFunctionNode(InCallControl::class.java, true)
                rvc.addFunctionNode(AudioVideoControl::class.java, true)
                rvc.addFunctionNode(MeetingControl::class.java, true)
                rvc.addFunctionNode(AppRateControl::class.java, true)
                rvc.addFunctionNode(VCThermalStatusControl::class.java, true)
            }
        }
    }

    /**
     * Reports NO_PERMISSION when the app lacks camera permission, else NORMAL; used for the
     * own-setting sync in onAttach_.
     */
    private fun getCameraEquipmentStatus(): ParticipantSettings.EquipmentStatus? {
        return if (!PermissionUtils.hasCameraPermission(AppContextProvider.getAppContext())) {
            ParticipantSettings.EquipmentStatus.NO_PERMISSION
        } else {
            ParticipantSettings.EquipmentStatus.NORMAL
        }
    }

    /**
     * Same mapping as the camera status, but for the record-audio permission.
     */
    private fun getMicEquipmentStatus(): ParticipantSettings.EquipmentStatus? {
        if (!PermissionUtils.hasAudioPermission(AppContextProvider.getAppContext())) {
            return ParticipantSettings.EquipmentStatus.NO_PERMISSION
        } else {
            return ParticipantSettings.EquipmentStatus.NORMAL
        }
    }

    fun getContentLayout(): FrameLayout? {
        return contentLayout
    }

    /**
     * Maps the current speaker state to a route label for tracking. Speaker muted gives "mute".
     * Speaker off with the Default audio type gives "receiver", and with any other type "other".
     * Everything else gives "loudspeaker". Read from a worker thread in onResume_.
     */
    val audioRouteType: String
        get() = if (meetingService.meetingState.isSpeakerMuted()) {
            "mute"
        } else if (meetingService.meetingState.isSpeakerOff() == true) {
            if (MeetingAudioManager.getInstance().getType() === MeetingAudioManager.AudioType.Default) {
                "receiver"
            } else {
                "other"
            }
        } else {
            "loudspeaker"
        }

    /**
     * Callback for the audio permission request started in onStart_. The arguments were captured
     * before the request.
     */
    fun changeAudioOnPermissionGranted(granted: Boolean, isAudioDenied: Boolean, hasAudioBefore: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[changeAudioOnPermissionGranted1]",
            "granted = $granted, " +
                "isAudioDenied = $isAudioDenied, " +
                "hasAudioBefore = $hasAudioBefore")
        // If the mic permission was already held before the prompt, the current mute state is left
        // alone.
        if (hasAudioBefore) {
            //already has audio permission
            return
        }
        // Example: not denied before and granted now gives isMuted false, so the mic is unmuted. A
        // refusal, or an earlier permanent denial, keeps it muted.
        val isMuted = isAudioDenied || !granted
        rootControl.audioVideoControl?.setMicMuted(isMuted, false)
    }

    /**
     * Camera twin of changeAudioOnPermissionGranted, called from the chained camera request in
     * onStart_.
     */
    fun changeCameraOnPermissionGranted(granted: Boolean, isCameraDenied: Boolean, hasCameraBefore: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[changeCameraOnPermissionGranted]",
            "granted = $granted, " +
                "isCameraDenied = $isCameraDenied, " +
                "hasCameraBefore = $hasCameraBefore")
        if (hasCameraBefore) {
            //already has camera permission
            return
        }
        // Example: isCameraDenied false and granted true gives isMuted false and the camera turns
        // on; either flag against it keeps the camera muted.
        val isMuted = isCameraDenied || !granted
        rootControl.audioVideoControl?.setCameraMuted(isMuted, false)
    }

    /**
     * Always consumes back; open notes close, otherwise leaving is handled by the top bar control.
     */
    override fun onBackPressed(): Boolean {
        VCLogHelper.logInfoFiltered(TAG, "[onBackPressed]", "")
        // Open notes take the back: their doc back (NotesControl.onStop) closes them over the meeting.
        val notes = rootControl.notesControl
        if (notes?.isRecording() == true) return true.also { notes.onStop() }
        // When topBarControl is null the back press is still consumed, but nothing happens.
        rootControl.topBarControl?.handleBack(activity)
        return true
    }

    /**
     * Restarts the local preview when the camera is unmuted, then opens the floating window if the
     * activity allows it. The return value tells the caller whether the window was shown.
     */
    override fun handleFloatWindowEntry(): Boolean {

        if (!meetingService.meetingState.isCameraMuted()) {
            meetingService.byteRtc?.startPreview("LARK-PSDA-VC_webinar_live_page_start_preview")
        }

        val isShow = FloatViewManager.canShowFloatWindow(activity)
        if (isShow) {
            VCLogHelper.logInfoFiltered(TAG, "showFloatWindowFastEntry", "")
            // Passes 0L as the meeting id.
            showFloatWindow(0L, FloatWindowLaunchType.NORMAL)
        }
        return isShow
    }

    /**
     * Phones that are neither pads nor foldables get setOrientation(false) at PAGE priority on
     * every start; onStop_ releases it.
     */
    override fun onStart_() {
        super.onStart_()
        VCLogHelper.logInfoFiltered(TAG, "[onStart_]", "")
        if (!DeviceUtils.isPad() && !DeviceUtils.isFoldableDevice()) {
            orientationHelper?.setOrientation(false, ScreenOrientationHelper.Priority.PAGE)
        }
        val myselfInfo = meetingService.meetingState
        // Prompts for permissions automatically only once per meeting state: not asked yet, not
        // skipped, and not a call-me meeting.
        if (myselfInfo != null && !myselfInfo.hasAskedPermission() && !myselfInfo.isPermissionRequestSkipped() && !CallMeUtils.isCallMe(myselfInfo)) {
            VCLogHelper.logInfoFiltered(TAG, "[onStart_]", "need show permission request automatically")
            // Captured before any prompt, so the callbacks compare against the state before the
            // request.
            val isAudioDenied: Boolean = EasyPermissions.isPermissionDenied(activity, Manifest.permission.RECORD_AUDIO)
            val isCameraDenied: Boolean = EasyPermissions.isPermissionDenied(activity, Manifest.permission.CAMERA)
            val hasAudioPermission = PermissionUtils.hasAudioPermission(activity)
            val hasCameraPermission = PermissionUtils.hasCameraPermission(activity)
            val meetingInfo = getMeetingInfo()
            VCLogHelper.logInfoFiltered(TAG, "[onStart_]", "isAudioDenied =  "
                + isAudioDenied + ", isCameraDenied = " + isCameraDenied + ", hasAudioPermission =  "
                + hasAudioPermission + ", hasCameraPermission = " + hasCameraPermission)
            // Read as (meeting info present and video disabled) or camera disabled. In that case
            // only audio is requested. Otherwise the camera request is chained inside the audio
            // callback, so its dialog appears only after the audio one is answered.
            if (meetingInfo != null && meetingInfo.isVideoDisabled() || meetingService.meetingState.isCameraDisabled() == true) {
                PermissionUtils.requestAudioPermission(activity, "LARK-PSDA-VC_WebinarLiveFragment_onStart_audio") { granted ->
                    changeAudioOnPermissionGranted(granted, isAudioDenied, hasAudioPermission)
                }
            } else {
                PermissionUtils.requestAudioPermission(activity, "LARK-PSDA-VC_WebinarLiveFragment_onStart_audio") { granted ->
                    changeAudioOnPermissionGranted(granted, isAudioDenied, hasAudioPermission)
                    PermissionUtils.requestCameraPermission(activity, "LARK-PSDA-VC_WebinarLiveFragment_onStart_video") { granted ->
                        changeCameraOnPermissionGranted(granted, isCameraDenied, hasCameraPermission)
                    }
                }
            }
            // Marked right after the requests start, not in the callbacks, so a restart while a
            // dialog is open does not prompt again.
            myselfInfo.setPermissionRequestShown(true)
        }
        // Runs on every start, so returning to the page resumes the preview whenever the camera is
        // unmuted.
        if (!meetingService.meetingState.isCameraMuted()) {
            meetingService.byteRtc?.startPreview("LARK-PSDA-VC_webinar_live_page_start_preview")
        }
    }

    override fun onResume_() {
        super.onResume_()

        if (!resumeHandled) {
            resumeHandled = true

            // During a phone call that is not an active call-me, the mic is muted and marked
            // muted-by-phone, and the camera too when appRateControl asks for it. Otherwise the
            // muted-by-phone mark is cleared.
            if (rootControl.appRateControl?.isInPhoneCall() == true && !CallMeUtils.isCallMeActive(meetingService.meetingState)) {
                VCLogHelper.logInfoFiltered(TAG, "[onResume_]", "mute by telephone")
                rootControl.audioVideoControl?.setMicMuted(true, false, true)
                if (rootControl.appRateControl?.shouldMuteCamera() == true) {
                    rootControl.audioVideoControl?.setCameraMuted(true, false)
                }
                rootControl.audioVideoControl?.setMutedByPhone(true)
            } else {
                rootControl.audioVideoControl?.setMutedByPhone(false)
            }
        }

        // First-open tracking runs once: the fragment was opened as first open, the meeting state
        // has not tracked entry yet, and this instance has not done it.
        if (!floatHintShown && !meetingService.meetingState.isEnterTracked() && isFirstOpen) {
            val meetingState = meetingService.meetingState
            // Set on the main thread before the worker runs, so a quick second resume cannot queue
            // the tracking twice.
            meetingState.setEnterTracked(true)
            ThreadUtils.runOnWorker(object : Runnable {
                override fun run() {
                    val meetingTrack = MeetingTracker.getInstance()
                    val needShowChatNotification =
                        rootControl.getSettingControl()?.shouldShowChatNotification() ?: false
                    val needShowCameraNotification = !meetingState.isCameraMuted()
                    meetingTrack.trackFirstOpen(needShowChatNotification,
                        needShowCameraNotification, audioRouteType, meetingService.videoChat)
                    // Bluetooth device details are tracked only when Bluetooth is the route and
                    // audio is not going out through the speaker; this is posted as a separate
                    // worker task.
                    if (MeetingAudioManager.getInstance().getType() ===
                        MeetingAudioManager.AudioType.Bluetooth &&
                        !MeetingAudioManager.getInstance().isOutSpeaker
                    ) {
                        ThreadUtils.runOnWorker(object : Runnable {
                            override fun run() {
                                BluetoothTracker.getInstance().trackBluetoothDevice(getMeetingInfo(),
                                    MeetingAudioManager.getInstance().bluetoothName,
                                    MeetingAudioManager.getInstance().getBlueToothProtocol())
                            }
                        })
                    }
                }
            })
            floatHintShown = true
        }
        // Unlike the one-shot steps above, both resume notifications fire on every resume.
        val dependency = meetingService.pageResumeObserver
        dependency.onPageResumed()
        meetingService.pageResumeNotifier.notifyPageResumed()
    }

    override fun onPause_() {
        super.onPause_()
    }

    override fun onStop_() {
        VCLogHelper.logInfoFiltered(TAG, "[onStop_]", "")
        // Releases the PAGE orientation request that onStart_ may have made, before the base class
        // stops.
        this.orientationHelper?.releaseOrientation(ScreenOrientationHelper.Priority.PAGE)
        super.onStop_()
        VcEventTracker.trackPageStop(true)
    }

    /**
     * Sends the leave and page-finish tracking events, then lets the root view control run its own
     * page-exit handling last.
     */
    override fun onPageExit() {
        super.onPageExit()
        VcEventTracker.trackMeetingLeave(meetingService.videoChat, meetingService.leaveReason)
        PreviewAppreciableEvent.finishMeetingPage()
        PreviewAppreciableEvent.finishPreviewStats()
        MeetingPageEvent.trackLeave(getMeetingInfo())
        MeetingTracker.getInstance().trackPageLeave(getMeetingInfo())
        PreviewAppreciableEvent.finishLeaveMeeting()
        rootViewControl?.onPageExit()
    }

    /**
     * Undoes what onViewCreated_ set up: listeners, speaker callbacks, the view mode holder and
     * the orientation listener. Pending dialogs and popups are dropped before the base class tears
     * down.
     */
    override fun onDestroyView2() {
        VCLogHelper.logInfoFiltered(TAG, "[onDestroyView_]", "")
        unregisterListeners()
        meetingService.activeSpeakerCalculator?.clearSpeakListener()
        meetingService.viewModeHolder?.release()


        orientationHelper?.removeOrientationListener(orientationListener)

        //清除所有弹窗任务
        DialogManager.getInstance().clearAll()
        PopupManager.getInstance().dismissAll()


        super.onDestroyView2()
    }

    override fun getRootViewGroup(): ViewGroup? {
        return rootViewGroup
    }

    //BaseDialogHost
    override fun getChildFragmentManager2(): FragmentManager {
        return childFragmentManager
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Unregisters the auto-rotate observer that onCreate_ registered, after the base class has run
     * its destroy logic.
     */
    override fun onDestroy_() {
        VCLogHelper.logInfoFiltered(TAG, "[onDestroy_]", "")
        super.onDestroy_()
        registerAutoRotateObserver(false)
    }

    override fun onDetach_() {
        super.onDetach_()
    }

    /**
     * Registers or unregisters autoRotateObserver on the auto-rotate setting URI, also watching
     * descendant URIs. Does nothing when the fragment has no context. A RemoteException is logged
     * instead of thrown.
     */
    private fun registerAutoRotateObserver(isRegister: Boolean) {
        try {
            if (isRegister) {
                context?.contentResolver?.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, autoRotateObserver)
            } else {
                context?.contentResolver?.unregisterContentObserver(autoRotateObserver)
            }
        } catch (e: RemoteException) {
            VCLogHelper.logErrorFiltered(TAG, "[registerAutoRotateObserver]", "ex=${e.message}")
        }
    }

    /**
     * Reads the first-open argument and ties the meeting service's registry entry to the activity
     * lifecycle. It then makes the local mute state match the camera and mic permissions the OS
     * has granted.
     */
    override fun onAttach_(context: Context?) {
        super.onAttach_(context)
        hostActivity = if (context is Activity) context else null
        isFirstOpen = arguments?.getBoolean("is_first_open") ?: false
        MeetingServiceRegistry.get(meetingService)?.bindLifecycle(activity)

        //当前用户
        val participantSettings = meetingService?.participantStore?.selfParticipantHolder?.participant?.participantSettings
            ?: ParticipantSettings().also {
                AssertUtils.fail(
                    "Cannot get self settings when in meeting page, deviceId:" + DependencyHolder.getDeviceId())
            }
        val hasCameraPermission = PermissionUtils.hasCameraPermission(AppContextProvider.getAppContext())
        val hasAudioPermission = PermissionUtils.hasAudioPermission(AppContextProvider.getAppContext())
        VCLogHelper.logInfoFiltered(TAG, "[onAttach_]", "hasCameraPermission = "
            + hasCameraPermission + ", hasMicPermission = " + hasAudioPermission)
        // Example: no camera permission while meetingState says the camera is on. The camera is
        // muted in both the state and the settings, and the settings' mic flag is copied from the
        // state so the two agree.
        if (!hasCameraPermission && !meetingService.meetingState.isCameraMuted()) {
            VCLogHelper.logInfoFiltered(TAG, "[onAttach_]", "has no camera permission, set camera muted true")
            //在未获取摄像头权限的情况下将手机摄像头权限状态置为true
            meetingService.meetingState.setCameraMuted(true, "WebinarLiveFragment onAttach")
            participantSettings.setCameraMuted(true)
            participantSettings.setMicrophoneMuted(meetingService.meetingState.isMicMuted())
        }
        // Same for the mic, which is also muted in the RTC engine right away; the camera flag is
        // copied from the state.
        if (!hasAudioPermission && !meetingService.meetingState.isMicMuted()) {
            VCLogHelper.logInfoFiltered(TAG, "[onAttach_2]", "has no audio permission, set audio muted true")
            // 在未获取麦克风权限的情况下将手机麦克风权限状态置为true
            meetingService.meetingState.setMicMuted(true, "WebinarLiveFragment onAttach")
            meetingService.byteRtc?.muteLocalAudio(true)
            participantSettings.setCameraMuted(meetingService.meetingState.isCameraMuted())
            participantSettings.setMicrophoneMuted(true)
        }
        // Sends the own-setting update with equipment status and permission flags only once per
        // meeting state. The flag is set before the request is sent.
        if (!meetingService.meetingState.isOwnSettingSynced()) {
            val role = meetingService.participantStore.selfParticipantHolder.participant?.participantMeetingRole
            meetingService.meetingState?.setOwnSettingSynced(true)
            VcBizService.changeOwnSetting(meetingService.meetingId,
                null,
                null,
                null,
                getCameraEquipmentStatus(),
                getMicEquipmentStatus(),
                hasCameraPermission,
                hasAudioPermission,
                role)
        }
        VCLogHelper.logInfoFiltered(TAG, "[onAttach_3]", "")
    }

    /**
     * Does nothing when the self participant is missing. Otherwise it writes the flag to the
     * participant's settings and to both the webinar top bar and the bottom bar.
     */
    fun updateCameraMuteUi(isCameraMuted: Boolean) {
        meetingService?.participantStore?.selfParticipantHolder?.participant?.apply {
            this.participantSettings?.setCameraMuted(isCameraMuted)
            rootControl?.webinarLiveTopBarControl?.updateCameraMuted(isCameraMuted)
            rootControl?.bottomBarControl?.updateCameraMuted(isCameraMuted)
        }
    }

    /**
     * With adaptive layout on, the view model is refreshed or rebuilt before the base class
     * handles the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        //当前横竖屏风格改变
        if (VideoMeetingSettingManager.isAdaptiveLayoutEnabled()) {
            initViewModel()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Tracks page entry, starts auto-rotate observing, sets up the page and prepares RTC before
     * any view exists.
     */
    override fun onCreate_(savedInstanceState: Bundle?) {
        super.onCreate_(savedInstanceState)
        MeetingTracker.getInstance().trackPageEnter(meetingService.entrySource,
            false, TranslateConfig.isAutoTranslateEnabled(), meetingService.videoChat)
        registerAutoRotateObserver(true)

        setupPage()

        activity?.apply {
            window?.setBackgroundDrawable(null)
        }

        // The monitor gets call type 2 for MEET meetings and 1 for any other type.
        UserCallStatusMonitor.setCallType(if (meetingService.meetingType == VideoChat.Type.MEET) 2 else 1)
        meetingService.byteRtc?.prepare()

        StreamReporter.reportSendSetting(meetingService.videoChat, true, RtcEngine.getInstance().publishSolutions)
        // Stays null when the host is not a ByteRTCMeetingActivity.
        orientationHelper = (activity as? ByteRTCMeetingActivity)?.screenOrientationHelper
        // Removed again by onAudioStateChanged after its first callback, or in
        // unregisterListeners.
        MeetingAudioManager.getInstance().addAudioStateChangedListener(this)
    }


    override fun updateBottomBarAudio(isMuted: Boolean) {
        rootControl.bottomBarControl?.updateAudioMuted(isMuted)
    }

    /**
     * Despite its name, this only releases the orientation request held at the given priority.
     */
    override fun applyOrientationPriority(priority: ScreenOrientationHelper.Priority) {
        orientationHelper?.releaseOrientation(priority)
    }

    /**
     * Logs the float-window click event, then asks the floating window control to show. Nothing
     * opens when rootControl or that control is null.
     */
    fun showFloatWindow(meetingId: Long, launchType: FloatWindowLaunchType) {
        VCLogHelper.logInfoFiltered(TAG, "[showFloatWindow]", "")
        VcEventTracker.trackFloatWindowClick("onthecall")
        rootControl
            ?.floatingWindowControl?.showFloatWindow(meetingId, launchType)
    }

    /**
     * 设置屏幕方向
     */
    override fun requestOrientation(portrait: Boolean, priority: ScreenOrientationHelper.Priority) {
        orientationHelper?.setOrientation(portrait, priority)
    }

    /**
     * Rotation is suspended during setup and resumed at the end, so no rotation callback runs
     * against a half-built page. The local orientationHelper shadows the field but comes from the
     * same activity.
     */
    override fun onViewCreated_(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated_(view, savedInstanceState)

        val orientationHelper: ScreenOrientationHelper? =
            (activity as? ByteRTCMeetingActivity)?.screenOrientationHelper

        orientationHelper?.setRotationSuspended(true)

        //页面控制类初始化
        initViewModel()
        ImmersedSetting.setImmersive(false)
        initRootViewControl()

        orientationListener = object : ScreenOrientationHelper.OrientationListener {
            override fun onRotate(orientation: Int) {

                // Only ROTATION_90 and ROTATION_270 count as landscape; ROTATION_0 and
                // ROTATION_180 both report portrait.
                val isLand = orientation == Surface.ROTATION_90 ||
                    orientation == Surface.ROTATION_270

                getWebinarPresenter()?.setMIsLandscape(isLand)

                getWebinarPresenter()?.updateVcRtcServiceRotation(orientation)

            }

            override fun onRotateFinished(orientation: Int) {
            }
        }
        this.orientationHelper?.addOrientationListener(orientationListener)


        // A saved state is only logged; nothing is restored from it here.
        if (savedInstanceState != null) {

            VCLogHelper.logInfoFiltered(TAG, "[onViewCreated_]", "savedInstanceState")
        }

        //注册所有监听
        registerListeners()

        //绑定视图
        getWebinarPresenter()?.bindView(this)

        // Sends MeetEnterEvent for MEET meetings and CallEnterEvent otherwise, with whether the
        // mic and camera are on.
        if (meetingService.meetingType === VideoChat.Type.MEET) {
            MeetEnterEvent.track(!meetingService.meetingState.isMicMuted(),
                !meetingService.meetingState.isCameraMuted(), meetingService.videoChat)
        } else {
            CallEnterEvent.track(!meetingService.meetingState.isMicMuted(), !meetingService.meetingState.isCameraMuted(),
                meetingService.videoChat)
        }

        showContentView()

        orientationHelper?.setRotationSuspended(false)
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        // True when the new orientation differs from currentLandscape as read before super runs.
        // So the RTC engine is told about landscape only when it actually changes.
        val lastLand = currentLandscape != isLandscape
        super.onOrientation(isLandscape, isRotate)
        if (lastLand) {
            RtcEngine.getInstance().setLandscape(isLandscape)
        }
    }

    /**
     * Locks or unlocks orientation at the given priority; nothing happens when orientationHelper
     * is null.
     */
    override fun setOrientationLock(locK: Boolean, priority: ScreenOrientationHelper.Priority) {
        if (locK) {
            this.orientationHelper?.lockOrientation(priority)
        } else {
            this.orientationHelper?.unlockOrientation(priority)
        }
    }

    override fun onCreateView_(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView_(inflater, container, savedInstanceState)

        // Inflates with the container for layout params but does not attach to it, since the
        // fragment manager adds the view.
        val layout: View? =
            VCLayoutInflater.from(activity).inflate(LayoutResUtils.getMeetingLayoutId(), container, false)
        this.rootViewGroup = (layout as? ViewGroup)?.also {
            it.setBackgroundColor(ViewUtils.getColor(R.color.transparent))
            it.setOnClickListener(EmptyClickListener())

            // Both containers are looked up by id and stay null if the layout lacks them.
            this.contentLayout = it.findViewById(R.id.container_content_layout)
            this.dialogLayout = it.findViewById(R.id.container_dialog)
        }

        return rootViewGroup
    }

    private class EmptyClickListener : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            // 让布局拦截点击事件
        }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Cached views are dropped after the base class has torn down the view, so no entry outlives
     * the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearCachedViews()
    }

    /**
     * One-shot audio hint. Nothing happens while mic/speaker is forbidden, and then the listener
     * stays registered. Otherwise the first change per meeting state (when not call-me) shows
     * either the route hint or the muted toast.
     */
    override fun onAudioStateChanged(lastType: MeetingAudioManager.AudioType?, lastOutSpeaker: Boolean, needTrack: Boolean) {
        if (MicSpeakerUtils.isMicSpeakerForbidden()) {
            return
        }
        if (!meetingService.meetingState.isAudioHintShown() && !MicSpeakerUtils.isMicSpeakerForbidden() && !CallMeUtils.isCallMe(getMeetingInfo())) {
            val myselfInfo = meetingService.meetingState
            myselfInfo.setAudioHintShown(true)
            if (!meetingService.meetingState.isSpeakerMuted()) {
                // The check waits 200 ms and then reads the speaker mute state again. The toast is
                // shown instead of the hint if the speaker was muted in the meantime.
                ThreadUtils.runOnMainDelayed(Runnable {
                    if (!meetingService.meetingState.isSpeakerMuted()) {
                        MeetingAudioManager.getInstance().showHint()
                    } else {
                        ToastUtils.showToast(ViewUtils.getString(R.string.View_MV_MutedNoTalk_Toast))
                    }
                }, 200L)
            } else {
                ToastUtils.showToast(ViewUtils.getString(R.string.View_MV_MutedNoTalk_Toast))
            }


        }
        // Reached whether or not the hint was shown, so after any non-forbidden callback this
        // fragment stops listening.
        MeetingAudioManager.getInstance().removeAudioStateChangedListener(this)
    }

    /**
     * Reports this page as a top-level page.
     */
    override fun isTopLevelPage(): Boolean {
        return true
    }
}
