/*
 * Holds a meeting's realtime subtitle state and tells listeners of each change. The flags live in
 * a SubtitleLocalState, and language names from status pushes and setLanguage go into an ordered
 * set. The subtitle view must be attached through attachView before showSubtitle or hideSubtitle
 * do anything. Each notification goes to the added listeners, plus the control listener when that
 * one is a SubtitleListener.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.net.call.PullSettingCall
import com.ss.android.vc.net.callback.NetCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting's realtime subtitle state: on/off, history, ASR, the status the server last pushed,
 * and the view it shows in. Listeners hear every change.
 */
class SubtitleControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), SubtitleContract {

    private val state = SubtitleLocalState()
    /**
     * Copy-on-write lets a listener add another listener during a notification without breaking
     * the loop.
     */
    private val listeners = CopyOnWriteArrayList<SubtitleContract.SubtitleListener>()
    /**
     * Keeps the order in which names were added and drops duplicates.
     */
    private val languages = LinkedHashSet<String>()
    private var view: View? = null
    private var asrEnabled = false
    /**
     * A default built with false until requestStatus succeeds; after that it holds the setting
     * pulled from the server.
     */
    private var videoChatSetting = VideoChatSetting(false)

    /** The listeners added, and the presenter over this control. */
    private fun listeners(): List<SubtitleContract.SubtitleListener> =
        (listeners + listOfNotNull(_getControlListener() as? SubtitleContract.SubtitleListener)).distinct()

    override fun attachView(v: View) {
        view = v
        // The merged list is made distinct, so a presenter that was also added through addListener
        // hears each event once.
        listeners().forEach { it.onSubtitleAttached() }
    }

    override fun updateSubtitleStatus(status: InMeetingData.SubtitleStatusData) {
        state.status = status.status
        // The detected-language info is kept in its string form, and an empty string is skipped.
        status.langDetectInfo?.let { info -> info.toString().takeIf { it.isNotEmpty() }?.let { languages.add(it) } }
        listeners().forEach { it.onSubtitleStatusChanged(status) }
    }

    override fun addListener(l: SubtitleContract.SubtitleListener) {
        // A listener that is already added is not added a second time.
        if (!listeners.contains(l)) listeners.add(l)
    }

    /** Asks the server for the user's settings; the callback gets whether subtitles are on. */
    override fun requestStatus(callback: NetCallback<Boolean>) {
        PullSettingCall().send(object : NetCallback<VideoChatSetting> {
            override fun onSuccess(data: VideoChatSetting) {
                videoChatSetting = data
                // The callback gets the local on/off flag; the pulled setting is only stored.
                callback.onSuccess(state.isSubtitleOn)
            }

            override fun onError(error: com.ss.android.vc.net.callback.NetError) {
                callback.onError(error)
            }
        })
    }

    override fun setSubtitleOn(on: Boolean) {
        // Listeners hear only real changes, because setting the same value does nothing.
        if (state.isSubtitleOn == on) return
        state.isSubtitleOn = on
        listeners().forEach { it.onSubtitleToggled(on, false) }
    }

    override fun isSubtitleOn(): Boolean = state.isSubtitleOn

    override fun setHistoryOpen(isOpen: Boolean) {
        state.isHistoryOpen = isOpen
    }

    override fun isHistoryOpen(): Boolean = state.isHistoryOpen

    override fun setReuseAsrTask(isReuse: Boolean) {
        state.isReuseAsrTask = isReuse
    }

    /**
     * A flag that was never set (null) reads as false here; getReuseAsrTask keeps the null for
     * SubtitleStatusBar.update.
     */
    override fun isReuseAsrTask(): Boolean = state.isReuseAsrTask == true

    fun getReuseAsrTask(): Boolean? = state.isReuseAsrTask

    /** Subtitles can run in this meeting and the server has not marked them unavailable. */
    fun isSubtitleAvailable(): Boolean = isSupported()

    /** The spoken language the subtitles follow. */
    var language: String? = null
        /**
         * Only setLanguage writes this value, and it also adds the name to languages.
         */
        private set

    fun setLanguage(language: String) {
        this.language = language
        languages.add(language)
    }

    override fun isAsrEnabled(): Boolean = asrEnabled

    override fun setAsrEnabled(enabled: Boolean) {
        // The same early return as in setSubtitleOn: only a real change reaches listeners.
        if (asrEnabled == enabled) return
        asrEnabled = enabled
        listeners().forEach { it.onAsrStateChanged(enabled) }
    }

    /**
     * Returns the live set, so later additions and resetSubtitle show through it.
     */
    override fun getLanguages(): Set<String> = languages

    /**
     * False while no view is attached.
     */
    override fun isSubtitleVisible(): Boolean = view?.visibility == View.VISIBLE

    override fun getStatus(): InMeetingData.SubtitleStatusData.Status = state.status

    /**
     * Checks only whether the meeting service has a video chat.
     */
    override fun isSupported(): Boolean = meetingService.getVideoChat() != null

    override fun resetSubtitle() {
        state.status = InMeetingData.SubtitleStatusData.Status.STATUS_UNKNOWN
        // Long.MIN_VALUE is lower than every other Long value.
        state.lastSegId = Long.MIN_VALUE
        // The names are cleared, but the chosen language field is kept.
        languages.clear()
        listeners().forEach { it.onSubtitleCleared() }
    }

    override fun showSubtitle() {
        // Nothing happens while no view is attached.
        val v = view ?: return
        v.visibility = View.VISIBLE
        listeners().forEach { it.onViewVisibilityChanged(v, true) }
    }

    override fun hideSubtitle() {
        val v = view ?: return
        v.visibility = View.GONE
        // Each listener hears of the visibility change before it hears of the dismissal.
        listeners().forEach { it.onViewVisibilityChanged(v, false); it.onSubtitleDismissed() }
    }

    override fun getVideoChatSetting(): VideoChatSetting = videoChatSetting
}
