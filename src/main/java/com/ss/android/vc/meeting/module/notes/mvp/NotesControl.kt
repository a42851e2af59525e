/*
 * Tracks the meeting's notes document, decides whether notes may be created, opened or shared, and
 * drives the notes panel that shows them. NotesControl takes pushed in-meeting info, keeps a
 * rewritten copy in notesInfo and compares it with lastNotesInfo to spot new documents and agenda
 * changes. It creates notes either directly or through the template panel, and finishTemplate
 * opens them once the push carrying the new notes arrives. NotesViewControl places the notes
 * fragment into the pad layout, or starts NotesWebActivity on phones, and shows the tip bubbles.
 * Flags such as notesOpened, templateCreating and pendingAdd carry state between these
 * asynchronous steps.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import android.net.Uri
import com.bytedance.ee.bear.basesdk.api.DocApi
import com.bytedance.ee.bear.templates.bean.SelectTemplateConfig
import com.bytedance.ee.bear.templates.dto.CustomCreateDocumentByTemplateResult
import com.bytedance.ee.util.algorithm.JsonUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.videochat_notes.NotesManageRequest
import com.ss.android.lark.pb.videochat_notes.NotesManageResponse
import com.ss.android.vc.VideoChatModule
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.NotesPermission
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.PermissionLevel
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.response.ShareNotesResponse
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.biz.data.MeetingData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.MeetingModel
import com.ss.android.vc.meeting.model.MeetingShareUtils
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.notes.NotesConfig
import com.ss.android.vc.meeting.module.notes.contract.NotesListenerImpl
import com.ss.android.vc.meeting.module.notes.contract.NotesView
import com.ss.android.vc.meeting.module.notes.web.NotesWebContract
import com.ss.android.vc.net.call.NotesManageCall
import com.ss.android.vc.net.call.PullSettingCall
import com.ss.android.vc.net.call.SendHttpCall
import com.ss.android.vc.net.call.ShareNotesCall
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import com.ss.android.vc.service.FeatureGate
import com.ss.android.vc.statistics.event.ShareErrorTracker
import com.ss.android.vc.statistics.event2.NotesEventReporter
import com.ss.android.vc.statistics.event2.VcEventTracker
import com.ss.ugc.effectplatform.util.EffectTextUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.vc.VcManager
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.common.utils.DialogUtils
import com.ss.android.vc.common.widget.shape.VCBubbleView
import com.ss.android.vc.framework.window.BaseMeetingControl
import com.ss.android.vc.framework.window.WindowContext
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.notes.NotesBubble
import com.ss.android.vc.meeting.module.notes.NotesBubbleHolder
import com.ss.android.vc.meeting.module.notes.NotesOnboardingBubble
import com.ss.android.vc.meeting.module.notes.web.NotesWebActivity
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepoUpdate
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton.PadNotesControlButton
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContent
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContentManager

/**
 * Registers itself with the room model, meeting model and meeting data in init, and removes those
 * listeners in onDestroy. Most decisions read notesInfo, so behaviour depends on pushes having
 * reached onInMeetingInfoUpdated first.
 */
