/*
 * Shows the video chat share screen as a pad scene dialog. onCreateView inflates the share layout
 * and restyles its header and divider, and show builds a ShareVideoChatPresenter over that root
 * view before displaying the dialog. The secondary constructor fills isHost, shareItems and
 * isLandscape, which show then passes on to the presenter. The presenter and the status bar color
 * saved in show are kept between calls, and onDismiss closes the presenter and puts the color
 * back. onTimeChanged simply calls show again, which replaces the presenter field each time.
 */
package com.ss.android.vc.meeting.module.share.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.UIHelper
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.PadDialogScene
import com.ss.android.vc.meeting.basedialog.PadSceneDialog
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.share.ShareVideoChatData
import com.ss.android.vc.meeting.module.share.ShareVideoChatPresenter
import com.ss.android.vc.meeting.module.share.VideoChatShareItem
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

class VideoChatShareDialog(
    activity: Activity,
    meeting: MeetingInfo,
    shareVideoChatData: ShareVideoChatData,
    isFullScreen: Boolean
) : PadSceneDialog(activity, meeting, PadDialogScene.VideoChatShare, true, isFullScreen) {
    private var presenter: ShareVideoChatPresenter? = null
    /**
     * -1 means no color has been saved yet, and onDismiss skips the restore while it still holds
     * -1.
     */
    private var originalStatusBarColor = -1
    private lateinit var hostActivity: Activity
    private lateinit var rootView: View
    private val shareVideoChatData: ShareVideoChatData
    private var isHost = false
    private var shareItems: List<VideoChatShareItem>? = null
    private var isLandscape = false

    constructor(
        activity: Activity,
        meeting: MeetingInfo,
        shareVideoChatData: ShareVideoChatData,
        isHost: Boolean,
        isFullScreen: Boolean,
        shareItems: List<VideoChatShareItem>?,
        isLandscape: Boolean
    ) : this(
        activity,
        meeting,
        shareVideoChatData,
        isFullScreen
    ) {
        // Runs after the primary constructor and the init block, so these values replace the
        // defaults before show reads them.
        this.isHost = isHost
        this.shareItems = shareItems
        this.isLandscape = isLandscape
    }

    override fun onTimeChanged(time: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(time),
                this,
                changeQuickRedirect,
                false,
                388419
            ).isSupported
        ) {
            return
        }
        // Any time update re-runs the whole show path, which builds a new presenter and saves the
        // status bar color again.
        show()
    }

    override fun onStateChanged(state: Boolean) {
    }

    /**
     * Reads rootView, so it must run only after onCreateView has inflated it, or the lateinit
     * access throws.
     */
    fun setupHeaderViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388420).isSupported) {
            return
        }

        // Taller header; close icon in full screen mode, back arrow otherwise
        val dialogRoot = rootView
        val dialogHeader = dialogRoot.findViewById<View>(R.id.dialog_header)
        val layoutParams = dialogHeader?.layoutParams
        // The height is set to 60dp in pixels, and nothing changes if dialog_header is missing
        // because of the ?. chain.
        layoutParams?.height = UIHelper.dpToPx(60)
        val closeIconView = dialogRoot.findViewById<ImageView>(R.id.dialog_icon_close)
        // isFullScreenMode comes from the base dialog and is fixed by the isFullScreen argument
        // passed to PadSceneDialog.
        if (isFullScreenMode) {
            closeIconView?.setImageDrawable(UIHelper.getDrawable(R.drawable.ud_icon_close_outlined))
        } else {
            closeIconView?.setImageDrawable(UIHelper.getDrawable(R.drawable.ud_icon_left_outlined))
        }
        closeIconView?.background = ShapeDrawableFactory.iconButtonBackground()
        closeIconView?.imageTintList = ShapeDrawableFactory.iconTintList()
    }

    override fun onCreateView(): View {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 388417
        )
        if (proxy.isSupported) {
            return proxy.result as View
        }
        // The activity is stored before inflating, and setupHeaderViews runs only after rootView
        // exists because it reads it.
        hostActivity = activity
        rootView = VCLayoutInflater.from(hostActivity).inflate(R.layout.dialog_video_chat_share, null)
        setupHeaderViews()
        val divider = rootView.findViewById<View>(R.id.divider)
        divider.background = ShapeDrawableFactory.dividerBackground()
        return rootView
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388418).isSupported) {
            return
        }
        // Marks as Handled the operation that show reported as Pending.
        ImmersedStatusReporter.report(MeetingOperation.Handled, this.logPrefix() + "onDialogDismiss")
        val presenter = presenter
        // Stays null if show never ran or meeting was null, in which case nothing is closed.
        presenter?.onClose()
        if (originalStatusBarColor != -1) {
            restoreStatusBarColor(originalStatusBarColor)
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388421).isSupported) {
            return
        }
        ImmersedStatusReporter.report(MeetingOperation.Pending, this.logPrefix() + "show")
        val meeting = meeting
        // If meeting is null, presenter stays null, so create and the later onClose do nothing,
        // but the dialog is still shown.
        presenter = meeting?.let {
            ShareVideoChatPresenter(
                activity,
                this, rootView, it, shareVideoChatData, isHost, shareItems,
                isLandscape
            )
        }
        // Saved before the presenter is created, so onDismiss can restore the color that was there
        // before this dialog.
        originalStatusBarColor = saveStatusBarColor()
        presenter?.create()
        // Lets the window resize when the soft keyboard opens over the share content.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(159882)
        }
    }

    init {
        // The primary constructor parameter is stored here, so both constructors set
        // shareVideoChatData.
        this.shareVideoChatData = shareVideoChatData
    }
}
