/*
 * Shows a dialog as a view inside the current activity's layout rather than as a separate window.
 * initDialog wraps the subclass's content view in a PadDialogFrame, and show attaches that frame
 * to a container, registers it with DialogManager and adds full-screen listeners. Whether the
 * frame is in a window drives the rest of the lifecycle: attaching registers an orientation
 * broadcast receiver, and detaching unregisters it, removes the dialog from DialogManager, calls
 * onHide and fires the dismiss listener. dismiss only starts this by dismissing the frame on the
 * UI thread. initDialog must run before show; with no frame, show attaches nothing but still marks
 * the dialog as showing.
 */
package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ScreenUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener
import com.ss.android.vc.meeting.basedialog.fullscreen.FullscreenAnimationListener
import com.ss.android.vc.meeting.module.base.MeetingActivity
import com.ss.android.vc.meeting.module.base.MeetingLayoutHost
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.preview.facade.MeetingPreviewActivity
import com.ss.android.vc.meeting.module.sharebox.LocalSharePrepareActivity
import com.ss.android.vc.meeting.module.tab3.detail.VcTab3DetailActivity

/**
 * initImmediately decides whether the frame is built in the constructor, and bottomIn picks the
 * slide direction that initDialog sets on the frame.
 */
abstract class AbstractPadDialog(
    private val activity: Activity,
    private val scene: PadDialogScene,
    private val initImmediately: Boolean,
    private val bottomIn: Boolean
) : View.OnAttachStateChangeListener, BaseDialog2, FullScreenListener {

    /**
     * Called when the frame detaches from the window and then cleared, so it fires once for each
     * time it is set.
     */
    private var dismissListener: BaseDialog2.Listener? = null
    private var dialogFrame: PadDialogFrame? = null
    /**
     * Set at the start of dismiss and cleared by show, so onBackPressed ignores further presses
     * while a dismiss is pending.
     */
    private var dismissing = false
    private var ready: Boolean = true

    @JvmField
    var showing = false
    private val logTag = "OutMeetingBasePadDialog"

    /**
     * Called after the dialog view has been detached from the window.
     */
    open fun onHide() {

    }

    /**
     * Runs on the UI thread inside dismiss, before full-screen listeners are removed and the frame
     * is dismissed.
     */
    fun onPreDismiss() {

    }

    /**
     * Called when the show animation of the dialog frame has finished.
     */
    open fun onShown() {

    }

    /**
     * Registered only while the frame is attached. It passes on the landscape extra and treats a
     * missing extra as portrait.
     */
    private val orientationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if ("action.broadcast.orientation".equals(intent.action)) {
                //  only when the dialog frame exists
                if (getFrame() != null) {
                    val isLandscape = intent.getBooleanExtra(
                        "orientation_landscape", false
                    )
                    onOrientationChanged(isLandscape)
                }
            }
        }
    }

    /**
     * When initImmediately is true, createContentView is called from inside this constructor,
     * before subclass property initializers run, so a subclass override must not rely on its own
     * fields.
     */
    init {
        if (initImmediately) {
            initDialog()
        }
    }

    /**
     * Prefers the android.R.id.content frame. Otherwise it uses the window's decor view, and
     * returns null if the window is null or the cast fails, since both throw inside the try.
     */
    private fun findContentLayout(): FrameLayout? {
        //  try to call findViewById
        activity.findViewById<FrameLayout>(android.R.id.content)?.let {
            return it
        }
        //  try get window decor view from window
        return try {
            activity.window?.decorView as FrameLayout
        } catch (e: Exception) {
            VCLogHelper.logInfoFiltered(logTag, "getDecorView", "error: " + e.message)
            null
        }
    }

    /**
     * Each call builds a new frame and replaces dialogFrame, so a second call discards the earlier
     * frame and its content view.
     */
    fun initDialog() {
        if (activity == null) {
            VCLogHelper.logErrorFiltered(
                logTag, "[initDialog]", "activity is null"
            )
        }
        val frame = PadDialogFrame(activity)
        this.dialogFrame = frame
        frame.initView()
        frame.setOnDismissListener(DismissListenerImpl(frame))
        frame.setContentView(createContentView())
        frame.isFocusableInTouchMode = true
        frame.requestFocus()
        if (bottomIn) {
            frame.setAnimationType(PadDialogFrame.AnimationType.BOTTOM_IN_OUT)
        } else {
            frame.setAnimationType(PadDialogFrame.AnimationType.RIGHT_IN_OUT)
        }
        // This is added last, which ties registering the receiver and the detach cleanup to the
        // frame being in a window.
        dialogFrame?.addOnAttachStateChangeListener(this)
    }

    abstract fun createContentView(): View

    override fun isShowing(): Boolean {
        return showing
    }

    /**
     * dismissing is set at once on the calling thread, and the rest runs on the UI thread. The
     * dismiss listener is not called here; it fires in onViewDetachedFromWindow.
     */
    open override fun dismiss() {
        dismissing = true
        ThreadUtils.runOnUiThread(Runnable {
            onPreDismiss()
            if (activity is MeetingActivity) {
                activity.removeFullScreenListener(this)
            } else if (activity is MeetingPreviewActivity) {
                activity.removeFullScreenListener(this)
            } else if (activity is LocalSharePrepareActivity) {
                activity.removeFullScreenListener(this)
            } else if (activity is VcTab3DetailActivity) {
                activity.removeFullScreenListener(this)
            }
            // The frame is not dismissed once ViewUtils reports the activity as no longer active.
            if (getFrame() != null && ViewUtils.isActivityActive(activity)) {
                getFrame()?.dismiss()
            }
            showing = false
        })
    }

    override fun setOnDismissListener(onDismissListener: BaseDialog2.Listener) {
        this.dismissListener = onDismissListener
    }

    override fun show() {
        // In ByteRTCMeetingActivity, the overlay host's container wins over the layout host's
        // dialog container whenever an overlay host exists. Other activities use
        // findContentLayout.
        val parent: FrameLayout? = if (activity is ByteRTCMeetingActivity) {
            var layout = (activity.getLayoutHost() as MeetingLayoutHost?)?.getDialogContainer()
            val overlayHost = activity.getOverlayHost()
            if (overlayHost != null) {
                layout = overlayHost.getContainerLayout()
            }
            layout
        } else {
            null
        }
        val decorView = parent ?: findContentLayout()
        if (decorView != null && dialogFrame != null) {
            val contentViewLayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            contentViewLayoutParams.gravity = Gravity.CENTER
            // The frame is first removed from any earlier parent, because ViewGroup.addView throws
            // for a view that already has a parent.
            if (dialogFrame?.parent is ViewGroup) {
                (dialogFrame?.parent as ViewGroup).removeView(dialogFrame)
            }
            decorView.addView(dialogFrame, contentViewLayoutParams)
            // The layout is refreshed for the current orientation right away, because the receiver
            // only reports later changes.
            onOrientationChanged(isLandscape())
            dialogFrame?.show()
            if (activity is MeetingActivity) {
                activity.addFullScreenListener(this)
            } else if (activity is MeetingPreviewActivity) {
                activity.addFullScreenListener(this)
            } else if (activity is LocalSharePrepareActivity) {
                activity.addFullScreenListener(this)
            } else if (activity is VcTab3DetailActivity){
                activity.addFullScreenListener(this)
            }
            // Matched by removeDialog in onViewDetachedFromWindow.
            DialogManager.getInstance().addDialog(this)
        }
        // onShown fires when the frame's in-animation ends; the start and update callbacks do
        // nothing.
        dialogFrame?.setInAnimationListener(object : FullscreenAnimationListener {
            override fun onAnimationEnd() {
                onShown()
            }

            override fun onAnimationUpdate(value: Int) {
            }

            override fun onAnimationStart() {
            }
        })
        dismissing = false
        showing = true
    }

    open fun setStatusColor(color: Int) {
        dialogFrame?.setStatusColor(color)
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getScene(): PadDialogScene {
        return scene
    }

    fun isBottomIn(): Boolean {
        return bottomIn
    }

    fun setDialogBackground(alpha: Boolean) {
        dialogFrame?.setDialogBackground(alpha)
    }

    /**
     * 检测当前横竖屏
     *
     * @return true:横屏 false：竖屏
     */
    fun isLandscape(): Boolean {
        return ScreenUtils.isLandscape(activity)
    }

    /** The frame is laid out again for the new orientation. */
    open fun onOrientationChanged(isLandscape: Boolean) {
        dialogFrame?.refreshLayout()
    }

    fun getFrame(): PadDialogFrame? {
        return dialogFrame
    }

    /**
     * Returns true when this press starts a dismiss. It returns false while a dismiss is already
     * pending, so the caller can handle the press.
     */
    override fun onBackPressed(): Boolean {
        if (!isDismissing()) {
            dismiss()
            return true
        }
        return false
    }

    /**
     * called when dialog view attached to window
     */
    override fun onViewAttachedToWindow(v: View) {
        VCLogHelper.logInfoFiltered(
            logTag, "[onViewAttachedToWindow]", "" + this
        )
        // The same receiver object is registered on each attach and unregistered on each detach,
        // using the application context in both calls.
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
            .registerReceiver(
                orientationReceiver,
                IntentFilter("action.broadcast.orientation")
            )
    }

    /**
     * called when dialog view detached from window to cleanup some resources.
     */
    override fun onViewDetachedFromWindow(v: View) {
        VCLogHelper.logInfoFiltered(
            logTag, "[onViewDetachedFromWindow]", "" + this
        )
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
            .unregisterReceiver(orientationReceiver)
        if (activity is MeetingActivity) {
            activity.removeFullScreenListener(this)
        }
        if (activity is MeetingPreviewActivity) {
            activity.removeFullScreenListener(this)
        }
        // Cleanup runs in this order: leave DialogManager, call onHide, clear showing, then notify
        // and drop the dismiss listener.
        DialogManager.getInstance().removeDialog(this)
        onHide()
        showing = false
        dismissListener?.onDismiss()
        dismissListener = null
    }


    fun isDismissing(): Boolean {
        return dismissing
    }

    /**
     * Keeps the frame it was created for, so onDismiss reaches that frame even if initDialog later
     * replaces dialogFrame.
     */
    class DismissListenerImpl(private val frame: PadDialogFrame) : BaseDialog2.Listener {
        override fun onDismiss() {
            frame.dismiss()
        }
    }
}
