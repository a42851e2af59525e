/*
 * Builds a pad-style dialog whose content comes from a view holder, sizes its header and close
 * icon to the frame's compact or fullscreen state, and passes animation and dismiss events on to
 * that holder. createView calls createViewHolder, which uses an injected creator first. If there
 * is none, it picks a holder by scene from viewDependency, then from meetingInfo, and otherwise
 * falls back to an empty holder with no view. viewHolder and rootView are lateinit and are only
 * assigned inside createView. onPrepare wires the frame's animation callbacks and background, and
 * applyVisibility re-applies layout, header and background when fullscreen state changes.
 */
package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.fullscreen.FullscreenAnimationListener
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.bottombar.IBottomBarViewControl
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.countdown.CountDownViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.camera.ToggleCameraConfirmViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.labs.LabsViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.participantmanage.ParticipantManageViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PhoneInviteViewDependency
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PhoneInviteViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.pstn.guide.PhoneInviteGuideViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.pstn.guide.PhoneInviteSource
import com.ss.android.vc.meeting.module.meetingdialog.sip.SIPInviteViewDependency
import com.ss.android.vc.meeting.module.meetingdialog.sip.SIPInviteViewHolder
import com.ss.android.vc.meeting.module.meetingdialog.sip.address.SipIpAddressViewHolder
import com.ss.android.vc.meeting.module.setting.settingdialog.OtherSettingsViewHolder
import com.ss.android.vc.meeting.module.subtitle.setting.SubtitleSettingsViewHolder
import com.ss.android.vc.mvpBase.MvpView

open class PadDialog<ViewControlT : MvpView?, ViewDependencyT : MeetingContext?> : BaseDialog4 {

    /**
     * Assigned in createView, and reading it before then throws, which is why applyVisibility and
     * onDialogDismiss check isInitialized first.
     */
    lateinit var viewHolder: DialogViewHolder
    /**
     * Assigned only when the holder returns a non-null view; updateHeaderHeight and
     * updateCloseIcon return early while it is unset.
     */
    lateinit var rootView: View
    private var headerView: View? = null

    /**
     * Set only by the creator constructor; when present it takes precedence over every scene-based
     * choice in createViewHolder.
     */
    private var viewHolderCreator: ViewHolderCreator<out DialogViewHolder>? = null

    var viewControl: ViewControlT? = null
        private set
    /**
     * A non-null value selects the dependency branch of createViewHolder, where it is cast to the
     * type the scene expects, so a dependency of the wrong type throws ClassCastException.
     */
    var viewDependency: ViewDependencyT? = null
        private set

    /**
     * This overload fixes needMeetingIdleTimer and needMicToDevice to true.
     */
    @Deprecated(message = "The Meeting object cannot be accessed later, use viewControl or viewDependency instead")
    constructor(
        activity: Activity,
        meetingInfo: MeetingInfo?,
        scene: PadDialogScene
    ) : super(activity, meetingInfo, scene, true, true)

    @Deprecated(message = "The Meeting object cannot be accessed later, use viewControl or viewDependency instead")
    constructor(
        activity: Activity,
        meetingInfo: MeetingInfo?,
        scene: PadDialogScene,
        needMeetingIdleTimer: Boolean,
        needMicToDevice: Boolean
    ) : super(activity, meetingInfo, scene, needMeetingIdleTimer, needMicToDevice)

    /**
     * Passes a null meetingInfo to the base class, so the creator alone decides the content.
     */
    constructor(
        activity: Activity,
        viewHolderCreator: ViewHolderCreator<out DialogViewHolder>,
        scene: PadDialogScene,
        needMeetingIdleTimer: Boolean,
        needMicToDevice: Boolean
    ) : super(activity, null, scene, needMeetingIdleTimer, needMicToDevice) {
        this.viewHolderCreator = viewHolderCreator
    }

