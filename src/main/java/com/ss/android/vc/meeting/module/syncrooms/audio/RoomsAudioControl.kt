/*
 * Handles switching between audio modes for a meeting joined with rooms, and serves the rooms tip
 * and status page. A mode request goes to one of two places: to the CallMe control through the
 * facade, or straight to the server as a participant-settings change. When a mode change is
 * reported back through showAudioMode, the mode is stored in the meeting detail. For modes 1 and 3
 * the RTC layer is then set up again and the view listener is told on the UI thread. The view
 * listener is set up with initViewControl before it is used, and click events go through one
 * shared helper.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.net.Uri
import android.view.View
import com.norriren.component.universe_design.util.ThemeUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.response.SyncRoomsUrlResponse
import com.ss.android.vc.meeting.model.MeetingSettings
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.callme.CallMeHelper
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.preview.MeetingPreviewView
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp
import com.ss.android.vc.module.event.EventSenderFactory
import com.ss.android.vc.net.call.ChangeParticipantSettingsCall
import com.ss.android.vc.net.call.GetRoomsUrlCall
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the MeetingControl for rooms audio, with AudioModeControlFacade as its facade, and as
 * the SyncRoomsView that receives mode, tip and status calls.
 */
class RoomsAudioControl(meetingServiceFacade: MeetingService, controlFacade: AudioModeControlFacade) :
    MeetingControl<ControlListener, AudioModeControlFacade>(
        meetingServiceFacade,
        controlFacade
    ), SyncRoomsView {

    /**
     * Event model built from the meeting service when the control is made; it is read from outside
     * only through audioModelIns.
     */
    private var audioModel = SyncRoomsEventImp(meetingService)
    val audioModelIns: SyncRoomsEventImp
        get() = audioModel

    override fun onPresenterCreate() {

    }

    override fun getTAG() = "RoomsAudioControl"

    /**
     * With CallMe enabled the request goes to the CallMe control; otherwise a settings call is
     * sent directly. Afterwards a click event is sent for modes 1 and 2 only.
     */
    fun requestToChangeAudio(@CallMeAudioMode audioMode: Int) {
        if (CallMeHelper.isCallMeEnabled()) {
            VCLogHelper.logInfoFiltered(getTAG(), "[requestToChangeAudio]", "by callmeControl")
            // If mode 2 is requested while the meeting detail already reports CallMe audio, the
            // method returns early, so there is no facade call and no click event.
            if (audioMode == 2 && meetingService.meetingDetail.isCallMeAudio) {
                return
            }
            // When controlFacade is null the request is dropped, but the click event below is
            // still sent.
            controlFacade?.changeAudioModeByCallMe(audioMode)
        } else {
            VCLogHelper.logInfoFiltered(getTAG(), "[requestToChangeAudio]", "by self")
            changeAudioMode(audioMode)
        }
        when (audioMode) {
            1 -> sendClickEvent("switch_audio_system_audio", null)
            2 -> sendClickEvent("switch_audio_call_me", null)
            else ->  {

            }
        }
    }

    /**
     * Show audio mode
     *
     * @param audioMode audio mode
     * @param hasChanged has changed audio mode
     */
    override fun showAudioMode(@CallMeAudioMode audioMode: Int, hasChanged: Boolean) {
        VCLogHelper.logInfoFiltered(getTAG(), "[updateAudioMode]", "audio mode: $audioMode, hasChanged: $hasChanged")
        if (hasChanged) {
            // Mode 0 leaves the stored mode and audio flags alone; any other mode records it and
            // turns internet and system audio on for mode 1 and off otherwise before switching.
            if (audioMode != 0) {
                meetingService.meetingDetail?.setAudioMode(audioMode)
                meetingService.meetingDetail?.setInternetAudioEnabled(audioMode == 1)
                // 停掉系统音
                meetingService.meetingDetail?.setSystemAudioEnabled(audioMode == 1)
            }
            // Only modes 3 and 1 start RTC work. For example, mode 2 with hasChanged true turns
            // internet and system audio off in the meeting detail and stops there.
            when (audioMode) {
                3 -> switchToCallMeAudio()
                1 -> switchToInternetAudio()
                else ->  {

                }
            }
        } else {
            // With no change the mode is only recorded; the audio flags and RTC are left as they
            // are, even for mode 0.
            meetingService.meetingDetail?.setAudioMode(audioMode)
        }
    }

    /**
     * Sends the new mode to the server for this meeting, with the self participant's meeting role
     * (null when there is no self participant). Nothing changes locally here; both outcomes are
     * only logged.
     */
    private fun changeAudioMode(@CallMeAudioMode audioMode: Int) {
        val self = meetingService.participantManager.selfParticipant
        val meetingRole = self?.participantRoleSettings?.meetingRole
        val builder =
            ChangeParticipantSettingsCall.forCallmeAudioMode(
                meetingService.meetingId,
                audioMode, 0, meetingRole
            )
        builder.send(object : NetCallback<String?> {
            override fun onSuccess(res: String?) {
                VCLogHelper.logInfoFiltered(getTAG(), "[changeAudioToInternet]", "onSuccess")
            }

            override fun onError(error: NetError) {
                VCLogHelper.logInfoFiltered(
                    getTAG(), "[changeAudioToInternet]",
                    "code=" + error.code + ",resultCode="
                            + (error.resultData as? ErrorResult)?.code
                )
            }
        })
    }

    /**
     * 切换到互联网音频
     */
    private fun switchToInternetAudio() {
        VCLogHelper.logInfoFiltered(getTAG(), "[switchToInternetAudio]", "")
        // The stream is stopped first. RTC audio and streaming are then turned on from the flags
        // that showAudioMode has just written, and for mode 1 both of those flags are true.
        stopRtcStream()
        setRtcAudioEnabled(systemAudioEnabled)
        setRtcStreamEnabled(internetAudioEnabled)
        // The mode is pushed to the listener before the listener is dismissed, and both steps run
        // on the UI thread.
        ThreadUtils.runOnUIThread(object : Runnable {
            override fun run() {
                notifyAudioModeChanged(1)
                val controlListener = _getControlListener()
                if (controlListener != null) {
                    controlListener.onDismiss()
                }
            }
        })
    }

    /**
     * 切换到CallMe 化系统音
     */
    private fun switchToCallMeAudio() {
        // Marks rooms audio on in the meeting detail and resets RTC audio. It then turns audio and
        // streaming back on, so the stream starts again from a reset state.
        setRoomsAudioEnabled(true)
        resetRtcAudio()
        setRtcAudioEnabled(true)
        // 重新推流拉流
        setRtcStreamEnabled(true)
        ThreadUtils.runOnUIThread(object : Runnable {
            override fun run() {
                notifyAudioModeChanged(3)
            }
        })
    }

    private fun setRoomsAudioEnabled(enable: Boolean) {
        meetingService.meetingDetail?.setRoomsAudio(enable, "roomsAudio")
    }

    /**
     * 重置Rtc音频
     */
    private fun resetRtcAudio() {
        meetingService.rtc?.resetAudio()
    }

    /**
     * 在RTC层关闭与打开音频
     */
    private fun setRtcAudioEnabled(enable: Boolean) {
        meetingService.rtc?.setAudioEnabled(enable)
    }

    /**
     * 在RTC层关闭与打开音频流
     */
    private fun setRtcStreamEnabled(enable: Boolean) {
        meetingService.rtc?.setStreamEnabled(enable)
    }

    /**
     * 通知Rtc层暂停本地流
     */
    private fun stopRtcStream() {
        meetingService.rtc?.stopStream()
    }


    /**
     * Check is internet audio trunk enable
     */
    private val internetAudioEnabled: Boolean
        /**
         * True when there is no meeting detail; otherwise the same as isInternetAudio.
         */
        private get() {
            val meetingSettings: MeetingSettings? = meetingService.meetingDetail
            return !(meetingSettings != null && !meetingSettings.isInternetAudio)
        }

    /**
     * Check system audio enable
     */
    private val systemAudioEnabled: Boolean
        /**
         * True when there is no meeting detail; otherwise the same as isSystemAudio.
         */
        private get() {
            val meetingSettings: MeetingSettings? = meetingService.meetingDetail
            return !(meetingSettings != null && !meetingSettings.isSystemAudio)
        }

    /**
     * Shows the rooms scan tip when preview is enabled, otherwise notifies onShow
     */
    override fun showTip(anchorView: View?, fromSource: String) {
        // The listener is set up before use. The preview check chooses between showing the tip
        // with a click event and calling onShow with no event.
        initViewControl(ClickListener::class.java)
        if (MeetingPreviewView.isPreviewEnabled()) {
            _getControlListener()?.showTip(anchorView, fromSource)
            sendClickEvent("more_ultrasonic_room_scan", null)
        } else {
            _getControlListener()?.onShow()
        }
    }

    /**
     * 响应投屏声控控制页面
     */
    override fun showStatus(source: String) {
        // Fetches the status page URL for the user the self participant is set to join together
        // with. The user id is null when there is no such target.
        val meetingInfo =
            meetingService.meetingInfo.meetingModel
        val participant = meetingInfo.selfParticipant
        val target =
            participant?.participantSettings?.syncRoom?.targetToJoinTogether ?: null
        GetRoomsUrlCall.withTarget(target?.userId, meetingService.meetingId)
            .startMain(object : NetCallback<SyncRoomsUrlResponse?> {
                override fun onSuccess(res: SyncRoomsUrlResponse?) {
                    VCLogHelper.logInfoFiltered(getTAG(), "[onSyncRoomsBtnClicked]", "get url successful, url: ${res?.url}")
                    // A null response or URL ends here, with no listener call and no click event.
                    res?.url?.let {
                        var uri = Uri.parse(it)
                        val builder = uri.buildUpon()
                        // Query parameters are added for the user, device, language and theme. For
                        // example, locale language en with country US gives lang=enUS, and a dark
                        // theme gives mode=dark.
                        builder.appendQueryParameter("userId", participant?.id)
                            .appendQueryParameter("deviceId", participant?.deviceId)
                        val localeProvider = DependencyHolder.getLocaleProvider()
                        val locale = "${localeProvider?.locale?.language}${localeProvider?.locale?.country}"
                        builder.appendQueryParameter("lang", locale)
                        val theme =
                            if (ThemeUtils.isDarkTheme(AppContextProvider.getAppContext())) "dark" else "light"
                        builder.appendQueryParameter("mode", theme)
                        uri = builder.build()
                        // The listener is set up again here because this runs later, in the
                        // network callback.
                        initViewControl(ClickListener::class.java)
                        _getControlListener()?.showStatus(uri.toString())
                        sendClickEvent("ultrasonic_room_control", source)
                    }
                }

                override fun onError(error: NetError?) {
                    // On failure the error is only logged, and the listener is not called.
                    VCLogHelper.logErrorFiltered(getTAG(), "[getRoomsAudioControllerUrl]", "get url failed: ${error?.message}")
                }
            })
    }


    /**
     * Builds the vc_meeting_onthecall_click payload with the click name and, when one is given,
     * the location. A JSON error is logged instead of thrown, and no event is sent when the
     * factory returns null.
     */
    fun sendClickEvent(click: String, location: String?) {
        try {
            val paramsObject = JSONObject()
            paramsObject.put("click", click)
            if (location != null) {
                paramsObject.put("location", location)
            }
            EventSenderFactory.createEventSender(meetingService)?.sendEvent("vc_meeting_onthecall_click", paramsObject)
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(getTAG(), "[sendEvent]", e.message.toString())
        }

    }


    /**
     * Notify viewService
     */
    fun notifyAudioModeChanged(@CallMeAudioMode audioMode: Int) {
        // Makes sure the listener is set up before the mode is passed to it; when there is no
        // listener the update is skipped.
        initViewControl(ClickListener::class.java)
        _getControlListener()?.updateAudioMode(audioMode)
    }

    companion object
}
