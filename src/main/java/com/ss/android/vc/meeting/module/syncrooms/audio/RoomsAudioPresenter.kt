/*
 * Presenter that routes sync-rooms calls to one of three helpers. Display requests go to the view
 * control (tip, auto-connect, status-url and disconnected dialogs), audio mode changes and click
 * events go to the control, and settings and mode changes for other meeting views go to the
 * router. A mode change runs in two steps: setAudioMode asks the control for the change, and
 * updateAudioMode later pushes the new mode through the router and then into this module's view.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp
import com.ss.android.vc.mvpBase.MvpEvent

class RoomsAudioPresenter(
    control: RoomsAudioControl,
    viewControl: RoomsAudioViewControl,
    router: RoomsAudioRouter
) : MeetingPresenter<
        RoomsAudioControl, RoomsAudioViewControl, RoomsAudioRouter>(
    control, viewControl, router
), SyncRoomsPresenter, SyncRoomsController {

    override fun dispatchViewEvent(event: MvpEvent?) {

    }

    override fun getEventReporter(): SyncRoomsEventImp? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 391098)
        if (result.isSupported) {
            return result.result as SyncRoomsEventImp?
        }
        // The event reporter is the control's audioModelIns.
        return control.audioModelIns
    }

    override fun show(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, redirector, false, 391100).isSupported) {
            return
        }
        // Opening settings is handled by the router, which shows the settings view control with
        // this activity.
        router?.applyActivity(activity)
    }

    override fun showTip(anchor: View?, fromSource: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(anchor, fromSource),
                this, redirector, false, 391105).isSupported) {
            return
        }
        viewControl?.showSyncRoomsDialog(anchor, fromSource)
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 391108).isSupported) {
            return
        }
        viewControl?.showDisableAutoConnectDialog()
    }

    override fun showStatus(url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(url), this, redirector, false, 391109).isSupported) {
            return
        }
        viewControl?.showRoomsAudioUrlDialog(url)
    }

    override fun sendEvent(clickStr: String, status: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickStr, status), this, redirector, false, 391103).isSupported) {
            return
        }
        control?.sendClickEvent(clickStr, status)
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 391102).isSupported) {
            return
        }
        viewControl?.showDisconnectedToast()
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 391104).isSupported) {
            return
        }
        // Does not close a view here; it asks the control to show status for the fixed key
        // "ultrasonic_room_audio".
        control.showStatus("ultrasonic_room_audio")
    }

    override fun setAudioMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(mode), this, redirector, false, 391101).isSupported) {
            return
        }
        // Only requests the change; the UI is updated when updateAudioMode is called with the
        // applied mode.
        control.requestToChangeAudio(mode)
    }

    override fun updateAudioMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(mode), this, redirector, false, 391111).isSupported) {
            return
        }
        // Other meeting views are updated through the router first, then this module's own view
        // shows the mode.
        router?.applyCallMeAudioMode(mode)
        viewControl?.showAudioMode(mode)
    }

    override fun getTAG(): String {
        return "RoomsAudioPresenter"
    }

    override fun getParticipant(): Participant? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            redirector,
            false,
            391110
        )
        if (result.isSupported) {
            return result.result as Participant?
        }
        // The participant is always the local one from the meeting service's current meeting data.
        return meetingService.getMeetingData().getParticipantData().getLocalParticipant()
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(160642)
        }
    }
}