    /**
     * meetingInfo is null here, so only the viewDependency branch can yield a scene holder; with a
     * null dependency the result is the empty holder.
     */
    constructor(
        activity: Activity,
        viewControl: ViewControlT?,
        viewDependency: ViewDependencyT?,
        scene: PadDialogScene,
        needMeetingIdleTimer: Boolean,
        needMicToDevice: Boolean
    ) : super(activity, null, scene, needMeetingIdleTimer, needMicToDevice) {
        this.viewControl = viewControl
        this.viewDependency = viewDependency
    }

    override fun createView(): View? {
        viewHolder = createViewHolder()
        // A holder with no view, such as EmptyViewHolder, makes this return null before rootView
        // is assigned, so header sizing is skipped.
        rootView = viewHolder.getView() ?: return null
        updateHeaderHeight()
        return rootView
    }

    open fun createViewHolder(): DialogViewHolder {
        if (viewHolderCreator != null) {
            return viewHolderCreator!!.create(this)
        }

        val viewHolder = EmptyViewHolder()
        // Every path in this branch returns, so a scene not listed gets the empty holder even when
        // meetingInfo is also set.
        if (viewDependency != null) {
            val activity = hostActivity
            when (scene) {
                PadDialogScene.SIP_H323_IP_ADDRESS -> {
                    return SipIpAddressViewHolder(activity, viewDependency as SIPInviteViewDependency, this)
                }
                PadDialogScene.SIPInvite -> {
                    return SIPInviteViewHolder(activity, viewDependency as SIPInviteViewDependency, this)
                }
                PadDialogScene.PhoneInvite -> {
                    return PhoneInviteViewHolder(activity, viewDependency as PhoneInviteViewDependency, this)
                }
                PadDialogScene.ParticipantManage -> {
                    // Requires the host activity to be a FragmentActivity; the cast throws
                    // otherwise.
                    return ParticipantManageViewHolder(activity as FragmentActivity, viewDependency as IBottomBarViewControl.IBottomBarViewDependency, this)
                }
                else -> return viewHolder
            }
        }

        // Reached only when there is no viewDependency, which in practice means the deprecated
        // constructors. PhoneInviteGuide does not use the meeting info, but it still needs it to
        // be non-null to be chosen.
        meetingInfo?.let {
            val activity = hostActivity
            when (scene) {
                PadDialogScene.SubtitleSetting -> {
                    return SubtitleSettingsViewHolder(activity, it, this)
                }
                PadDialogScene.CountDown -> {
                    return CountDownViewHolder(activity, it, this)
                }
                PadDialogScene.OtherSettings -> {
                    return OtherSettingsViewHolder(activity, it, this)
                }
                PadDialogScene.LabsToggleCameraConfirm -> {
                    return ToggleCameraConfirmViewHolder(activity, it, this)
                }
                PadDialogScene.PhoneInviteGuide -> {
                    return PhoneInviteGuideViewHolder(activity, this, PhoneInviteSource.MEETING_SHARE_ACTION_POPUP)
                }
                else -> Unit
            }
        }

        return viewHolder
    }

    override fun onPrepare(bundle: Long) {
        // Forwards the frame's enter and exit animation ends to onAnimationIn and onAnimationOut;
        // per-frame updates are ignored.
        setFullscreenListener(object : FullscreenAnimationListener {
            override fun onEnterAnimationEnd() {
                this@PadDialog.onAnimationIn()
            }

            override fun onExitAnimationEnd() {
                this@PadDialog.onAnimationOut()
            }

            override fun onAnimationUpdate(i: Int) {
            }

        })
        setupBackground()
    }

    override fun applyVisibility(fullscreen: Boolean) {
        // In the Labs scene the holder must be a LabsViewHolder, because the cast throws
        // otherwise; it is told about the fullscreen change before the frame relayouts.
        if (scene == PadDialogScene.Labs) {
            if (::viewHolder.isInitialized) {
                val hodlder = viewHolder as LabsViewHolder
                hodlder.onFullscreenChanged(fullscreen, true)
            }
        }
        dialogFrame?.refreshLayout()
        updateHeaderHeight()
        refreshBackground()
    }

