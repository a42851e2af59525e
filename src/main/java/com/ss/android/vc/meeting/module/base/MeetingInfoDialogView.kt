/*
 * Builds a meeting-info dialog view and fills it from the optional host, dataProvider. createView
 * inflates the subclass's layout, and bindViews looks up every child view by id, then runs a fixed
 * series of update steps: title, meeting number and link, owner, minutes, limits, dial-in numbers,
 * end-to-end encryption notice and the copy/share buttons. Every view reference is nullable and
 * written through safe calls, so a layout without a given id just skips that part. Some results
 * arrive later: owner data through a user lookup callback, dial-in numbers through a network
 * callback posted to the main thread, and topic changes through a room-model listener held while
 * the root view is attached. Clicks that leave the dialog call dismissDialog, which closes the
 * optional BaseDialog3 controller.
 */
package com.ss.android.vc.meeting.module.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.norriren.component.universe_design.image.UDAvatar
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.floatbubble.FloatBubbleUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.videochat.ShareVideoChatRequest
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VcLogger
import com.ss.android.vc.common.utils.ClickableTextHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.AvatarBitmapLoader
import com.ss.android.vc.common.utils.DialogUtils
import com.ss.android.vc.common.utils.MeetingNumberFormatter
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.entity.WebinarSettings
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.lark.roomh5.rvc.VideoChatForwardTemplateFactory
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.basedialog.DialogViewHolder
import com.ss.android.vc.meeting.framework.manager.MeetingManagerHolder
import com.ss.android.vc.meeting.framework.manager.MeetingUtil
import com.ss.android.vc.meeting.model.RoomModel
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.MeetingInfoPadPopupWindow
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn.PstnInviteDialog
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn.PstnInviteDialogBuilder
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn.PstnInviteInfo
import com.ss.android.vc.meeting.module.topbar.BaseMeetingDialog
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesNavigator
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesReporter
import com.ss.android.vc.meeting.utils.PstnInviteHelper
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import com.ss.android.vc.net.service.GetUserInfoListener
import com.ss.android.vc.net.service.UserInfoService
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.net.service.VideoChatUserRole
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.MeetingActionStats
import com.ss.android.vc.statistics.event2.ShareEventTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 会议信息弹窗抽象基类。
 * 子类提供布局和日志标签。
 */
