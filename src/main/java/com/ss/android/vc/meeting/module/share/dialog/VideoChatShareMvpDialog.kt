/*
 * Shows the video chat share screen as a full screen MVP dialog that is also its own MeetingDialog
 * listener. createView inflates the share layout. show saves the status bar color, closes any
 * earlier presenter, then builds and creates a new ShareVideoChatPresenter, displays the dialog
 * and records the current tab index. Hiding and dismissing both go through restoreWindowState,
 * which puts back the saved color and tab and then restores and closes the presenter. presenter is
 * lateinit, so getPresenter, onStateChanged and restoreWindowState need show to have run first.
 */
package com.ss.android.vc.meeting.module.share.dialog

import android.app.Activity
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.meeting.basedialog.MeetingDialog
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenDialog
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.share.ShareOptions
import com.ss.android.vc.meeting.module.share.ShareVideoChatData
import com.ss.android.vc.meeting.module.share.ShareVideoChatPresenter
import com.ss.android.vc.meeting.module.share.VideoChatShareItem
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.mvpBase.MvpView
import com.ss.android.vc.statistics.event2.ShareTabEvent

class VideoChatShareMvpDialog(activity: Activity, meeting: MeetingInfo?, shareVideoChatData: ShareVideoChatData) :
    FullScreenDialog<MvpView, MeetingContext>(activity, meeting), MeetingDialog.Listener {
    /**
     * Set only through setPresenter in show. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ShareVideoChatPresenter
    private var originalStatusBarColor = -1
    private lateinit var hostActivity: Activity
    private lateinit var rootView: View
    private val shareVideoChatData: ShareVideoChatData
    /**
     * Stays -1 until show records currentTabIndex, and restoreWindowState passes it back as it is.
     */
    private var savedTabIndex = -1
    /**
     * Set only by the secondary constructor and passed to the presenter by show. It stays false
     * when the primary constructor is used.
     */
    private var isFullScreenMode = false
    private var shareItems: List<VideoChatShareItem>? = null
    private var isLandscape = false
    private var shareOptions: ShareOptions? = null

    /** Remembers the current status bar color, then switches the window to full screen. */
    private fun saveStatusBarColor() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388405).isSupported) {
            return
        }
        // Without an activity, neither the color nor the window mode changes, and
        // originalStatusBarColor keeps its earlier value.
        if (activity == null) {
            return
        }
        originalStatusBarColor = activity.window.statusBarColor
        applyFullScreenWindow()
    }

    constructor(
        activity: Activity,
        meeting: MeetingInfo?,
        shareVideoChatData: ShareVideoChatData,
        isFullScreen: Boolean,
        shareItems: List<VideoChatShareItem>?,
        isLandscape: Boolean,
        shareOptions: ShareOptions?
    ) : this(activity, meeting, shareVideoChatData) {
        isFullScreenMode = isFullScreen
        this.shareItems = shareItems
        this.isLandscape = isLandscape
        this.shareOptions = shareOptions
    }

    override fun onTimeChanged(time: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 388413).isSupported) {
            return
        }
        // The base class handles the time first, and then the dialog is shown again with a new
        // presenter.
        super.onTimeChanged(time)
        show()
    }

    fun setPresenter(presenter: ShareVideoChatPresenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(presenter), this, changeQuickRedirect, false, 388411).isSupported) {
            return
        }
        this.presenter = presenter
    }

    override fun onStateChanged(state: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 388415).isSupported) {
            return
        }
        super.onStateChanged(isFullScreen)
        // Throws if show has not yet set the lateinit presenter.
        getPresenter().onStateChanged(isFullScreen)
    }

    override fun createView(activity: Activity): View {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(
                activity
            ), this, changeQuickRedirect, false, 388406
        )
        if (proxy.isSupported) {
            return proxy.result as View
        }
        this.hostActivity = activity
        // Uses the same layout as the pad dialog but leaves the header unchanged, and only the
        // divider is restyled.
        rootView = VCLayoutInflater.from(this.hostActivity).inflate(R.layout.dialog_video_chat_share, null)
        val divider = rootView.findViewById<View>(R.id.divider)
        divider.background = ShapeDrawableFactory.dividerBackground()
        return rootView
    }

    override fun getShareType(): String {
        return "video_chat_share"
    }

    override fun onHidden() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388409).isSupported) {
            return
        }
        // Hiding and dismissing run the same restore, so the color, tab and presenter are restored
        // in both cases.
        restoreWindowState()
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388407).isSupported) {
            return
        }
        restoreWindowState()
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388414).isSupported) {
            return
        }
        val meeting = meeting
        saveStatusBarColor()
        // On a repeated show, for example from onTimeChanged, the earlier presenter is closed
        // before it is replaced, so it is not left open.
        if (::presenter.isInitialized) {
            presenter.onClose()
        }
        setPresenter(
            ShareVideoChatPresenter(
                activity, this, rootView, meeting, shareVideoChatData, isFullScreenMode,
                shareItems, isLandscape, shareOptions
            )
        )
        getPresenter().create()
        // The presenter is created before the dialog appears. The status bar color is saved before
        // either happens.
        super.show()
        // The listener is registered only after the base dialog has been shown.
        setListener(this)
        // The tab index is read after the dialog is displayed, and restoreWindowState later
        // switches back to this index.
        savedTabIndex = currentTabIndex()
        // Sends the "tab_share" event with "none" and the meeting each time show runs.
        ShareTabEvent.send("tab_share", "none", meeting)
    }

    fun getPresenter(): ShareVideoChatPresenter {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388412)
        return if (proxy.isSupported) {
            proxy.result as ShareVideoChatPresenter
        } else presenter
    }

    fun restoreWindowState() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 388408).isSupported) {
            return
        }
        // The color is restored first, then the tab, and then the presenter gets onRestore
        // followed by onClose.
        restoreStatusBarColor(originalStatusBarColor)
        restoreTabIndex(savedTabIndex)
        val presenter: ShareVideoChatPresenter? = getPresenter()
        if (presenter != null) {
            presenter.onRestore()
            presenter.onClose()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(159880)
        }
    }

    init {
        // The primary constructor parameter is stored here, so the secondary constructor also gets
        // shareVideoChatData through this block.
        this.shareVideoChatData = shareVideoChatData
    }
}