    override fun onDialogDismiss() {
        // Reports on every dismiss, even when no view holder was ever created.
        ImmersedStatusReporter.Companion.report(MeetingOperation.Handled, "${dialogName},onDialogDismiss")
        if (::viewHolder.isInitialized) {
            viewHolder.onDismiss()
        }
    }

    /**
     * Does nothing when dialogFrame is null, in which case the animation callbacks never arrive.
     */
    open fun setFullscreenListener(listener: FullscreenAnimationListener) {
        dialogFrame?.let {
            it.setInAnimationListener(listener)
        }
    }

    /**
     * 弹窗进场动画完成
     */
    open fun onAnimationIn() {

    }

    /**
     * 弹窗离场动画完成
     */
    open fun onAnimationOut() {
        // Only Labs and ParticipantManage holders are told that the dialog has hidden; the type
        // check skips a creator-supplied holder of another type in these scenes.
        if (scene == PadDialogScene.Labs && viewHolder is LabsViewHolder) {
            val labs = viewHolder as? LabsViewHolder
            labs?.onDialogHidden(false)
        }

        if (scene == PadDialogScene.ParticipantManage && viewHolder is ParticipantManageViewHolder) {
            val labs = viewHolder as? ParticipantManageViewHolder
            labs?.onDialogHidden()
        }
    }

    override fun setupBackground() {
        super.setupBackground()
        // Runs after the base setup so that the scene colour replaces its default; scenes not
        // listed keep whatever the base class set.
        when (scene) {
            PadDialogScene.CountDown -> {
                setBackgroundColorRes(R.color.bg_float_base)
            }
            PadDialogScene.ParticipantManage,
            PadDialogScene.SelectInterpretation -> {
                setBackgroundColorRes(R.color.bg_float)
            }
            PadDialogScene.Chat,
            PadDialogScene.CustomOrder,
            PadDialogScene.InterpreterSelect,
            PadDialogScene.Labs -> {
                setBackgroundColorRes(R.color.bg_body)
            }
            else -> {
            }
        }
        refreshBackground()
    }

    open fun updateHeaderHeight() {
        if (!::rootView.isInitialized) {
            return
        }

        headerView = rootView.findViewById(R.id.dialog_header)
        // Example: a compact frame gives a 44 dp header and any other frame gives 60 dp, converted
        // to pixels by dp2Px; a layout without the header id is left unchanged.
        val isCompact = dialogFrame?.isCompact() == true
        val defaultHeaderHeight = if (isCompact) ViewUtils.dp2Px(44) else ViewUtils.dp2Px(60)
        headerView?.layoutParams?.height = defaultHeaderHeight

        // Called here so that the icon follows every header resize, including the one triggered by
        // applyVisibility.
        updateCloseIcon()
    }

    open fun updateCloseIcon() {
        if (!::rootView.isInitialized) {
            return
        }

        // Returns quietly if the layout has no close icon.
        val closeIcon = rootView.findViewById<ImageView?>(R.id.dialog_icon_close) ?: return
        // Fullscreen shows a close cross, the small variant in a compact frame; any other state
        // shows a left arrow instead.
        if (renderAsFullscreen) {
            @DrawableRes val closeIconRes = if (dialogFrame?.isCompact() == true) R.drawable.ud_icon_close_small_outlined else R.drawable.ud_icon_close_outlined
            closeIcon.setImageDrawable(ViewUtils.getDrawable(closeIconRes))
        } else {
            closeIcon.setImageDrawable(ViewUtils.getDrawable(R.drawable.ud_icon_left_outlined))
        }
        closeIcon.background = ShapeDrawableFactory.iconButtonBackground()
        closeIcon.imageTintList = ShapeDrawableFactory.iconTintList()
    }

    /**
     * Fallback holder whose null view makes createView return null, and whose dismiss does
     * nothing.
     */
    private class EmptyViewHolder: DialogViewHolder {
        override fun getView(): View? {
            return null
        }

        override fun onDismiss() {
        }
    }
}
