/*
 * Shows a remote shared screen inside the meeting grid's share container when no custom view
 * covers the grid, a remote share was accepted and the current grid model is the receive-screen
 * type. refreshContent chooses between showing, hiding and tearing down. To show, it obtains a
 * ReceiveScreenView from the dependency supplied by the grid host (creating it lazily), binds it,
 * attaches it to the view holder's share container, and sets up the RTC remote screen whenever the
 * share name changes. To hide, it clears the container later by posting RemoveScreenTask to the
 * host's surface handler, and pendingRemoveScreen records that this post is still outstanding so a
 * show arriving first builds a new view. Render callbacks arrive through an inner listener that
 * toggles the placeholder and forwards each event to the registered RtcRenderListeners.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.irtc.RTCDisplay
import com.ss.android.vc.irtc.RtcRenderListener
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.module.multi.GridViewHolder
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.meeting.module.receivescreen.view.ReceiveScreenView
import com.ss.android.vc.meeting.module.render.WeakRenderListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 网格阵中渲染分享的渲染控件
 */
class ReceivedScreenContent(
    gridHost: InMeetingGridView
) : BaseGridContent(gridHost) {

    /**
     * 收到共享的实际渲染View
     */
    var receiveScreenView: ReceiveScreenView? = null

    /**
     * 标记页面共享view 是否在移除队列中
     */
    var pendingRemoveScreen = false

    /**
     * Share name last passed to setupRemoteScreen; both hide branches reset it, so the next show
     * with a non-empty share name calls setupRemoteScreen again.
     */
    private var receiveScreenName: String = ""
    /**
     * Copy-on-write lets the render callbacks iterate over this list while addListener or
     * removeListener change it, without a ConcurrentModificationException.
     */
    val receiveScreenListeners: CopyOnWriteArrayList<RtcRenderListener> =
        CopyOnWriteArrayList()

    /**
     * A single shared instance, so removeCallbacks can cancel an earlier post of this same task
     * before a show or a new post.
     */
    private val removeScreenTask = RemoveScreenTask(gridHost, this)
    /**
     * Set on every newly created ReceiveScreenView; its callbacks act on this instance's
     * placeholder, view and listeners.
     */
    private val wearRtcEglRenderListener =
        WeakRtcEglRenderListener(gridHost, "GridReceivedScreen", this@ReceivedScreenContent)

    override fun refreshContent() {
        // A showing custom view forces false whatever the other two conditions are; otherwise a
        // remote share must be accepted and the grid model must be RECEIVE_SCREEN_GRID.
        val isCustomContentShow =
            if (getGridHost().isCustomViewShowing())
                false
            else
                getGridHost().hasRemoteAcceptShare()
                        && getGridPresenter().getCurrentGridModel()?.getGridModelType() == MeetingGridModel.GridModelType.RECEIVE_SCREEN_GRID

        if (isCustomContentShow) {
            if (getGridHost().isShareContentVisible()) {
                // While the video grid is shown, only the placeholder is shown and the render view
                // is left untouched.
                if (getGridHost().isVideoGridShown()) {
                    getViewHolder5()?.getPlaceholderLayout()?.let { ViewUtils.show(it) }
                } else {
                    // The teardown branch below turns share visibility back on, but only if
                    // isSharing() does not return true.
                    getScreenDependency()?.setShareVisible(false)
                    val receivedScreenName = getScreenDependency()?.getShareName() ?: ""
                    // 移除任务尚未执行时需要重建渲染View
                    val wasPendingRemove = pendingRemoveScreen
                    if (wasPendingRemove) {
                        VCLogHelper.logInfoFiltered(
                            getGridHost().TAG,
                            getGridHost().TAG_SUFFIX + "[showReceivedScreen]",
                            "pendingRemoveScreen mSurface = " + getGridHost().mSurface?.hashCode()
                        )
                    }
                    // Cleared before the creation check because a show now supersedes the
                    // scheduled removal, which is also cancelled below.
                    pendingRemoveScreen = false
                    // Example: a hide posts RemoveScreenTask, and a show runs before that task
                    // does; wasPendingRemove is then true, so a fresh wrapper replaces the old
                    // view even though receiveScreenView is non-null.
                    if (receiveScreenView == null || wasPendingRemove) {
                        VCLogHelper.logInfoFiltered(
                            getGridHost().TAG,
                            getGridHost().TAG_SUFFIX + "[processDisplayScreen]",
                            "New surface view wrapper"
                        )
                        receiveScreenView = if (getGridHost().useScreenSurface()) {
                            getScreenDependency()?.getScreenSurfaceWrapper()
                        } else {
                            getScreenDependency()?.getSurfaceWrapper()
                        }
                        // Without a dependency or wrapper, the method returns before any binding,
                        // container or RTC setup; setShareVisible(false) has already been called.
                        if (receiveScreenView == null) {
                            VCLogHelper.logErrorFiltered(
                                getGridHost().TAG,
                                getGridHost().TAG_SUFFIX + "[processDisplayScreen]",
                                "invalid surfaceViewWrapper"
                            )
                            return
                        }
                        // A new view is bound here once, then bound again below, as happens on
                        // every show.
                        getScreenDependency()?.bindSurface(receiveScreenView)
                        getScreenDependency()?.bindAndCheck(receiveScreenView)
                        receiveScreenView?.setRtcEglRenderListener(wearRtcEglRenderListener)

                        getGridHost().addSubSurface2Cache(receiveScreenView)

                        // Auto render mode, the gesture_wrapper id and disabled gestures are
                        // applied only at creation, so a reused view keeps the settings it already
                        // has.
                        receiveScreenView?.setAutoRenderMode(true)
                        receiveScreenView?.setId(R.id.gesture_wrapper)
                        receiveScreenView?.setGestureEnable(false)
                    }
                    // 清除掉上次可能未执行的任务
                    getGridHost().surfaceHandler.removeCallbacks(removeScreenTask)

                    // Runs on every show, including for a reused view: bind, prepare, then resume
                    // only when bindAndCheck returns true; false or null skips resumeRender and
                    // refreshRender.
                    getScreenDependency()?.bindSurface(receiveScreenView)
                    receiveScreenView?.prepareRender()
                    val resumed: Boolean? = getScreenDependency()?.bindAndCheck(receiveScreenView)
                    if (resumed == true) {
                        receiveScreenView?.resumeRender()
                        receiveScreenView?.onVisible = true
                        receiveScreenView?.refreshRender()
                    }
                    // An earlier hide branch may have hidden the container through ViewUtils.hide,
                    // so it is made visible again here.
                    val container: ViewGroup? = getViewHolder5()?.getShareContainer()
                    if (container?.isShown == false) {
                        getViewHolder5()?.getShareContainer()?.visibility = View.VISIBLE
                    }
                    val currentScreenParent: ViewParent? = receiveScreenView?.parent
                    // Only re-parent when needed. removeAllViews drops every other child of the
                    // container, and index 0 puts the view at the bottom.
                    if (currentScreenParent != getViewHolder5()?.getShareContainer()) {
                        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        getViewHolder5()?.getShareContainer()?.removeAllViews()
                        getViewHolder5()?.getShareContainer()?.addView(receiveScreenView, 0, params)
                        // A freshly attached view is marked visible and refreshed even when
                        // bindAndCheck did not return true above.
                        receiveScreenView?.onVisible = true
                        receiveScreenView?.refreshRender()
                    }

                    // Example: after a hide, the stored name is reset, so a share named abc
                    // differs from it; the placeholder is shown and the renderer is set up for
                    // abc, and onBeginRender hides the placeholder again once frames arrive.
                    if (!TextUtils.equals(receiveScreenName, receivedScreenName)) {
                        receiveScreenName = receivedScreenName
                        VCLogHelper.logInfoFiltered(
                            getGridHost().TAG,
                            getGridHost().TAG_SUFFIX + "[showReceivedScreen]",
                            "Share surface rebind"
                        )
                        getViewHolder5()?.getPlaceholderLayout()?.let { ViewUtils.show(it) }
                        VCLogHelper.logInfoFiltered(
                            getGridHost().TAG,
                            getGridHost().TAG_SUFFIX + "[showReceivedScreen]",
                            "[WeakRtcEglRenderListener onBeginRender] onBeginRender share icon visible!"
                        )
                        getScreenDependency()?.getRtc()?.setupRemoteScreen(
                            receiveScreenView?.getRenderer(),
                            receivedScreenName
                        )
                    }
                    receiveScreenName = receivedScreenName
                }
            } else {
                // The share is accepted but its content is not visible: the container is hidden
                // and removal is scheduled, while the view and its RTC binding are kept for reuse.
                receiveScreenName = ""
                getViewHolder5()?.getShareContainer()?.let { ViewUtils.hide(it) }
                if (receiveScreenView?.parent != null) {
                    pendingRemoveScreen = true
                    getGridHost().surfaceHandler.removeCallbacks(removeScreenTask)
                    // Removing the callback before posting keeps at most one pending run of the
                    // task.
                    getGridHost().surfaceHandler.post(removeScreenTask)
                }
            }
        } else {
            // The receive-screen grid no longer applies: besides hiding the container and
            // scheduling removal, this branch also releases the RTC renderer and the view.
            receiveScreenName = ""
            getViewHolder5()?.getShareContainer()?.let { ViewUtils.hide(it) }
            if (receiveScreenView?.parent != null) {
                pendingRemoveScreen = true
                getGridHost().surfaceHandler.removeCallbacks(removeScreenTask)
                getGridHost().surfaceHandler.post(removeScreenTask)
            }
            if (receiveScreenView != null) {
                VCLogHelper.logInfoFiltered(
                    getGridHost().TAG,
                    getGridHost().TAG_SUFFIX + "[detachScreenShareView]",
                    "[WeakRtcEglRenderListener onBeginRender] onBeginRender share icon visible!"
                )
                getScreenDependency()?.getRtc()?.removeRemoteScreen(receiveScreenView?.getRenderer())
                // Dropping the reference makes the next show create and bind a new wrapper.
                receiveScreenView = null
                // A null result from isSharing counts as not sharing, so share visibility is
                // restored in that case too.
                if (getScreenDependency()?.isSharing() != true) {
                    getScreenDependency()?.setShareVisible(true)
                }
            }
        }
    }

    fun addListener(listener: RtcRenderListener) {
        // A listener already in the list is not added again, so each registered listener gets each
        // callback once.
        if (!receiveScreenListeners.contains(listener)) {
            receiveScreenListeners.add(listener)
        }
    }

    fun removeListener(listener: RtcRenderListener) {
        receiveScreenListeners.remove(listener)
    }

    /**
     * Obtained from the grid host's gridDependency; every call site uses safe calls, so a missing
     * dependency turns each step into a no-op.
     */
    interface ReceivedScreenDependency {
        fun bindSurface(receiveScreenView: ReceiveScreenView?): Unit
        fun setShareVisible(visible: Boolean): Unit
        fun isSharing(): Boolean
        /**
         * Only a true result leads refreshContent to call resumeRender and refreshRender.
         */
        fun bindAndCheck(receiveScreenView: ReceiveScreenView?): Boolean?
        fun getSurfaceWrapper(): ReceiveScreenView?
        fun getScreenSurfaceWrapper(): ReceiveScreenView?
        fun getShareName(): String?
        fun getRtc(): ByteRtc?
    }

    /**
     * Runs later on the host's surface handler; it empties the whole share container but leaves
     * receiveScreenView set, so a show after it runs reuses that view and only re-parents it.
     */
    class RemoveScreenTask(
        private val gridHost: InMeetingGridView,
        private val content: ReceivedScreenContent
    ) : Runnable {

        override fun run() {
            VCLogHelper.logInfoFiltered(
                gridHost.TAG,
                gridHost.TAG_SUFFIX + "[removeScreenTask]",
                "surfaceViewWrapper = " + content.receiveScreenView?.hashCode()
            )
            content.pendingRemoveScreen = false
            val container: ViewGroup? = content.getViewHolder5()?.getShareContainer()
            container?.removeAllViews()
        }
    }

    /**
     * An inner class, so it reads the outer content's view holder, view and listeners directly;
     * the target parameter is not used in these overrides.
     */
    private inner class WeakRtcEglRenderListener(
        private val gridHost: InMeetingGridView,
        TAG: String,
        component: ReceivedScreenContent
    ) : WeakRenderListener<ReceivedScreenContent>(TAG, component) {

        override fun onBeginRender(target: ReceivedScreenContent) {
            VCLogHelper.logInfoFiltered(
                gridHost.TAG,
                gridHost.TAG_SUFFIX + "[WeakRtcEglRenderListener]",
                "onBeginRender"
            )
            // The first rendered frame replaces the placeholder that refreshContent showed while
            // binding a new share name.
            getViewHolder5()?.getPlaceholderLayout()?.let { ViewUtils.hide(it) }
            if (receiveScreenView?.isShown == false) {
                receiveScreenView?.visibility = View.VISIBLE
            }
            for (listener in receiveScreenListeners) {
                listener.onBeginRender()
            }
        }

        override fun onEndRender(target: ReceivedScreenContent) {
            VCLogHelper.logInfoFiltered(
                gridHost.TAG,
                gridHost.TAG_SUFFIX + "[WeakRtcEglRenderListener]",
                "onEndRender"
            )
            // The placeholder comes back only while the grid is still in receive-screen mode.
            if (getGridPresenter().getCurrentGridModel()?.getGridModelType() == MeetingGridModel.GridModelType.RECEIVE_SCREEN_GRID) {
                getViewHolder5()?.getPlaceholderLayout()?.let { ViewUtils.show(it) }
            }
            for (listener in receiveScreenListeners) {
                listener.onEndRender()
            }
        }

        override fun onLayoutChanged(target: ReceivedScreenContent, display: RTCDisplay) {
            // The base class handles the layout change before the listeners are notified.
            super.onLayoutChanged(target, display)
            for (listener in receiveScreenListeners) {
                listener.onLayoutChanged(display)
            }
        }

    }

    /**
     * Null when the host has no gridDependency or that dependency supplies no receive-screen
     * dependency.
     */
    private fun getScreenDependency(): ReceivedScreenDependency? {
        return getGridHost().gridDependency?.getReceivedScreenDependency()
    }

    fun getViewHolder5(): GridViewHolder? {
        return getGridHost().viewHolder
    }
}