class NotesControl(
    meetingService: MeetingService,
    controlFacade0: NotesRootControlProxy?
) : MeetingControl<NotesMvpView.ControlListener, NotesRootControlProxy>(
    meetingService,
    controlFacade0
), MeetingData.Listener, MeetingModel.MeetingModelCallback, NotesMvpView, NotesWebContract.NotesWebCallback, NotesPresenter {
    /**
     * Web page model attached through setNotesWebModelDelegate. While it is set, updateNotesInfo
     * refreshes it instead of pushing the fragment, and its presence also flips notesOpened.
     */
    private var notesWebDelegate: NotesWebContract.NotesWebCallback.NotesWebModelDelegate? = null
    /**
     * Value returned by isRecording. The open path sets it only after the notes fragment is really
     * handed to the listener; attaching or clearing a web delegate also sets it.
     */
    private var notesOpened = false
    /**
     * Self-rescheduling pull task built in init. It is only posted on pad, and only once a
     * document token is known.
     */
    private val notesWorkerTask: Runnable
    /**
     * Current copy built by initNotesInfo, with agenda query parameters appended to the URL. It
     * stays null until the first push with notes info, and a null value sends open requests
     * through checkShowTemplate.
     */
    private var notesInfo: InMeetingData.NotesInfo? = null
    /**
     * Previous notesInfo, used to detect agenda and document changes. It is reset to null when the
     * document's resource id changes.
     */
    private var lastNotesInfo: InMeetingData.NotesInfo? = null
    /**
     * Template page handle received in onPageView. It is closed and cleared by finishTemplate,
     * onPageActive or onDestroy.
     */
    var pageControl: DocApi.PageControl? = null
    /**
     * Callback handed over by the template panel's onSelected. It is answered with a result once,
     * in finishTemplate or in the createNotes error path, and then cleared.
     */
    var createDocumentCallback: DocApi.CreateDocumentCallback? = null
    /**
     * When true on pad, the next notes push either opens the notes or, if they are already open,
     * shows the already-exists toast. A transform from state 4 to 6 clears it.
     */
    private var pendingNotesCreation = false
    /**
     * Last tip text received by setNotesWorker. onStart shows it again once, and
     * closeNotesExternalTip clears it.
     */
    var externalTipContent: String? = null
    /**
     * Setting taken from the facade cache or from PullSettingCall. While it is null, isNotesOpen2
     * reports false.
     */
    var smartNotesSetting: VideoChatSetting? = null
    /**
     * True while the blank-notes request started by checkShowTemplate is in flight. Further open
     * taps then return without sending a second request.
     */
    var templateCreating = false
    /**
     * When set, appendAgendaParams adds showAI=true, provided isMyAIOn passes. openNotesInner
     * strips that parameter once and clears the flag.
     */
    var noteUrlNeedsAI = false
    /**
     * Set in onDestroy so that notesWorkerTask stops posting itself again.
     */
    var isDestroyed = false
    /**
     * Resource id taken from the first non-empty note URL. It is sent with every worker pull, and
     * the worker will not start while it is empty.
     */
    var notesDocToken: String? = null
    /**
     * Prevents onStart from replaying the external tip more than once. stopNotesTask resets it.
     */
    var isAgendaTipShown = false
    var notesTag: String? = null
    var notesExtra: String? = null
    var notesState = 0

    /**
     * Set when the first notes info arrives. It is consumed, and always cleared, by
     * checkNoticeAfterOnboarding.
     */
    private var notesStartTipPending = false
    /**
     * Set when an agenda starts while notes are closed. Takes priority over the start tip when
     * notices are shown.
     */
    private var agendaTipPending = false
    /**
     * Cleared the first time notes are opened while the AI tip is showing. No code here sets it
     * back, so isNotesAIShowing stays false afterwards.
     */
    private var autoOpenAllowed = true
    /**
     * When true, opening notes that do not exist yet creates blank notes directly instead of
     * showing the template panel. It also decides whether the createNotes error toast appears.
     */
    var isTemplateAvailable = true
    /**
     * Cleared by a runnable posted from init one second after construction, so the start tip can
     * only follow an early push.
     */
    var notesStartTipAllowed = true

    /**
     * Last result of isTranscribing, kept only so the inputs are logged when the result changes.
     */
    private var notesEnabledCache = false
    /**
     * Last result of isNotesOpen2, kept only so the inputs are logged when the result changes.
     */
    private var notesAIEnabledCache = false
    /**
     * Written by isNotesOpen with the latest result of canHostShareNotes.
     */
    private var hostShareNotesAllowed = false

    /**
     * Guards startNotesWorkerTask against starting a second posting chain.
     */
    private var notesWorkerStarted = false
    /**
     * Lower bound for the pull delay. With a configured interval of 10 s the task still waits 30
     * s; with 60 s it waits 60 s.
     */
    var pullIntervalMillis = TimeUnit.SECONDS.toMillis(30)
    /**
     * Worker ids sent along with every notes pull request.
     */
    var workerIds: MutableList<String> = ArrayList()
    var extraParams: MutableMap<String, String> = LinkedHashMap()

    @JvmField
    var notesView: NotesView? = null

    companion object {}

    init {
        // Listeners are registered before notesView is created. Callbacks that arrive before then
        // find notesView null, and the ?. calls skip them.
        meetingService.getRoomModel()?.addListener(this)
        meetingService.getMeetingModel()?.addListener(this)
        meetingService.addMeetingDataListener(this)
        notesView = NotesListenerImpl(AppContextProvider.getContext(), meetingService, this)
        // The notes start tip is only allowed shortly after the control is created
        ThreadUtils.runOnUiThread({ notesStartTipAllowed = false }, 1000L)
        // Pulls the notes worker info and reschedules itself while the control is alive
        notesWorkerTask = object : Runnable {
            override fun run() {
                // Every run sends one pull with the current token and worker ids. The response is
                // handled by PullNotesCallback.
                SendHttpCall.create(notesDocToken, workerIds)
                    .send(PullNotesCallback(this@NotesControl))
                // Reposts only on pad and only before onDestroy. stopNotesWorkerTask also removes
                // any run that is already queued.
                if (!isDestroyed && DeviceUtils.isPad()) {
                    val refreshIntervalMinSeconds: Long =
                        NotesConfig.getPullIntervalMillis(meetingService.getMeetingModel()?.getNotesPullInterval())
                    // The delay is the larger of the configured interval and pullIntervalMillis.
                    ThreadUtils.postWorkerDelayed(this, Math.max(pullIntervalMillis, refreshIntervalMinSeconds))
                }
            }
        }
    }

    override fun getTAG(): String {
        return "NotesControl"
    }

    /**
     * Both go through setIsOpenNotes with refreshView true, so the feature, permission and
     * template checks apply to them as well.
     */
    override fun showNotes() = setIsOpenNotes(true, true)

    override fun hideNotes() = setIsOpenNotes(false, true)

    override fun refreshNotes() = updateNotesInfo()

    override fun create() {}

    override fun destroy() {}

    override fun onSwitchChanged(on: Boolean) {}

    override fun onStateToggled(on: Boolean) {}

    override fun onStateReset() {}

    /**
     * Fetches the setting from the network when checkNotesAI finds no cached one. On failure it
     * only logs, and smartNotesSetting stays null.
     */
    private fun pullSmartNotesSetting() {
        VCLogHelper.info(
            getTAG(),
            "[pullSmartNotesSetting]",
            ""
        )
        val pullSettingCall = PullSettingCall()
        pullSettingCall.send(object : NetCallback<VideoChatSetting> {
            override fun onSuccess(setting: VideoChatSetting?) {
                VCLogHelper.info(
                    getTAG(),
                    "[pullSmartNotesSetting]",
                    "isSmartNoteOpen: " + setting?.isSmartNotesOpen()
                )
                // Stored before isNotesAIShowing runs, because isNotesOpen2 reads this field.
                smartNotesSetting = setting
                // Show the notes AI entry tip once the setting is known and notes are not open
                if (isNotesAIShowing() && !isRecording()) {
                    initViewControl(NotesPanelView::class.java)
                    _getControlListener()?.showNotesAITip(true)
                }
            }

            override fun onError(error: NetError) {
                VCLogHelper.info(
                    getTAG(),
                    "[pullSmartNotesSetting]",
                    "error: " + error.getErrorMsg()
                )
            }
        })
    }

    /**
     * Main entry for pushed meeting info. Order matters: the copy is rebuilt, pending template
     * flows are finished, pad auto-open runs, document changes are handled, then agenda changes,
     * then pending tips.
     */
    override fun onInMeetingInfoUpdated(meetingInfo: VideoChatInMeetingInfo?) {
        // A push without notes info, or a meeting where notes are disabled, leaves the previous
        // notesInfo untouched.
        if (meetingInfo?.notesInfo == null || !isTranscribing()) {
            return
        }
        // notesInfo still null means this is the first push that carries notes, so the start tip
        // becomes pending.
        if (notesInfo == null && meetingInfo.notesInfo != null) {
            notesStartTipPending = true
        }
        // The token is captured only while it is empty, so a later document change does not
        // replace it.
        if (meetingInfo.notesInfo != null && EffectTextUtils.isEmpty(notesDocToken)) {
            notesDocToken = NotesConfig.extractResourceId(meetingInfo.notesInfo?.noteUrl)
            startNotesWorkerTask()
        }
        // Moves notesInfo into lastNotesInfo and builds the new copy. After that notesInfo is
        // non-null, because the push carried notes info.
        initNotesInfo(meetingInfo)
        notesInfo ?: return
        // Runs before the auto-open below, so a creation started from the template panel or the
        // blank path opens as soon as its notes arrive.
        finishTemplate()
        if (DeviceUtils.isPad() && !isRecording() && pendingNotesCreation) {
            openNotesInner(true, true)
            trackOpenNotes(false)
        }
        // Notes are already open on pad: the pending creation is dropped and the user is told to
        // use the existing notes.
        if (DeviceUtils.isPad() && isRecording() && pendingNotesCreation) {
            pendingNotesCreation = false
            ToastUtils.showToast(R.string.View_G_Notes_CreatedOpenExisted_Toast)
        }
        onNotesInfoUpdated()
        // The panel is prepared for the start tip only while notes are closed. If notes are open,
        // the pending tip is discarded.
        if (notesStartTipPending && !isRecording()) {
            initViewControl(NotesPanelView::class.java)
        } else {
            notesStartTipPending = false
        }
        // Treats the agenda as changed when the agenda id, its status or the paused agenda id
        // differs from the previous copy. Example: previous agenda "a", new agenda "b" enters the
        // block. When onNotesInfoUpdated has just cleared lastNotesInfo, any agenda data counts as
        // changed.
        if (!EffectTextUtils.isEqual(
                lastNotesInfo?.agendaInfo?.agendaId,
                notesInfo?.agendaInfo?.agendaId
            ) || lastNotesInfo?.agendaInfo?.status != notesInfo?.agendaInfo?.status || !EffectTextUtils.isEqual(
                lastNotesInfo?.pausedAgenda?.agendaId,
                notesInfo?.pausedAgenda?.agendaId
            )
        ) {
            // The agenda tip is queued only for a started agenda with nothing paused, and only
            // while notes are closed.
            if (notesInfo?.agendaInfo?.status == InMeetingData.AgendaInfo.Status.START && notesInfo?.pausedAgenda == null && !isRecording()) {
                initViewControl(NotesPanelView::class.java)
                agendaTipPending = true
            }
            VCLogHelper.info(
                getTAG(),
                "[onInMeetingInfoUpdate]",
                ("AgendaChange status = "
                        + notesInfo?.agendaInfo?.status + " AgendaId = " + notesInfo?.agendaInfo?.agendaId
                        + "  pausedAgendaId = " + notesInfo?.pausedAgenda?.agendaId)
            )
            // The agenda view is updated on every detected change, even when no tip is queued.
            notesView?.showAgenda(notesInfo?.agendaInfo, notesInfo?.pausedAgenda)
        }
        // When no onboarding is shown now (including a missing listener) and the meeting is in
        // activity mode, pending tips are flushed at once. Otherwise onOnBoardingDismiss or
        // onDisplayModeChange flushes them later.
        if (_getControlListener()?.showOnboardingIfNeeded() != true && meetingService?.getDisplayMode() === DisplayMode.ACTIVITY) {
            checkNoticeAfterOnboarding()
        }
    }

    /**
     * Detects a switch to another document by comparing the extracted resource ids of the previous
     * and current URLs.
     */
    private fun onNotesInfoUpdated() {
        VCLogHelper.info(getTAG(), "[onPushNotesInfoUpdate]", "")
        if (lastNotesInfo != null && notesInfo != null && !EffectTextUtils.isEqual(
                NotesConfig.extractResourceId(lastNotesInfo?.noteUrl),
                NotesConfig.extractResourceId(notesInfo?.noteUrl)
            )
        ) {
            VCLogHelper.info(
                getTAG(),
                "[onInMeetingInfoUpdate]",
                "NotesInfo url has updated"
            )
            // Clearing it makes the agenda check that follows compare against nothing, so the new
            // document's agenda gets shown.
            lastNotesInfo = null
            if (isRecording()) {
                VCLogHelper.info(
                    getTAG(),
                    "[onInMeetingInfoUpdate]",
                    "Notes current is open and to update"
                )
                // A document that is open is refreshed in place. A closed one only picks up the
                // new URL the next time it is opened.
                updateNotesInfo()
            }
        }
    }

    /**
     * Sends the current copy to the notes view. On pad with no web delegate, the fragment goes to
     * the listener; otherwise the delegate is refreshed, which does nothing when it is null.
     */
    private fun updateNotesInfo() {
        VCLogHelper.info(
            getTAG(),
            "[updateNotesInfo]",
            ""
        )
        notesView?.updateNotesInfo(notesInfo)
        initViewControl(NotesPanelView::class.java)
        if (DeviceUtils.isPad() && notesWebDelegate == null) {
            _getControlListener()?.updateNotesFragment(notesView?.notesFragment)
        } else {
            notesWebDelegate?.refresh()
        }
    }

    /**
     * Completes a pending creation in one of three ways: answer the template callback, close the
     * template page, or finish a blank creation. Each of them opens notes unless they are already
     * open.
     */
    private fun finishTemplate() {
        VCLogHelper.info(getTAG(), "[finishTemplate]", "")
        val callback = createDocumentCallback
        if (callback != null) {
            VCLogHelper.info(
                getTAG(),
                "[finishTemplate]",
                "createDocumentCallback  open notes"
            )
            if (!isRecording()) {
                openNotesInner(true, true)
                trackOpenNotes(true)
            }
            // The success result carries the new noteUrl, which already includes the appended
            // agenda parameters.
            callback.onResult(
                CustomCreateDocumentByTemplateResult(
                    true,
                    true,
                    notesInfo?.noteUrl,
                    ""
                )
            )
            createDocumentCallback = null
            templateCreating = false
            // Returns before the page-control branch, so pageControl is left for onPageActive or
            // onDestroy to close.
            return
        }
        val control = pageControl
        if (control != null) {
            VCLogHelper.info(getTAG(), "[finishTemplate]", "PageControl  open notes")
            if (!isRecording()) {
                openNotesInner(true, true)
                trackOpenNotes(true)
            }
            control.closePage()
            pageControl = null
        }
        if (templateCreating) {
            VCLogHelper.info(getTAG(), "[finishTemplate]", "Create Blank Notes")
            // Re-enables the entry that checkShowTemplate disabled when it started the blank
            // creation.
            _getControlListener()?.setNotesEntryEnabled(true)
            if (!isRecording()) {
                openNotesInner(true, true)
                trackOpenNotes(true)
            }
        }
        templateCreating = false
    }

    /**
     * Returns true when it took over the open request, by starting creation or showing the
     * template panel. Returns false when notes already exist, so the caller opens them directly.
     */
    private fun checkShowTemplate(): Boolean {
        VCLogHelper.info(getTAG(), "[checkShowTemplate]", "")
        if (notesInfo != null) {
            return false
        }
        initViewControl(NotesPanelView::class.java)
        if (isTemplateAvailable) {
            // Repeated taps during a blank creation still return true, but send no further
            // request.
            if (!templateCreating) {
                templateCreating = true
                noteUrlNeedsAI = true
                _getControlListener()?.setNotesEntryEnabled(false)
                createNotes(null, null)
            }
            return true
        }
        val config =
            SelectTemplateConfig(sceneName = "vc_detail", showRecentlyUsed = false)
        // The category depends on the kind of meeting reported by getTemplateSubScene.
        val categoryId = NotesConfig.getTemplateCategoryId(getTemplateSubScene())
        VCLogHelper.info(
            getTAG(),
            "[checkShowTemplate]",
            "open Template categoryId = $categoryId"
        )
        //打开模板选择面板
        val docCallback =
            DocApi.DocCallback(categoryId, object : DocApi.TemplateListener {
                override fun onPageView(control: DocApi.PageControl) {
                    VCLogHelper.info(
                        getTAG(),
                        "[onPageView]",
                        ""
                    )
                    // Kept so the page can be closed once the new notes arrive or the control goes
                    // away.
                    pageControl = control
                }

                override fun onSelected(template: DocApi.Template, createDocumentCallback: DocApi.CreateDocumentCallback) {
                    VCLogHelper.info(
                        getTAG(),
                        "[showTemplate]",
                        "onSelected  templateId = " + template.getTemplateId()
                    )
                    NotesEventReporter.trackTemplateSelected(meetingService, template.getTemplateToken())
                    // Kept until finishTemplate or the createNotes error path answers it.
                    this@NotesControl.createDocumentCallback = createDocumentCallback
                    createNotes(template.getTemplateToken(), template.getTemplateId())
                }

                override fun onCancel() {
                    VCLogHelper.info(
                        getTAG(),
                        "[showTemplate]",
                        "onCancel"
                    )
                    // Cancelling the template picker posts ControlCloseTask to the UI thread.
                    ThreadUtils.runOnUiThread(ControlCloseTask(this@NotesControl))
                }
            }, config)
        notesView?.showTemplate(docCallback)
        return true
    }

    /**
     * All three must hold: the global AI guide has already been shown (shouldShowGuide is false)
     * and both feature gates are on.
     */
    private fun isMyAIOn(): Boolean {
        val aIGuideHasShow =
            !VideoChatModule.getDependency().guideDependency.shouldShowGuide("global_my_ai_init_guide")
        val mainAIFg = FeatureGate.isEnabled("lark.my_ai.main_switch")
        val ccmAIFg = FeatureGate.isEnabled("ccm.docx.mobile.docx_ai_1.0")
        VCLogHelper.info(
            getTAG(),
            "[isMyAIOn]",
            ("aIGuideHasShow = $aIGuideHasShow , mainAIFg = $mainAIFg , ccmAIFg = $ccmAIFg")
        )
        return aIGuideHasShow && mainAIFg && ccmAIFg
    }

    /**
     * A call participant state takes priority over the calendar source. A calendar meeting joined
     * as a call still yields "vc_call_meeting".
     */
    private fun getTemplateSubScene(): String {
        return if (meetingService?.getMeetingInfo()
                ?.getMeetingContext()?.getParticipantState()?.isCall() == true
        ) {
            "vc_call_meeting"
        } else if (meetingService?.getMeetingInfo()?.getMeetingSource() === VideoChat.MeetingSource.VC_FROM_CALENDAR
        ) {
            "vc_calendar_meeting"
        } else {
            "vc_normal_meeting"
        }
    }

    fun onOnBoardingDismiss() {
        VCLogHelper.info(
            getTAG(),
            "[onBoardingDismissAndCheckNotice]",
            ""
        )
        // Pending tips are flushed only in activity mode. In other modes onDisplayModeChange
        // flushes them when the meeting enters activity mode.
        if (meetingService?.getDisplayMode() === DisplayMode.ACTIVITY) {
            checkNoticeAfterOnboarding()
        }
    }

    /**
     * The agenda tip wins over the start tip, and the start tip also needs notesStartTipAllowed.
     * Both pending flags are cleared even when notes are open, so every pending tip gets at most
     * one chance.
     */
    private fun checkNoticeAfterOnboarding() {
        if (!isRecording()) {
            initViewControl(NotesPanelView::class.java)
            if (agendaTipPending) {
                VCLogHelper.info(
                    getTAG(),
                    "[onBoardingDismissAndCheckNotice]",
                    "show active agenda tip"
                )
                showAgendaTip()
            } else if (notesStartTipPending && notesStartTipAllowed) {
                VCLogHelper.info(
                    getTAG(),
                    "[onBoardingDismissAndCheckNotice]",
                    "show notes start tip"
                )
                showNotesStartTip()
            }
        }
        notesStartTipPending = false
        agendaTipPending = false
    }

    private fun showNotesStartTip() {
        initViewControl(NotesPanelView::class.java)
        // Hosts and call participants get the tooltip that also mentions discussion; everyone else
        // gets the plain agenda tooltip.
        if (meetingService?.getMeetingInfo()?.getMeetingContext()?.getParticipantState()
                ?.isHost() == true || meetingService?.getMeetingInfo()?.getMeetingContext()
                ?.getParticipantState()?.isCall() == true
        ) {
            _getControlListener()?.showNotesTip(
                ViewUtils.getString(R.string.View_M_ViewAgendaKnowDiscussion_Tooltip),
                ""
            )
        } else {
            _getControlListener()?.showNotesTip(ViewUtils.getString(R.string.View_M_ViewAgenda_Tooltip), "")
        }
    }

    private fun showAgendaTip() {
        initViewControl(NotesPanelView::class.java)
        // Uses the current agenda title as the tip's description, and shows nothing when there is
        // no agenda.
        if (notesInfo?.agendaInfo != null) {
            _getControlListener()?.showNotesTip(
                ViewUtils.getString(R.string.View_G_Notes_CurrentAgenda),
                notesInfo?.agendaInfo?.title
            )
        }
    }

    /**
     * Reports whether a share is in progress, as decided by MeetingShareUtils.isSharing.
     */
    fun isNotesSupported(): Boolean {
        return MeetingShareUtils.isSharing(meetingService)
    }

    /**
     * Recomputes the host share permission from canHostShareNotes, caches it, and returns it.
     */
    override fun isNotesOpen(): Boolean {
        hostShareNotesAllowed = canHostShareNotes()
        return hostShareNotesAllowed
    }

    /**
     * Limits apply only to non-host participants in MEET meetings. Example: with
     * onlyHostCanReplaceShare set and someone else sharing, the result is false; if the
     * participant is the one sharing, it is true.
     */
    fun canHostShareNotes(): Boolean {
        val isHostOrCoHost = meetingService?.getMeetingModel()?.getSelfParticipant()?.isHostOrCoHost ?: false
        if (!isHostOrCoHost && meetingService?.getMeetingType() === VideoChat.Type.MEET) {
            if (meetingService?.getVideoChat()?.videoChatSettings?.onlyHostCanShare == true) {
                return false
            }
            if (meetingService?.getVideoChat()?.videoChatSettings?.onlyHostCanReplaceShare == true &&
                MeetingShareUtils.isSharing(meetingService) && !MeetingShareUtils.isSelfSharing(meetingService)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * No permission object allows creation. ALL or UNKNOWN allows everyone. ONLY_HOST allows the
     * host, or an organizer when isOwnerOrganizer is set. Any other level denies everyone.
     */
    fun hasNotesPermission(): Boolean {
        val notesPermission: NotesPermission? =
            meetingService.getMeetingInfo().getVideoChat().videoChatSettings.notesPermission
        if (notesPermission != null) {
            val isHost = meetingService.getParticipantState().isHost()
            val isHostAssistant = notesPermission.isOwnerOrganizer && meetingService.getParticipantState().isOrganizer()
            val onlyHostCanCreate = notesPermission.createPermission === PermissionLevel.ONLY_HOST
            val isCreateAll =
                notesPermission.createPermission === PermissionLevel.ALL || notesPermission.createPermission === PermissionLevel.UNKNOWN
            return isCreateAll || onlyHostCanCreate && (isHost || isHostAssistant)
        }
        return true
    }

    fun reportNotesInfo() {
        NotesEventReporter.trackNotesInfo(meetingService, getEncryptedNoteUrl(), isNotesSupported())
    }

    /**
     * Only the document resource id, passed through JsonUtils.handleEncription, is reported, never
     * the full URL.
     */
    private fun getEncryptedNoteUrl(): String {
        return JsonUtils.handleEncription(NotesConfig.extractResourceId(notesInfo?.noteUrl))
    }

    /**
     * Answers whether notes AI is available. Five conditions must all hold, and a missing
     * smart-notes setting or record config counts as false.
     */
    override fun isNotesOpen2(): Boolean {
        val notesAIFg = FeatureGate.isEnabled("byteview.vc.minutes.ai_summary_on")
        val aIGuideHasShow =
            !VideoChatModule.getDependency().guideDependency.shouldShowGuide("global_my_ai_init_guide")
        val smartNotesOpen = smartNotesSetting?.isSmartNotesOpen() ?: false
        val isRecordUiEnable = meetingService?.getRecordConfig()?.isRecordUiEnable() ?: false
        val mainAIFg = FeatureGate.isEnabled("lark.my_ai.main_switch")
        val notesAIEnable = notesAIFg && aIGuideHasShow && smartNotesOpen && isRecordUiEnable && mainAIFg
        if (notesAIEnable != notesAIEnabledCache) {
            notesAIEnabledCache = notesAIEnable
            VCLogHelper.info(
                getTAG(),
                "[isNotesAIEnable]",
                ("notesAIFg = " + notesAIFg + " , aIGuideHasShow = " + aIGuideHasShow + ", isRecordUiEnable = " + isRecordUiEnable +
                        " ,smartNotesOpen = " + smartNotesOpen + " , mainAIFg = " + mainAIFg)
            )
        }
        return notesAIEnable
    }

    /**
     * Answers whether the notes feature is enabled. It needs the feature gate, and excludes
     * interview, webinar, share-box and end-to-end encrypted meetings as well as meetings crossing
     * with KA.
     */
    override fun isTranscribing(): Boolean {
        val fg = FeatureGate.isEnabled("byteview.meeting.meetingnotes")
        val isInterviewMeeting = meetingService?.getMeetingInfo()?.getMeetingSource() === VideoChat.MeetingSource.VC_FROM_INTERVIEW
        val isWebniarMeeting = controlFacade?.isWebinarMeeting() ?: false
        val isE2eMeeting = meetingService.isE2eMeeting()
        val isShareBox = controlFacade?.isShareBox() ?: false
        val crossWithKa = meetingService?.getVideoChat()?.crossWithKa ?: false
        val isNotesEnable = fg && !isInterviewMeeting && !isWebniarMeeting && !isShareBox && !isE2eMeeting && !crossWithKa
        if (isNotesEnable != notesEnabledCache) {
            notesEnabledCache = isNotesEnable
            VCLogHelper.info(
                getTAG(),
                "[isNotesEnable]",
                "fg = $fg , isInterviewMeeting = $isInterviewMeeting , isWebniarMeeting = $isWebniarMeeting , isShareBox = " +
                        "$isShareBox , isE2eMeeting = $isE2eMeeting , crossWithKa = $crossWithKa"
            )
        }
        return isNotesEnable
    }

    fun isNotesControlOpened(): Boolean {
        return controlFacade?.isNotesControlOpened() ?: false
    }

    fun hideControl() {
        controlFacade?.hideControl()
    }

    /**
     * The AI tip shows only while AI is available and no open has yet cleared autoOpenAllowed.
     */
    fun isNotesAIShowing(): Boolean {
        return isNotesOpen2() && autoOpenAllowed
    }

    /**
     * Handles leaving the document. Without a control listener it goes back to the meeting screen
     * directly, but only for an ongoing meeting; otherwise the listener handles it.
     */
    override fun onStop() {
        VCLogHelper.info(getTAG(), "[onDocBackPressed]", "")
        if (_getControlListener() == null) {
            VCLogHelper.info(getTAG(), "[onDocBackPressed]", "controlListener is null")
            if (meetingService != null) {
                val meetingInfo = meetingService.getMeetingInfo()
                if (meetingInfo != null && meetingInfo.isOngoing()) {
                    VCLogHelper.info(
                        getTAG(),
                        "returnToVideoChatFragment",
                        ""
                    )
                    VcEventTracker.trackPage("onthecall")
                    ByteRTCMeetingActivity.returnToVideoChatFragment(meetingInfo)
                }
            }
            return
        }
        _getControlListener()?.handleDocBack()
    }

    override fun onResume() {
        VCLogHelper.info(
            getTAG(),
            "[startRecording]",
            ""
        )
        // Forwarded to the facade's startRecording.
        controlFacade?.startRecording()
    }

    override fun onPause() {
        VCLogHelper.info(getTAG(), "[notesReady]", "")
        notesView?.refresh()
    }

    /**
     * Refreshes the view and agenda, then replays a stored external tip after 500 ms, at most once
     * until stopNotesTask resets the flag.
     */
    override fun onStart() {
        VCLogHelper.info(
            getTAG(),
            "[agendaReady]",
            ""
        )
        notesView?.refresh()
        notesView?.showAgenda(
            notesInfo?.agendaInfo,
            notesInfo?.pausedAgenda
        )
        if (!EffectTextUtils.isEmpty(externalTipContent) && !isAgendaTipShown) {
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    isAgendaTipShown = true
                    externalTipContent?.let { notesView?.showExternalTip(it, "normal") }
                }
            }, 500L)
        }
    }

    /**
     * Reports notesOpened, the flag openNotesInner and the web delegate methods maintain.
     */
    override fun isRecording(): Boolean {
        return notesOpened
    }

    /**
     * Starts only on pad, once, and only when a token is known. Queued runs are removed before
     * posting, so a single chain runs at a time.
     */
    fun startNotesWorkerTask() {
        VCLogHelper.info(
            getTAG(),
            "[startNotesWorkerTask]",
            "mNotesWorkerIsStarted = $notesWorkerStarted"
        )
        if (DeviceUtils.isPad() && !notesWorkerStarted) {
            if (!EffectTextUtils.isEmpty(notesDocToken)) {
                notesWorkerStarted = true
                ThreadUtils.removeWorkerCallbacks(notesWorkerTask)
                ThreadUtils.postWorker(notesWorkerTask)
            } else {
                VCLogHelper.info(
                    getTAG(),
                    "[startNotesWorkerTask]",
                    "mNotesDocToken is null and return"
                )
            }
        }
    }

    /**
     * Closes the notes view and allows the external tip to be replayed by the next onStart.
     */
    fun stopNotesTask() {
        notesView?.closeNotes()
        isAgendaTipShown = false
    }

    /**
     * Clearing the flag lets a later startNotesWorkerTask begin a new chain.
     */
    fun stopNotesWorkerTask() {
        VCLogHelper.info(
            getTAG(),
            "[stopNotesWorkerTask]",
            ""
        )
        notesWorkerStarted = false
        ThreadUtils.removeWorkerCallbacks(notesWorkerTask)
    }

    /**
     * Abandons a template flow: the page closes and any pending creation callback is dropped
     * without an answer.
     */
    fun onPageActive() {
        VCLogHelper.info(getTAG(), "[onPageActive]", "")
        if (pageControl != null) {
            pageControl!!.closePage()
        }
        createDocumentCallback = null
        pageControl = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (meetingService != null) {
            meetingService!!.getRoomModel()?.removeListener(this)
            meetingService!!.getMeetingModel()?.removeListener(this)
            meetingService!!.removeMeetingDataListener(this)
        }
        createDocumentCallback = null
        if (pageControl != null) {
            pageControl!!.closePage()
        }
        pageControl = null
        // Set before the worker is stopped, so a run already in progress does not post itself
        // again.
        isDestroyed = true
        stopNotesWorkerTask()
    }

    /**
     * Does nothing when the requested state equals notesOpened. Opening marks notes open only when
     * refreshView is set, a URL exists and the view has a fragment; if not, notesOpened stays
     * false and a later call tries again.
     */
    private fun openNotesInner(isOpenNotes: Boolean, refreshView: Boolean) {
        VCLogHelper.info(
            getTAG(),
            "[openNotesInner]",
            "isOpenNotes = $isOpenNotes , refreshView = $refreshView"
        )
        if (isOpenNotes == notesOpened) {
            return
        }
        initViewControl(NotesPanelView::class.java)
        if (isOpenNotes) {
            VCLogHelper.info(getTAG(), "[openNotesInner]", "")
            notesView?.showNotesInfo(notesInfo)
            // The one-shot showAI parameter is stripped after showNotesInfo has received
            // notesInfo, so only later reads of the URL lack it.
            if (noteUrlNeedsAI) {
                noteUrlNeedsAI = false
                val info = notesInfo
                if (info != null) {
                    info.noteUrl = info.noteUrl?.let { removeQueryParams(it, "showAI") }
                }
            }
            if (refreshView && notesInfo != null && !EffectTextUtils.isEmpty(notesInfo?.noteUrl)) {
                if (notesView?.notesFragment != null) {
                    notesOpened = true
                    // Opening notes while the AI tip is showing dismisses the tip for good.
                    if (isNotesAIShowing()) {
                        autoOpenAllowed = false
                        _getControlListener()?.showNotesAITip(false)
                    }
                    _getControlListener()?.showNotesFragment(notesView?.notesFragment)
                }
            }
        } else {
            notesOpened = false
            // Closing notes also resets isAgendaTipShown through stopNotesTask.
            stopNotesTask()
            if (refreshView) {
                _getControlListener()?.hideNotesFragment()
            }
        }
    }

    /**
     * Public open/close entry. Nothing happens while notes are disabled. Opening checks
     * permission, dismisses the AI tip, and opens directly only when checkShowTemplate did not
     * take the request over.
     */
    override fun setIsOpenNotes(isOpenNotes: Boolean, refreshView: Boolean) {
        VCLogHelper.info(getTAG(), "[setIsOpenNotes]", "isOpenNotes = $isOpenNotes")
        if (!isTranscribing()) {
            return
        }
        if (isOpenNotes) {
            // Permission matters only when no notes exist yet, that is, when opening would create
            // them. Existing notes open for everyone.
            if (!hasNotesPermission() && notesInfo == null) {
                ToastUtils.showToast(ViewUtils.getString(R.string.View_G_HostForbidThis_Tooltip))
                return
            }
            if (isNotesAIShowing()) {
                autoOpenAllowed = false
                _getControlListener()?.showNotesAITip(false)
            }
            if (!checkShowTemplate()) {
                NotesEventReporter.trackNotesAction(meetingService, "open")
                trackOpenNotes(true)
                openNotesInner(true, refreshView)
            }
        } else {
            // A close is tracked only when it comes with a view refresh.
            if (refreshView) {
                NotesEventReporter.trackNotesAction(meetingService, "close")
            }
            openNotesInner(false, refreshView)
        }
    }

    /**
     * A button open reports "notes_button"; otherwise calendar meetings report "event_join" and
     * all other meetings "instant_join".
     */
    private fun trackOpenNotes(fromButton: Boolean) {
        val source = if (fromButton) {
            "notes_button"
        } else if (meetingService?.getMeetingInfo()?.getMeetingSource() === VideoChat.MeetingSource.VC_FROM_CALENDAR) {
            "event_join"
        } else {
            "instant_join"
        }
        val encryptedNoteUrl = getEncryptedNoteUrl()
        NotesEventReporter.trackNotesOpen(meetingService, encryptedNoteUrl, source)
    }

    /**
     * A substring test against the shared document URL. It is false when either side is empty.
     */
    private fun isNoteUrlInAgenda(url: String): Boolean {
        val agenda: String = controlFacade?.getSharingDocUrl() ?: ""
        return if (EffectTextUtils.isEmpty(url) || EffectTextUtils.isEmpty(agenda)) {
            false
        } else agenda.contains(url)
    }

    /**
     * A URL without a query gains
     * "?agenda_platform=vc_android&scene=agenda&sub_scene=vc_normal_meeting&doc_app_id=101" in a
     * normal meeting, plus "&showAI=true" when noteUrlNeedsAI and isMyAIOn both hold. An empty URL
     * is returned unchanged.
     */
    private fun appendAgendaParams(url: String): String {
        var url = url
        if (!EffectTextUtils.isEmpty(url)) {
            val builder: Uri.Builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter("agenda_platform", "vc_android")
            builder.appendQueryParameter("scene", "agenda")
            builder.appendQueryParameter("sub_scene", getTemplateSubScene())
            builder.appendQueryParameter("doc_app_id", "101")
            if (noteUrlNeedsAI && isMyAIOn()) {
                builder.appendQueryParameter("showAI", "true")
            }
            url = builder.toString()
        }
        return url
    }

    /**
     * For every name, removes an optional leading "&" together with name=value. Example:
     * "a=1&showAI=true&b=2" with "showAI" becomes "a=1&b=2".
     */
    private fun removeQueryParams(url: String, vararg paramNames: String): String {
        var url = url
        for (paramName in paramNames) {
            url = url.replace(("&?" + paramName + "=[^&]*").toRegex(), "")
        }
        return url
    }

    /**
     * Sends a create request for this meeting. A null url and category create blank notes. Success
     * only logs, because opening waits for the push that carries the new notes.
     */
    fun createNotes(url: String?, category: String?) {
        VCLogHelper.info(
            getTAG(),
            "[createNotes]",
            "templateId = $category"
        )
        val locale: Locale = DependencyHolder.getLocaleInfo()?.getLocale() ?: Locale.getDefault()
        val language = locale.language.lowercase(Locale.ROOT)
        val country = locale.country.lowercase(Locale.ROOT)
        // Locale en-US gives "en_us"; the language and country are lowercased and joined with an
        // underscore.
        val localeStr = "${language}_$country"
        try {
            val createInfo =
                NotesManageRequest.CreateInfo.Builder().templateToken(url).locale(localeStr).timeZone(TimeZone
                    .getDefault().id).templateId(
                    if (category != null) java.lang.Long.valueOf(category) else null
                ).build()
            NotesManageCall(object : Function1<NotesManageRequest.Builder, Unit> {
                override fun invoke(builder: NotesManageRequest.Builder) {
                    builder.action = NotesManageRequest.Action.CREATE
                    builder.meetingId = meetingService?.getMeetingId()
                    builder.createInfo = createInfo
                }
            }).send(object : NetCallback<NotesManageResponse> {

                override fun onSuccess(response: NotesManageResponse?) {
                    VCLogHelper.info(
                        getTAG(),
                        "[checkShowTemplate]",
                        "Create Notes Success"
                    )
                }

                // Undoes the creation state: re-enables the entry, clears both flags, and answers
                // the template callback with a failure.
                override fun onError(error: NetError?) {
                    VCLogHelper.info(
                        getTAG(),
                        "[checkShowTemplate]",
                        "Create Notes Fail"
                    )
                    _getControlListener()?.setNotesEntryEnabled(true)
                    var errorMessage = ""
                    // For error code 239100 the message stays empty; any other failure uses the
                    // generic failure text.
                    val isDuration: Boolean = error != null && error.getErrorCode() == 239100
                    if (!isDuration) {
                        errorMessage = ViewUtils.getString(R.string.View_G_Notes_FailToast)
                    }
                    // The toast appears only on the blank-creation setting. Template flows receive
                    // the message through the callback result instead.
                    if (isTemplateAvailable) {
                        ToastUtils.showToast(errorMessage)
                    }
                    val result = CustomCreateDocumentByTemplateResult(false, false, "", errorMessage)
                    templateCreating = false
                    noteUrlNeedsAI = false
                    createDocumentCallback?.onResult(result)
                    createDocumentCallback = null
                }
            })
        } catch (e: NumberFormatException) {
            VCLogHelper.info(
                getTAG(),
                "[createNotes]",
                "NumberFormatException!!"
            )
        }
    }

    /**
     * If the same document is already being shared, and the share is neither paused nor stopping,
     * the user just follows it and leaves the document. Otherwise a new share is requested.
     */
    fun shareNotes(url: String?) {
        VCLogHelper.info(getTAG(), "[shareNotes]", "")
        val encodeUrl: String? = NotesConfig.extractResourceId(url)
        // The url argument is used only for this same-document check. The share request below
        // sends notesInfo's noteUrl.
        if (isNoteUrlInAgenda(encodeUrl ?: "")) {
            if (controlFacade?.isSharePaused() == false) {
                if (controlFacade?.isShareStopping() == false) {
                    VCLogHelper.info(
                        getTAG(),
                        "[shareNotes]",
                        "sharing same notes and return"
                    )
                    if (controlFacade?.isFollowing() == false) {
                        controlFacade?.startFollowing()
                    }
                    onStop()
                    return
                }
            }
        }
        ShareNotesCall
            .create(
                meetingService?.getMeetingId(),
                controlFacade?.getShareSessionId(),
                notesInfo?.noteUrl,
                controlFacade?.isShareSessionActive(),
                FollowInfo.InitSource.INIT_DIRECTLY,
                false,
                -1
            )
            .send(object : NetCallback<ShareNotesResponse> {
                override fun onSuccess(shareNotesResponse: ShareNotesResponse?) {
                    VCLogHelper.info(
                        getTAG(),
                        "[shareNotes]",
                        "success"
                    )
                    // A successful share leaves the document view through onStop.
                    onStop()
                }

                override fun onError(error: NetError?) {
                    VCLogHelper.error(
                        getTAG(),
                        "[shareNotes]",
                        "error: $error"
                    )
                    // Only errors not already handled elsewhere produce a toast, but every error
                    // with a code is tracked.
                    if (error != null && !error.handled) {
                        ToastUtils.showToast(R.string.View_VM_CouldNotLoadTryAgain)
                    }
                    if (error != null) {
                        ShareErrorTracker.trackShareError(
                            meetingService.getVideoChat(),
                            error.getErrorCode()
                        )
                    }
                }
            })
    }

    override fun onParticipantUpdated(
        oldInfo: Participant?,
        newInfo: Participant?
    ) {
        // Calls the MeetingModelCallback default explicitly, because several parents declare this
        // method. The refresh then lets the view reflect role changes.
        super<MeetingModel.MeetingModelCallback>.onParticipantUpdated(oldInfo, newInfo)
        notesView?.refresh()
    }

    override fun setRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus?) {
        // Recording status changes refresh the view only while notes are open.
        if (isRecording()) {
            VCLogHelper.info(
                getTAG(),
                "[updateRecordingStatus]",
                "recordingStatus = $recordingStatus"
            )
            notesView?.refresh()
        }
    }

    override fun setTranscribeStatus(status: InMeetingData.TranscribeStatusData.Status?) {
        // Transcription status changes refresh the view only while notes are open.
        if (isRecording()) {
            VCLogHelper.info(
                getTAG(),
                "[onTranscribeStatusChange]",
                "status = $status"
            )
            notesView?.refresh()
        }
    }

    /**
     * Stores the content so onStart can replay it, and shows it right away as a "normal" external
     * tip.
     */
    override fun setNotesWorker(content: String?) {
        VCLogHelper.info(
            getTAG(),
            "[showNotesExternalTip]",
            "content = $content"
        )
        initViewControl(NotesPanelView::class.java)
        externalTipContent = content
        notesView?.showExternalTip(content, "normal")
    }

    override fun setNotesWebModelDelegate(
        delegate: NotesWebContract.NotesWebCallback.NotesWebModelDelegate?
    ) {
        notesWebDelegate = delegate
        // An attached web page counts as open notes even without the fragment path.
        notesOpened = true
    }

    override fun clearNotesWebModelDelegate(delegate: NotesWebContract.NotesWebCallback.NotesWebModelDelegate?) {
        if (notesWebDelegate != null) {
            // Clears only when the same delegate asks. A late clear from a replaced page leaves
            // the newer page and the open flag untouched.
            if (delegate == notesWebDelegate) {
                VCLogHelper.info(
                    getTAG(),
                    "[clearNotesWebModelDelegate]",
                    "modelDelegate is same"
                )
                notesWebDelegate = null
                notesOpened = false
            } else {
                VCLogHelper.info(
                    getTAG(),
                    "[clearNotesWebModelDelegate]",
                    "modelDelegate not same"
                )
            }
        }
    }

    override fun onDisplayModeChange(
        src: DisplayMode?,
        t: DisplayMode?
    ) {
        notesWebDelegate?.onDisplayModeChange(src, t)
        // Entering activity mode flushes any tips that waited while the meeting was shown in
        // another mode.
        if (t === DisplayMode.ACTIVITY) {
            checkNoticeAfterOnboarding()
        }
    }

    override fun onTransform(src: Int, dst: Int, event: Int) {
        super.onTransform(src, dst, event)
        notesWebDelegate?.onTransform(src, dst, event)
        // Entering state 4 from another state shows onboarding after one second, but only when
        // notes are enabled. The transition from 4 to 6 drops a pending pad creation.
        if (dst == 4 && src != 4 && isTranscribing()) {
            ThreadUtils.runOnUiThread({
                initViewControl(NotesPanelView::class.java)
                _getControlListener()?.showOnboardingIfNeeded()
            }, 1000L)
        }
        if (src == 4 && dst == 6) {
            pendingNotesCreation = false
        }
    }

    override fun onWorkerChanged(url: String?) {
        VCLogHelper.info(getTAG(), "[toStartShareNotes]", "")
        // An empty worker URL starts no share.
        if (EffectTextUtils.isEmpty(url)) {
            VCLogHelper.info(getTAG(), "[toStartShareNotes]", "url is empty")
            return
        }
        _getControlListener()?.startShareNotes(url)
    }

    /**
     * Phones schedule the onboarding check when the presenter is created. Pads wait for
     * onPresenterCreateDone. In both cases the check runs one second later.
     */
    override fun onPresenterCreate() {
        if (meetingService?.isInMeeting() == true &&
            isTranscribing() &&
            !DeviceUtils.isPad()
        ) {
            ThreadUtils.runOnUiThread({
                initViewControl(NotesPanelView::class.java)
                _getControlListener()?.showOnboardingIfNeeded()
            }, 1000L)
        }
    }

    override fun onPresenterCreateDone() {
        if (meetingService?.isInMeeting() == true &&
            isTranscribing() &&
            DeviceUtils.isPad()
        ) {
            ThreadUtils.runOnUiThread({
                initViewControl(NotesPanelView::class.java)
                _getControlListener()?.showOnboardingIfNeeded()
            }, 1000L)
        }
    }

    override fun checkNotesAI() {
        VCLogHelper.info(
            getTAG(),
            "[checkNotesAI]",
            ""
        )
        // Prefers a setting already cached, then the facade's copy, and only pulls from the
        // network when both are missing.
        if (smartNotesSetting == null) {
            smartNotesSetting = controlFacade?.videoChatSetting
        }
        if (smartNotesSetting != null) {
            VCLogHelper.info(
                getTAG(),
                "[checkNotesAI]",
                "use cache, isSmartNoteOpen: " + smartNotesSetting?.isSmartNotesOpen()
            )
            if (isNotesAIShowing() && !isRecording()) {
                initViewControl(NotesPanelView::class.java)
                _getControlListener()?.showNotesAITip(true)
            }
        } else {
            pullSmartNotesSetting()
        }
    }

    override fun getNotesView(): NotesView? {
        return notesView
    }

    override fun closeNotesExternalTip() {
        VCLogHelper.info(
            getTAG(),
            "[closeNotesExternalTip]",
            ""
        )
        // Only the stored text is cleared, so onStart has nothing to replay. A tip already on
        // screen is not touched here.
        externalTipContent = null
    }

    /**
     * Builds a new NotesInfo rather than keeping the pushed object, so the appended parameters
     * never alter the pushed data. An empty URL leaves noteUrl unset, which later stops
     * openNotesInner from marking notes open.
     */
    private fun initNotesInfo(meetingInfo: VideoChatInMeetingInfo?) {
        VCLogHelper.info(getTAG(), "[initNotesInfo]", "")
        val newNotesInfo = meetingInfo?.notesInfo
        if (newNotesInfo != null) {
            val tempNotesInfo = InMeetingData.NotesInfo()
            tempNotesInfo.agendaInfo = newNotesInfo.agendaInfo
            tempNotesInfo.pausedAgenda = newNotesInfo.pausedAgenda
            if (!EffectTextUtils.isEmpty(newNotesInfo.noteUrl)) {
                tempNotesInfo.noteUrl = newNotesInfo.noteUrl?.let { appendAgendaParams(it) }
            } else {
                VCLogHelper.info(
                    getTAG(),
                    "[onInMeetingInfoUpdate]",
                    "noteInfos Url is null!"
                )
            }
            lastNotesInfo = notesInfo
            notesInfo = tempNotesInfo
        }
    }
}