abstract class MeetingInfoDialogView(
    val activity: Activity,
    val dataProvider: BaseMeetingDialog.BaseMeetingDialogHost?,
    private val dialogController: BaseDialog3?,
) : DialogViewHolder {

    /**
     * Tag passed to the filtered log calls made by the owner lookup and the dial-in request.
     */
    abstract val logTag: String
    /**
     * Layout resource that createView inflates; each id looked up in bindViews is read from this
     * layout.
     */
    abstract val layoutId: Int

    /**
     * Assigned in bindViews; its text is written first by updateTitle and later by the
     * meeting-info listener when the topic changes.
     */
    var titleView: TextView? = null
        private set

    private var meetingIdView: TextView? = null
    private var meetingIdLabel: View? = null
    private var meetingIdCopyIcon: View? = null
    private var linkView: TextView? = null
    private var linkCopyIcon: View? = null

    /**
     * Hidden when isPstnSupported is false; shown only after the dial-in request succeeds with at
     * least one entry, and otherwise left as the layout has it.
     */
    var pstnContainer: View? = null
        private set
    var dialInCallView: TextView? = null
        private set
    var dialInArrow: View? = null
        private set
    /**
     * Looked up in bindViews but not written anywhere else in this class.
     */
    private var dialInContent: View? = null

    private var copyButton: TextView? = null
    private var shareButton: TextView? = null
    private var operationContainer: LinearLayout? = null
    private var containerView: ViewGroup? = null

    private var minutesLabel: TextView? = null
    private var minutesContentLayout: LinearLayout? = null
    private var minutesEndView: TextView? = null

    private var e2eeLabel: TextView? = null
    private var e2eeMessage: TextView? = null

    private var participantNumLimitView: TextView? = null
    private var meetingTimeLimitView: TextView? = null
    private var meetingLimitsContainer: View? = null
    private var limitsLabel: View? = null

    var ownerLabel: View? = null
        private set
    var ownerContainer: View? = null
        private set
    var ownerAvatar: UDAvatar? = null
        private set
    var ownerNameView: TextView? = null
        private set

    /**
     * Created anew in onViewAttachedToWindow and added to the room model; the same field is passed
     * to removeMeetingInfoListener on detach.
     */
    @JvmField
    var meetingInfoListener: RoomModel.MeetingInfoListener? = null

    /**
     * Called on the main thread once the dial-in views are filled; it fires only when the request
     * succeeds with one or more entries.
     */
    @JvmField
    var requestCompleteCallback: MeetingInfoPadPopupWindow.ActionCallback? = null
    /**
     * Debounces the share button: it is set once a share click passes its checks and is cleared by
     * a main-thread post after 1000 ms. For example, a second tap 300 ms after the first returns
     * at once, while a tap at 1200 ms goes through.
     */
    val clickGuard = AtomicBoolean(false)

    /**
     * 绑定所有 View 引用并填充数据。
     */
    open fun bindViews(rootView: View) {
        // All lookups come before the update calls below, because each update step writes to the
        // fields assigned here.
        titleView = rootView.findViewById(R.id.meeting_info_dialog_title)

        meetingIdView = rootView.findViewById(R.id.meeting_info_meetingid)
        meetingIdLabel = rootView.findViewById(R.id.meeting_info_id_label)
        // Both copy icons get the same icon background, and the lookup is skipped silently if the
        // id is missing from the layout.
        meetingIdCopyIcon = rootView.findViewById<View?>(R.id.meeting_info_meetingid_copy_icon)
            ?.apply { background = ShapeDrawableFactory.getIconBackground() }
        linkView = rootView.findViewById(R.id.meeting_info_link)
        linkCopyIcon = rootView.findViewById<View?>(R.id.meeting_info_link_copy_icon)
            ?.apply { background = ShapeDrawableFactory.getIconBackground() }

        pstnContainer = rootView.findViewById(R.id.vg_pstn_number_container)
        dialInCallView = rootView.findViewById(R.id.meeting_info_dial_in_call)
        dialInArrow = rootView.findViewById(R.id.meeting_info_dial_in_call_arrow)
        dialInContent = rootView.findViewById(R.id.meeting_info_dial_in_content)

        // The copy and share buttons use the same background and text color, so they look alike in
        // either row or stacked layout.
        copyButton = rootView.findViewById<TextView?>(R.id.meeting_info_copy)?.apply {
            background = ShapeDrawableFactory.getButtonBackground()
            setTextColor(ShapeDrawableFactory.getButtonTextColor())
        }
        shareButton = rootView.findViewById<TextView?>(R.id.meeting_info_share)?.apply {
            background = ShapeDrawableFactory.getButtonBackground()
            setTextColor(ShapeDrawableFactory.getButtonTextColor())
        }
        operationContainer = rootView.findViewById(R.id.meeting_operation_container)
        containerView = rootView.findViewById(R.id.container)

        minutesLabel = rootView.findViewById(R.id.meeting_info_minutes_label)
        minutesContentLayout = rootView.findViewById(R.id.meeting_info_minutes_content_ly)
        minutesEndView = rootView.findViewById(R.id.meeting_info_minutes_content_end_tv)

        e2eeLabel = rootView.findViewById(R.id.meeting_info_e2ee_label)
        e2eeMessage = rootView.findViewById(R.id.meeting_info_e2ee_message)
        // The minutes end view is styled as a link because its click listener is set in
        // setMinutesVisible.
        minutesEndView?.setTextColor(ShapeDrawableFactory.getLinkTextColor())

        limitsLabel = rootView.findViewById(R.id.meeting_info_limits_label)
        participantNumLimitView = rootView.findViewById(R.id.meeting_info_participant_num_limit)
        meetingTimeLimitView = rootView.findViewById(R.id.meeting_info_meeting_time_limit)
        meetingLimitsContainer = rootView.findViewById(R.id.meeting_info_meeting_limits)

        ownerLabel = rootView.findViewById(R.id.meeting_info_owner_label)
        ownerContainer = rootView.findViewById(R.id.meeting_info_owner_container)
        ownerAvatar = rootView.findViewById(R.id.meeting_info_owner_avatar)
        ownerNameView = rootView.findViewById(R.id.meeting_info_owner_name)

        // The order matters: updateOperationButtons sets the share button's visibility before
        // updateShareButtonLayout reads it, and the title set here can be overwritten later by the
        // attach listener.
        updateTitle()
        updateMeetingNumberAndLink()
        updateOwnerInfo()
        // Minutes rows are shown only when a host exists and reports isWaiting at bind time.
        setMinutesVisible(dataProvider != null && dataProvider.isWaiting())
        updateParticipantLimit()
        updatePstnInviteInfo()
        updateE2eeViews()
        updateOperationButtons()
        // A null network level leaves the root view's background as inflated.
        applyBackgroundColor(rootView, dataProvider?.getNetworkLevel())
    }

    /**
     * Has the same effect as assigning the public field directly.
     */
    fun setRequestCompleteCallback(callback: MeetingInfoPadPopupWindow.ActionCallback) {
        requestCompleteCallback = callback
    }

    /**
     * Shows or hides the label and the content together. The click listener is attached in either
     * case, and it checks isWaiting again at click time: while true it opens minutes for the
     * meeting id, and otherwise it shows the ended-recording error toast. In both cases a click
     * report is sent when a host exists.
     */
    fun setMinutesVisible(visible: Boolean) {
        minutesLabel?.visibility = if (visible) View.VISIBLE else View.GONE
        minutesContentLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        minutesEndView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dataProvider != null && dataProvider.isWaiting()) {
                    MinutesNavigator.getInstance().openMinutes(activity, dataProvider.getMeetingId())
                } else {
                    ToastUtils.showError(ViewUtils.getStringRes(R.string.View_G_EndedWrittenRecording_Toast))
                }
                dataProvider?.let {
                    MinutesReporter.reportClick(
                        "stop_record",
                        "vc_meeting_popup_view", it.getVideoChat(), it.getMeetingSessionInfo()
                    )
                }
            }
        })
    }

    // ---- private update methods ----

    private fun updateTitle() {
        // Returns early and keeps the layout's title when the host, the video chat or its settings
        // are missing.
        if (dataProvider == null || dataProvider.getVideoChat() == null || dataProvider.getVideoChat().getVideoChatSettings() == null) {
            return
        }
        val videoChatSettings = dataProvider.getVideoChat().getVideoChatSettings()
        // Calls get a caller/callee title from buildCallTitle before the topic is checked, so a
        // null topic does not matter for calls.
        if (dataProvider.getMeetingType() == VideoChat.Type.CALL) {
            titleView?.text = buildCallTitle()
            return
        }
        // A null topic leaves the title untouched, while an empty topic falls through to the
        // no-title string below.
        if (videoChatSettings.getTopic() == null) return
        when {
            // Interview meetings put the topic into a template under the key name, and this branch
            // is taken even when the topic is empty.
            dataProvider.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW -> {
                val paramMap: MutableMap<String, String> = HashMap()
                val name = videoChatSettings.getTopic()
                paramMap["name"] = name
                titleView?.text = UIHelper.mustacheFormat(R.string.View_M_VideoInterviewNameBraces, paramMap)
            }
            !TextUtils.isEmpty(videoChatSettings.getTopic()) -> titleView?.text = videoChatSettings.getTopic()
            else -> titleView?.text = ViewUtils.getStringRes(R.string.View_G_ServerNoTitle)
        }
    }

    /**
     * Without a host or video chat, nothing is set and no copy listeners are attached.
     */
    private fun updateMeetingNumberAndLink() {
        if (dataProvider == null) return
        val videoChat = dataProvider.getVideoChat() ?: return
        // The formatted number is only displayed; the copy listener below puts the raw
        // getMeetNumber value on the clipboard.
        val numberText = MeetingNumberFormatter.format(videoChat.getMeetNumber())
        // An empty formatted result keeps whatever text the layout already had.
        if (!TextUtils.isEmpty(numberText)) {
            meetingIdView?.text = numberText.trim()
        }
        meetingIdCopyIcon?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // If the clipboard service is not available, the copy is skipped, but the dialog
                // is still dismissed and the click is still reported.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, videoChat.getMeetNumber()))
                dismissDialog()
                MeetingActionStats.reportMeetingIdClick(videoChat)
            }
        })
        // The link is shown exactly as returned, and the link copy icon copies that same string.
        linkView?.text = videoChat.getMeetingUrl()
        linkCopyIcon?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, videoChat.getMeetingUrl()))
                dismissDialog()
                MeetingActionStats.reportLinkClick(videoChat)
            }
        })
    }

    /**
     * The owner section exists only in full-screen mode. There it keeps the layout's visibility
     * until the lookup returns a non-null user, and outside full-screen both rows are hidden.
     */
    private fun updateOwnerInfo() {
        if (dataProvider == null || !dataProvider.isFullScreen()) {
            ownerLabel?.visibility = View.GONE
            ownerContainer?.visibility = View.GONE
            return
        }
        // The lookup uses the self user's id and participant type, so the name and avatar shown
        // here are the self user's.
        val selfUser = dataProvider.getSelfUser() ?: return
        UserInfoService.getChatterById(selfUser.getUserId(), object : GetUserInfoListener {
            override fun onGetUserInfo(user: VideoChatUser?) {
                if (user == null) return
                ownerLabel?.visibility = View.VISIBLE
                ownerContainer?.visibility = View.VISIBLE
                val onUserClick = object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        dataProvider.onUserClicked(activity, selfUser)
                        dismissDialog()
                    }
                }
                // A display name equal to the localized unknown string is logged and shown as
                // blank text instead.
                if (TextUtils.equals(user.getDisplayName(), ViewUtils.getStringRes(R.string.View_VM_Unknown))) {
                    VcLogger.logInfoFiltered(logTag, "updateMeetingOwnerAvatarAndName", "The owner meeting name is unknown")
                    ownerNameView?.text = ""
                } else {
                    ownerNameView?.text = user.getDisplayName()
                }
                ownerNameView?.setOnClickListener(onUserClick)
                // The avatar loads at 24 dp for the user's id and type, and taps on it or on the
                // name both run the same user-click handler, then dismiss the dialog.
                ownerAvatar?.let {
                    AvatarBitmapLoader.loadAvatar(user.getId(), user.getType(), it,
                        ViewUtils.dpToPx(24), dataProvider.getMeetingId())
                    it.setOnClickListener(onUserClick)
                }
            }
        }, dataProvider.getSelfUser()?.getParticipantType())
    }

    /**
     * An ended meeting hides the limits label and container. Missing chat or settings returns
     * before anything is shown, leaving the layout's visibility in place.
     */
    private fun updateParticipantLimit() {
        if (dataProvider == null) return
        if (dataProvider.isEnded()) {
            limitsLabel?.visibility = View.GONE
            meetingLimitsContainer?.visibility = View.GONE
            return
        }
        val videoChat = dataProvider.getVideoChat() ?: return
        val videoChatSettings = videoChat.getVideoChatSettings() ?: return
        limitsLabel?.visibility = View.VISIBLE
        meetingLimitsContainer?.visibility = View.VISIBLE
        val participantNumLimit = videoChatSettings.getMaxParticipantNum()
        // When isRecording is true, the panel limit adds the webinar maximum attendee count. For
        // example, 100 participants with 500 attendees shows 600 with the panel-and-attendee
        // string, and a null webinar setting or null count keeps 100.
        if (dataProvider.isRecording()) {
            val webinarSettings: WebinarSettings? = videoChatSettings.getWebinarSettings()
            var maxParticipantPanel = participantNumLimit
            if (webinarSettings != null) {
                val maxAttendeeNum = webinarSettings.getMaxAttendeeNum()
                if (maxAttendeeNum != null) {
                    maxParticipantPanel += maxAttendeeNum
                }
            }
            updateParticipantLimitText(R.string.View_G_CardMaxPartPanelAndAttendee_Desc, maxParticipantPanel)
        } else {
            updateParticipantLimitText(R.string.View_G_CardMaxPart_Desc, participantNumLimit)
        }
        // The time limit is updated only on this path, so it is not touched for ended meetings or
        // when settings are missing.
        updateMeetingTimeLimit()
    }

    /**
     * In landscape the formatted count gets a clickable expand label appended, which opens the
     * upgrade link, dismisses the dialog and reports two events. Otherwise the text is plain.
     */
    private fun updateParticipantLimitText(id: Int, participantNumLimit: Int) {
        when {
            dataProvider != null && dataProvider.isLandscape() -> {
                // LinkMovementMethod must be set for the clickable span to receive taps; the plain
                // branch does not set it.
                participantNumLimitView?.movementMethod = LinkMovementMethod.getInstance()
                participantNumLimitView?.text = ClickableTextHelper.buildClickableText(
                    UIHelper.mustacheFormat(id, "num", participantNumLimit.toString()),
                    ViewUtils.getStringRes(R.string.View_G_ExpandIt_Button),
                    dataProvider.isRecording(),
                    object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            openUpgradeLink()
                            dismissDialog()
                            MeetingActionStats.reportExpandClick(dataProvider.getVideoChat())
                            MeetingActionStats.reportLimitClick(true, dataProvider.getVideoChat())
                        }
                    }
                )
            }
            else -> {
                participantNumLimitView?.text = UIHelper.mustacheFormat(
                    id, "num", participantNumLimit.toString()
                )
            }
        }
    }

    /**
     * With no host, or a meeting type other than MEET, the text becomes the generic
     * maximum-duration string.
     */
    private fun updateMeetingTimeLimit() {
        if (dataProvider == null || dataProvider.getMeetingType() != VideoChat.Type.MEET) {
            meetingTimeLimitView?.text = ViewUtils.getStringRes(R.string.View_G_CardMaxMeetingDuration_Desc)
            return
        }
        val videoChat = dataProvider.getVideoChat() ?: return
        val videoChatSettings = videoChat.getVideoChatSettings() ?: return
        val planTimeLimit = videoChatSettings.getPlanTimeLimit()
        // In portrait the per-meeting limit is built as clickable text with an upgrade label, and
        // needs LinkMovementMethod to receive taps.
        if (dataProvider.isPortrait()) {
            meetingTimeLimitView?.movementMethod = LinkMovementMethod.getInstance()
            meetingTimeLimitView?.text = ClickableTextHelper.buildClickableText(
                UIHelper.mustacheFormat(R.string.View_G_CardTimeLmtPerMeeting_Desc, "num", planTimeLimit.toString()),
                ViewUtils.getStringRes(R.string.View_G_UpgradeIt_Button),
                dataProvider.isRecording(),
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        openUpgradeLink()
                        dismissDialog()
                        MeetingActionStats.reportUpgradeClick(dataProvider.getVideoChat())
                        MeetingActionStats.reportLimitClick(false, dataProvider.getVideoChat())
                    }
                }
            )
        } else {
            // The threshold is 24 * 60 = 1440. A plan limit of 60 shows the per-meeting text with
            // num 60, while 1440 or more shows the generic maximum-duration string.
            if (planTimeLimit < 24 * 60) {
                meetingTimeLimitView?.text = UIHelper.mustacheFormat(R.string.View_G_CardTimeLmtPerMeeting_Desc, "num", planTimeLimit.toString())
            } else {
                meetingTimeLimitView?.text = ViewUtils.getStringRes(R.string.View_G_CardMaxMeetingDuration_Desc)
            }
        }
    }

    /**
     * This only ever shows the two views; when encryption is off, their visibility stays as the
     * layout defines it.
     */
    private fun updateE2eeViews() {
        if (dataProvider != null && dataProvider.isE2eeEnabled()) {
            e2eeLabel?.visibility = View.VISIBLE
            e2eeMessage?.visibility = View.VISIBLE
        }
    }

    /**
     * The operation row is shown when PstnInviteHelper allows it for this participant flag or the
     * meeting is a one-on-one call, and is hidden otherwise. The share button within the row
     * appears only in host view.
     */
    private fun updateOperationButtons() {
        if (PstnInviteHelper.isPstnEnabled(dataProvider != null && dataProvider.isParticipant()) ||
            isOneOnOneCall()
        ) {
            operationContainer?.visibility = View.VISIBLE
            shareButton?.visibility = if (dataProvider != null && dataProvider.isHostView()) View.VISIBLE else View.GONE
            shareButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Checks run in order: guard, host, chat, settings, lock. A locked meeting
                    // shows a toast without arming the guard, so an immediate retry is not
                    // blocked.
                    if (clickGuard.get()) return
                    if (dataProvider == null) return
                    val videoChat = dataProvider.getVideoChat() ?: return
                    if (videoChat.getVideoChatSettings() == null) return
                    if (MeetingUtil.isMeetingLocked(videoChat)) {
                        ToastUtils.showToast(ViewUtils.getStringRes(R.string.View_MV_MeetingLocked_Toast))
                        return
                    }
                    clickGuard.set(true)
                    ThreadUtils.postOnMainDelayed(Runnable { clickGuard.set(false) }, 1000L)
                    MeetingActionStats.reportInfoShare("meeting_info", videoChat)
                    ShareEventTracker.track(
                        videoChat, dataProvider.getMeetingId2(),
                        "share", "public_share_view", null
                    )
                    // On a pad the dialog is dismissed before the share template opens; on other
                    // devices it stays open.
                    if (DeviceUtils.isPad()) {
                        dismissDialog()
                    }
                    VideoChatForwardTemplateFactory.openShareTemplate(
                        dataProvider.getMeetingId(), null,
                        ShareVideoChatRequest.ShareFrom.FROM_VC, -1, null, null
                    )
                }
            })
            // Copy clicks are blocked with a toast when the meeting is locked. Otherwise loading
            // is shown for co-host, live or guest cases and hidden in all other cases, and then
            // the copy events are reported.
            copyButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (MeetingUtil.isMeetingLocked(dataProvider?.getVideoChat())) {
                        ToastUtils.showToast(ViewUtils.getStringRes(R.string.View_MV_MeetingLocked_Toast))
                        return
                    }
                    if (isPstnSupported() || isLiveMeeting() || (dataProvider != null && dataProvider.isGuest())) {
                        dataProvider?.showLoading()
                    } else {
                        dataProvider?.hideLoading()
                    }
                    MeetingActionStats.reportCopyInfoClick(dataProvider?.getVideoChat())
                    ShareEventTracker.track(
                        dataProvider?.getVideoChat(), dataProvider?.getMeetingId2(),
                        "copy_meeting_in", null, null
                    )
                }
            })
            // Runs after the share button's visibility is set, because the layout switch depends
            // on it.
            updateShareButtonLayout()
        } else {
            operationContainer?.visibility = View.GONE
            return
        }
    }

    /**
     * Stacks the buttons only when share is visible and the row would overflow: vertical
     * orientation, full-width 36 dp buttons, share 12 dp below copy. Nothing here switches back to
     * a horizontal row.
     */
    private fun updateShareButtonLayout() {
        if (shareButton?.visibility == View.VISIBLE && isButtonRowOverflow()) {
            operationContainer?.orientation = LinearLayout.VERTICAL
            val buttonParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(36)
            )
            copyButton?.layoutParams = buttonParams
            val shareButtonParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(36)
            ).apply { topMargin = ViewUtils.dpToPx(12) }
            shareButton?.layoutParams = shareButtonParams
        }
    }

    /**
     * Requests dial-in numbers only when isPstnSupported is true. An error is only logged and
     * leaves the container as it was.
     */
    private fun updatePstnInviteInfo() {
        if (!isPstnSupported()) {
            pstnContainer?.visibility = View.GONE
            return
        }
        PstnInviteHelper.requestPstnInviteInfo(dataProvider?.getMeetingModel(),
            object : NetCallback<List<PstnInviteInfo>> {
                override fun onSuccess(pstnInviteInfos: List<PstnInviteInfo>) {
                    VcLogger.logInfoFiltered(logTag, "[requestPstnInviteInfo]", "success: $pstnInviteInfos")
                    // An empty list returns before any view change, and requestCompleteCallback is
                    // not called.
                    if (pstnInviteInfos.size <= 0) return
                    // View writes are posted to the main thread, since the network callback gives
                    // no thread guarantee here.
                    ThreadUtils.postOnMain(Runnable {
                        pstnContainer?.visibility = View.VISIBLE
                        // Only the first entry is shown inline, formatted as name followed by the
                        // number in parentheses.
                        dialInCallView?.text = "${pstnInviteInfos[0].name} (${pstnInviteInfos[0].number})"
                        // The arrow to see more numbers appears only when two or more entries came
                        // back.
                        if (pstnInviteInfos.size > 1) {
                            dialInArrow?.visibility = View.VISIBLE
                            dialInArrow?.background = ShapeDrawableFactory.getIconBackground()
                            dialInArrow?.setOnClickListener(object : OnSingleClickListener() {
                                override fun onSingleClick(v: View) {
                                    MeetingActionStats.reportDialInClick(dataProvider?.getVideoChat())
                                    val vcId = dataProvider?.getVideoChat()?.getMeetNumber()
                                    // Non-phone devices use the builder with forceDialog true and
                                    // the current time. Phones show PstnInviteDialog only when a
                                    // meeting session exists. Both paths then dismiss the dialog
                                    // and report the pending state.
                                    if (!DeviceUtils.isPhone()) {
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val forceDialog = true
                                        PstnInviteDialogBuilder(
                                            activity, dataProvider?.getMeetingSession(), vcId, null, forceDialog
                                        ).withContext(activity).showAt(currentTimeMillis)
                                    } else {
                                        dataProvider?.getMeetingSession()?.let {
                                            PstnInviteDialog(activity, it, vcId, null, false).show()
                                        }
                                    }
                                    dismissDialog()
                                    ImmersedStatusReporter.report(
                                        MeetingOperation.Pending,
                                        "$logTag,initViews,mDialMoreNumberTv,onSingleClick"
                                    )
                                }
                            })
                        } else {
                            dialInArrow?.visibility = View.GONE
                        }
                        requestCompleteCallback?.onAction()
                    })
                }

                override fun onError(netError: NetError) {
                    VcLogger.logErrorFiltered(logTag, "[requestPstnInviteInfo2]", "failed, hide view: $netError")
                }
            })
    }

    // ---- helpers ----

    private fun isOneOnOneCall(): Boolean {
        // True only for a CALL-type meeting where the host also reports isParticipant.
        return dataProvider != null && dataProvider.getMeetingType() == VideoChat.Type.CALL
                && dataProvider.isParticipant()
    }

    /**
     * Returns an empty string when the user service, the current user or the single remote user is
     * missing. A SINGLE_CALLER role makes the current user the caller, and otherwise the remote
     * user is the caller.
     */
    private fun buildCallTitle(): String {
        if (dataProvider == null || dataProvider.getUserService() == null) return ""
        val currentUser = VideoChatUserService.getCurrentUser()
        val remoteUser = dataProvider.getUserService()?.getSingleRemoteUser()
        if (currentUser == null || remoteUser == null) return ""
        val callerName: String
        val calleeName: String
        if (dataProvider.getUserService()?.getCurrentUserRole() == VideoChatUserRole.SINGLE_CALLER) {
            callerName = currentUser.getNameWithAnotherName(currentUser.getName())
            calleeName = remoteUser.getNameWithAnotherName(remoteUser.getName())
        } else {
            callerName = remoteUser.getNameWithAnotherName(remoteUser.getName())
            calleeName = currentUser.getNameWithAnotherName(currentUser.getName())
        }
        val params: MutableMap<String, String> = HashMap()
        params["callerName"] = callerName
        params["calleeName"] = calleeName
        return UIHelper.mustacheFormat(R.string.View_AV_CallTitleCallerNameCalleeName, params)
    }

    /**
     * Nothing is set when the level is null; otherwise the level value is passed straight to
     * setBackgroundColor.
     */
    private fun applyBackgroundColor(view: View, networkLevel: Int?) {
        if (networkLevel != null) {
            view.setBackgroundColor(networkLevel)
        }
    }

    /**
     * Open so subclasses can close the dialog another way; the default does nothing when no
     * controller was given.
     */
    open fun dismissDialog() {
        dialogController?.dismiss()
    }

    /**
     * Estimates the row width from each label measured at a 16 dp text size, plus 16 dp padding on
     * both sides, plus 16 dp outer margin on both sides and a 12 dp gap. For example, with 16 dp =
     * 48 px and 12 dp = 36 px, labels of 300 and 260 px total 96 + 396 + 36 + 356 = 884, which
     * does not exceed a 1080 px screen.
     */
    open fun isButtonRowOverflow(): Boolean {
        val paint = Paint()
        paint.textSize = ViewUtils.dpToPx(16).toFloat()
        val copyWidth = paint.measureText(ViewUtils.getStringRes(R.string.View_M_CopyJoiningInfo)) + ViewUtils.dpToPx(16) * 2
        val shareWidth = paint.measureText(ViewUtils.getStringRes(R.string.View_M_ShareToChat)) + ViewUtils.dpToPx(16) * 2
        val availableWidth = DeviceUtils.getScreenWidth()
        return ViewUtils.dpToPx(16) * 2 + copyWidth + ViewUtils.dpToPx(12) + shareWidth > availableWidth
    }

    /**
     * Acts only when a non-empty upgrade link is configured. With overlay permission, the link
     * opens through the floating bubble if one is registered. Without permission, a confirm dialog
     * is shown with the app name, or an empty name when app info is null.
     */
    fun openUpgradeLink() {
        val vcBillingLinkConfig = MeetingManagerHolder.getInstance().getBillingLinkConfig()
        if (vcBillingLinkConfig != null && !TextUtils.isEmpty(vcBillingLinkConfig.upgradeLink)) {
            if (FloatBubbleUtils.canDrawOverlay(activity)) {
                if (DependencyHolder.getFloatingBubble() != null) {
                    DependencyHolder.getFloatingBubble().openLink(activity, vcBillingLinkConfig.upgradeLink)
                }
            } else {
                DialogUtils.showConfirmDialog(activity, R.string.View_N_FloatingWindowPermission, 1,
                    UIHelper.mustacheFormat(R.string.View_G_PopupPermission, "appName",
                        DependencyHolder.getAppInfo()?.getAppName() ?: ""),
                    R.string.View_G_CancelButton, R.string.View_G_ConfirmButton,
                    false, ThemeUtils.getDialogTheme(activity))
            }
        }
    }

    /**
     * False when there is no host; this co-host check decides both the dial-in request and part of
     * the copy-button loading choice.
     */
    fun isPstnSupported(): Boolean = dataProvider?.isCoHost() == true

    /**
     * False when there is no host; used only for the copy button's loading choice.
     */
    fun isLiveMeeting(): Boolean = dataProvider?.isLive() == true

    /**
     * Does nothing; the meeting-info listener is removed in onViewDetachedFromWindow instead.
     */
    override fun onDestroy() {
    }

    /**
     * 创建布局并返回根 View。
     */
    override fun createView(): View {
        // Inflated with a null parent, so the root's layout params come from whatever container
        // the dialog adds it to.
        val rootView = VCLayoutInflater.from(activity).inflate(layoutId, null)
        bindViews(rootView)

        // 通用焦点处理
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()

        // 通用：添加监听
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // A new listener is built and registered on every attach, so a view detached and
            // attached again gets a fresh one.
            override fun onViewAttachedToWindow(v: View) {
                meetingInfoListener = object : RoomModel.MeetingInfoListener {
                    override fun onMeetingInfoUpdated(videoChatInMeetingInfo: VideoChatInMeetingInfo?) {
                        if (videoChatInMeetingInfo == null) return
                        val videoChatSettings: VideoChatSettings = videoChatInMeetingInfo.getVideoChatSettings() ?: return
                        val topic = videoChatSettings.getTopic() ?: return
                        val id = videoChatInMeetingInfo.getId() ?: return
                        // Updates for other meetings are ignored. A null topic is also ignored
                        // above, while an empty topic becomes the no-title string below.
                        if (!TextUtils.equals(id, dataProvider?.getMeetingId())) return
                        // Posted to the main thread because the room model may call the listener
                        // from another thread.
                        ThreadUtils.postOnMain {
                            if (!TextUtils.isEmpty(topic)) {
                                titleView?.text = topic
                            } else {
                                titleView?.text = ViewUtils.getStringRes(R.string.View_G_ServerNoTitle)
                            }
                        }
                    }
                }
                dataProvider?.getRoomModel()?.addMeetingInfoListener(meetingInfoListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removes the instance currently held in the field, which is the one added on the
                // latest attach.
                dataProvider?.getRoomModel()?.removeMeetingInfoListener(meetingInfoListener)
            }
        })

        // Returned with all views bound and the listener hook installed; registration itself
        // happens only once the view is attached.
        return rootView
    }
}