/**
 * Hosts the notes panel view. On pad UI it swaps the notes fragment in and out of
 * R.id.notes_content as the panel is attached; on phones it starts NotesWebActivity. It also owns
 * the guide and tip bubbles and dismisses them when layout or right-side content changes.
 */
class NotesViewControl constructor(group: ViewGroup?, meetingViewHost: MeetingViewHost) :
    BaseMeetingControl<NotesPanelView.PanelControl, WindowContext>(group, meetingViewHost), NotesPanelView {
    companion object {
        @JvmStatic
        val TAG = "NotesViewControl"
    }

    /**
     * Last fragment received through showNotes or onNotesUpdated.
     */
    private var notesFragment: Fragment? = null
    private var notesView: View? = null
    /**
     * Set once addNotes has posted a fragment replace, and cleared when the panel is removed. It
     * decides how back presses and fragment updates are handled.
     */
    private var pendingAdd = false
    private var plainBubble: NotesBubble? = null
    private var descBubble: NotesBubbleHolder? = null
    private var onboardingBubble: NotesOnboardingBubble? = null
    /**
     * The same lambda instance is registered in inflateNotesView and unregistered in onDestroy, so
     * the removal matches the registration.
     */
    private val padRightListener: (PadRightContent) -> Unit = { dismissPopups() }

    /**
     * Inflated without a parent; the panel host attaches it later and calls setPanelView.
     */
    private fun inflateNotesView() {
        notesView = VCLayoutInflater.from(context)
            .inflate(R.layout.vc_layout_notes, null as ViewGroup?)
        PadRightContentManager.switchTo(listener = padRightListener)
    }

    /**
     * Removes whatever fragment sits in notes_content, but only when it is added and still belongs
     * to the host's FragmentManager.
     */
    private fun removeNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "")
        val fm = meetingViewHost?.getHostFragmentManager()
        AssertUtils.assertTrue(fm != null, "fragment manager is null.")
        val frag = fm?.findFragmentById(R.id.notes_content)
        VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "find Fragment: $frag")
        if (frag != null && frag.isAdded) {
            // 必须检查是否处于attach状态, 且对应的FragmentManager仍未变动,才移除
            if (fm != null && fm == frag.parentFragmentManager) {
                VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "remove Fragment: $frag")
                fm.beginTransaction().remove(frag).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Runs only for a fragment that is not yet added and a panel view that already has a parent.
     * The transaction is posted, and the activity, container and host view are checked again when
     * it runs, because any of them may be gone by then.
     */
    private fun addNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[addNotesInner]", "")
        notesFragment?.also {
            if (!it.isAdded) {
                val fm = meetingViewHost?.getHostFragmentManager()
                AssertUtils.assertTrue(fm != null, "fragment manager is null.")
                if (fm != null && notesView?.parent != null) {
                    ThreadUtils.post(object : Runnable {
                        override fun run() {
                            val activity = activity
                            val activityState: String
                            activityState =
                                if (activity != null && activity.isDestroyed) "destroyed" else "non-destroyed"
                            if (activity == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "activity is null"
                                )
                                return
                            }
                            if (container == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "root view is null, activityState = $activityState"
                                )
                                return
                            }
                            val hostView = container?.findViewById<View>(R.id.notes_content)
                            if (hostView == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "View(R.id.notes_content) is null, activity state = $activityState"
                                )
                                return
                            }
                            notesFragment?.also { fragment ->
                                val t = System.currentTimeMillis()
                                fm.beginTransaction().also {
                                    // commitNow attaches the fragment before the runnable returns;
                                    // allowing state loss keeps the commit from failing after the
                                    // state has been saved.
                                    it.replace(R.id.notes_content, fragment)
                                    it.commitNowAllowingStateLoss()
                                    VCLogHelper.logInfoFiltered(
                                        TAG,
                                        "[addNotesInner]",
                                        "add DocumentFragment, spendTime = ${System.currentTimeMillis() - t}"
                                    )
                                }
                            }
                        }
                    })
                    // Set right after posting, before the transaction actually runs.
                    pendingAdd = true
                }
            }
        }
    }

    override fun onDestroy() {
        VCLogHelper.logInfoFiltered(TAG, "[onDestroy]", "")
        super.onDestroy()
        // Pad UI removes the fragment and hides the panel. The right-content listener is
        // unregistered on every device.
        if (DeviceUtils.isSupportPadUI()) {
            removeNotes()
            viewDependency?.setVisible(false, false)
        }
        PadRightContentManager.unRegister(padRightListener)
    }

    override fun onPresenterCreate() {
        inflateNotesView()
    }

    override fun onStart() {
        super.onStart()
        viewDependency?.hide()
    }

    override fun onStop() {
        super.onStop()
        dismissPopups()
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        super.onOrientation(isLandscape, isRotate)
        dismissPopups()
    }

    override fun onDocBackPressed() {
        VCLogHelper.logInfoFiltered(TAG, "[onDocBackPressed]", "")
        viewDependency?.setVisible(false, false)
        // On pad with a fragment already placed, the panel is refreshed; otherwise the user is
        // sent back to the meeting.
        if (DeviceUtils.isSupportPadUI() && pendingAdd) {
            viewDependency?.refresh()
        } else {
            returnToVideoChat()
        }
    }

    override fun hideNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[hideNotes]", "")
        if (DeviceUtils.isSupportPadUI()) {
            viewDependency?.refresh()
        }
    }

    override fun startShareNotes(title: String?) {
        VCLogHelper.logInfoFiltered(
            TAG, "[toStartShareNotes]",
            "isSharing = ${viewDependency?.isFullscreen()} , isShareNotesEnabled = ${viewDependency?.isEnabled}"
        )
        // Without share permission the user gets a toast and no dialog.
        if (viewDependency?.isEnabled == false) {
            ToastUtils.show(R.string.View_G_CantShareNoPermission_Tooltip)
            return
        }
        val msg: Int
        val stopMsg: Int
        // While a fullscreen share is running, the dialog asks to stop it and continue; otherwise
        // it asks for a first share.
        if (viewDependency?.isFullscreen() == true) {
            msg = R.string.View_G_ConfirmStopandShareMeetingNotes_Desc
            stopMsg = R.string.View_G_ContinuetoShare_Button
        } else {
            msg = R.string.View_G_ConfirmShareMeetingNotes_Desc
            stopMsg = R.string.View_G_ShareNotes_Button
        }
        DialogUtils.showDialog(
            getCurrentActivity(),
            msg,
            2,
            R.string.View_G_CancelNoShare_Button,
            NoOpClickListener,
            stopMsg,
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    // Confirming sets the title on the view dependency and then calls its
                    // onDestroy; cancelling does nothing.
                    viewDependency?.setTitle(title)
                    viewDependency?.onDestroy()
                }
            },
            false,
            isMobileLandscape()
        )
    }

    private fun getCurrentActivity(): Activity? {
        return ActivityTracker.getTopActivity()
    }

    override fun showNotes(fragment: Fragment?) {
        VCLogHelper.logInfoFiltered(TAG, "[showNotes]", "")
        notesFragment = fragment
        if (DeviceUtils.isSupportPadUI()) {
            // On pad, a meeting in window or fast-entry mode is brought back to the full meeting
            // screen before the panel collapses.
            if (viewDependency?.displayState == DisplayMode.WINDOW
                || viewDependency?.displayState == DisplayMode.FAST_ENTRY
            ) {
                VCLogHelper.logInfoFiltered(
                    TAG,
                    "[showNotes]",
                    "displayMode = window and returnToVideoChatFragment"
                )
                returnToVideoChat()
            }
            viewDependency?.collapse()
        } else {
            (meetingViewHost?.getHostActivity())?.also {
                // Phones show the notes in a separate activity for this meeting id.
                NotesWebActivity.start(it, viewDependency?.getMeetingId())
            }
        }
    }

    override fun returnToVideoChat() {
        // Only an ongoing meeting is reopened; otherwise nothing happens.
        viewDependency?.meetingInfo?.takeIf { it.isOngoing() }?.also {
            VCLogHelper.logInfoFiltered(TAG, "returnToVideoChatFragment", "")
            VcEventTracker.track("onthecall")
            ByteRTCMeetingActivity.start(it)
        }
    }

    override fun setNotesAIStyle(isShow: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[showNotesAIStyle]", "isShow: $isShow")
        // The notes AI button is shown through a panel repository update rather than by touching
        // the view directly.
        viewDependency?.panelRepo?.update(PanelRepoUpdate(isShowNotesAIButton = isShow))
    }

    override fun setCreatingNotes(isFinish: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[creatingNotes]", "isFinish: $isFinish")
        viewDependency?.panelRepo?.update(PanelRepoUpdate(isFinishedCreatingNotes = isFinish))
    }

    override fun onNotesUpdated(fragment: Fragment?) {
        VCLogHelper.logInfoFiltered(TAG, "[onNotesUpdated]", "")
        // A fragment that was already placed is added again with the new fragment; otherwise the
        // panel collapses. A null fragment is ignored.
        if (fragment != null) {
            notesFragment = fragment
            if (pendingAdd) {
                addNotes()
            } else {
                viewDependency?.collapse()
            }
        }
    }

    override fun getPanelView(): View? {
        return notesView
    }

    /**
     * Runs when the panel leaves the pad right area. It removes the fragment and clears
     * pendingAdd, so a later back press returns to the meeting.
     */
    override fun setAnchorView(view: View?) {
        VCLogHelper.logInfoFiltered(TAG, "[onRemoveFromPadRight]", "")
        removeNotes()
        viewDependency?.setVisible(false, false)
        pendingAdd = false
    }

    override fun setPanelView(view: View?) {
        VCLogHelper.logInfoFiltered(TAG, "[onAddToPadRight]", "")
        addNotes()
    }

    override fun onLayoutPadPortrait() {
        super.onLayoutPadPortrait()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutPadP]", "")
        // The AI button follows landscape orientation. Pad layouts resume the view dependency.
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onResume()
    }

    override fun onLayoutPadLandscape() {
        super.onLayoutPadLandscape()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutPadL]", "")
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onResume()
    }

    override fun onLayoutMobilePortrait() {
        super.onLayoutMobilePortrait()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutMobileP]", "")
        // The AI button follows landscape orientation. Mobile layouts pause the view dependency.
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onPause()
    }

    override fun onLayoutMobileLandscape() {
        super.onLayoutMobileLandscape()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutMobileL]", "")
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onPause()
    }

    /**
     * Plain and description bubbles get cancelDismiss; the onboarding bubble is dismissed
     * outright.
     */
    fun dismissPopups() {
        plainBubble?.cancelDismiss()
        descBubble?.cancelDismiss()
        onboardingBubble?.dismiss()
    }

    /**
     * True means the guide is showing, waiting, or cannot find its anchor yet; false means no
     * guide is needed or the anchor is hidden. On pad it waits while the mic toolbar guide is
     * still pending.
     */
    override fun showNotesGuide(): Boolean {
        if (VcManager.getDependency().guideDependency.needShowGuide("all_vc_note")) {
            // On pad, the notes guide waits while the mic toolbar guide is still pending
            if (DeviceUtils.isSupportPadUI() && VcManager.getDependency().guideDependency.needShowGuide("all_vc_mictoolbar")) {
                return true
            }
            val anchorTop = DeviceUtils.isSupportPadUI()
            val anchor = (if (anchorTop) container?.findViewById<View>(R.id.pad_effect_meeting_container)
            else container?.findViewById<View>(R.id.bottom_notes_icon)) ?: return true
            if (anchor.visibility != View.VISIBLE) {
                return false
            }
            if (onboardingBubble?.isShowing() == true) {
                return true
            }
            val popContainer = container?.findViewById<View>(R.id.container_pop_notes)
            val ctx = context
            // No bubble is created without a context or pop container, yet the method still
            // reports true.
            onboardingBubble = if (ctx != null && popContainer != null) {
                NotesOnboardingBubble.FACTORY.create(
                    ctx,
                    popContainer,
                    anchor,
                    ViewUtils.getString(R.string.View_G_Notes_Onboarding),
                    ViewUtils.getString(R.string.View_G_Notes_OnboardingExplain),
                    isLandscape(),
                    if (anchorTop) VCBubbleView.Direction.Bottom else VCBubbleView.Direction.Top,
                    object : VCBubbleView.DismissListener {
                        override fun onDismiss(isDismiss: Boolean) {
                            VCLogHelper.logInfoFiltered(
                                "NotesViewControl",
                                "[showNotesOnBoardingIfNeed]",
                                "notes bubble dismiss!"
                            )
                            // Dismissing the bubble marks the guide as seen, so it is not offered
                            // again, and then shows the panel.
                            VcManager.getDependency().guideDependency.setNeedShowGuide("all_vc_note", false)
                            viewDependency?.show()
                        }
                    }
                )
            } else {
                null
            }
            return true
        }
        return false
    }

    /**
     * Pad anchors the bubble below the top button; phones anchor it above the bottom notes icon.
     * Posting to the anchor delays the work until it is laid out, and a missing anchor posts
     * nothing.
     */
    override fun showNotesBubble(title: String?, desc: String?) {
        var anchor: View? = null
        val anchorTop = DeviceUtils.isSupportPadUI()
        val loc = if (anchorTop) {
            anchor = container?.findViewById(R.id.pad_effect_meeting_container)
            VCBubbleView.Direction.Bottom
        } else {
            anchor = container?.findViewById(R.id.bottom_notes_icon)
            VCBubbleView.Direction.Top
        }
        val bubbleView = container?.findViewById<View>(R.id.container_pop_notes)
        anchor?.post(ShowBubbleRunnable(anchor, this, desc, bubbleView, title, loc))
    }

    override fun updateNotesWorker(workerId: String?, workerCount: Int) {
        VCLogHelper.logInfoFiltered(TAG, "[updateCurrentNotesWorker]", "workerCount: $workerCount")
        // Only pad UI has the button that shows the worker count; the cast yields null for any
        // other view type.
        if (DeviceUtils.isSupportPadUI()) {
            val button =
                container?.findViewById<View>(R.id.pad_effect_meeting_container) as? PadNotesControlButton
            button?.updateCurrentNotesWorker(workerId, workerCount)
        }
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {}
    }

    /**
     * Does nothing unless the anchor is visible. It dismisses existing popups first, then shows a
     * plain bubble for an empty description or a described bubble otherwise, and expands the panel
     * if it is showing.
     */
    private class ShowBubbleRunnable(
        val view: View, val owner: NotesViewControl,
        val desc: String?, val container: View?,
        val title: String?, val direction: VCBubbleView.Direction
    ) : Runnable {

        override fun run() {
            if (view.visibility == View.VISIBLE) {
                owner.dismissPopups()
                if (TextUtils.isEmpty(desc)) {
                    owner.plainBubble = owner.context?.let {
                        container?.let { anchor ->
                            NotesBubble.Factory2.create(
                                it,
                                anchor,
                                view,
                                title,
                                null,
                                owner.isLandscape(),
                                direction
                            )
                        }
                    }
                } else {
                    owner.descBubble = owner.context?.let {
                        container?.let { anchor ->
                            NotesBubbleHolder.create(
                                it,
                                anchor,
                                view,
                                title,
                                desc ?: "",
                                owner.isLandscape(),
                                direction
                            )
                        }
                    }
                }
                if (owner.viewDependency?.isShowing == true) {
                    owner.viewDependency?.expand()
                }
            }
        }
    }
}
