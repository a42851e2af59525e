/*
 * Places a whiteboard render view in the grid's whiteboard container when no custom view covers
 * the grid, a remote share is accepted and the grid model is WHITE_BOARD_GRID. In ACTIVITY display
 * mode with visible share content, refreshContent builds a WbRenderViewWrapper if none exists yet,
 * binds its render view through WhiteBoardDependency, attaches it to the container and calls
 * onShow; otherwise it calls onHide. When the whiteboard grid no longer applies, the wrapper is
 * detached and both references are dropped, so the next show builds a new one.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content

import android.widget.FrameLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.multi.GridViewHolder
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.wb.adapter.view.WbRenderView
import com.ss.android.vc.wb.adapter.view.WbRenderViewWrapper

class WhiteBoardContent(
    gridHost: InMeetingGridView
): BaseGridContent(gridHost) {

    /**
     * Created and cleared together; wbRenderView is always the renderView of wbRenderViewWrapper.
     */
    private var wbRenderView: WbRenderView? = null
    private var wbRenderViewWrapper: WbRenderViewWrapper? = null

    override fun refreshContent() {
        val isCustomContentShow =
            if (getGridHost().isCustomViewShowing())
                false
            else
                getGridHost().hasRemoteAcceptShare()
                        && getGridPresenter().getCurrentGridModel()?.getGridModelType() == MeetingGridModel.GridModelType.WHITE_BOARD_GRID
        if (isCustomContentShow) {
            // The placeholder is hidden whenever the whiteboard grid applies, even if the render
            // view ends up hidden.
            getViewHolder6()?.getPlaceholderLayout()?.let { ViewUtils.hide(it) }
            if (getGridHost().isShareContentVisible())  {
                // Only ACTIVITY display mode renders the whiteboard; any other mode falls through
                // to onHide below.
                if (getGridHost().gridDependency?.getDisplayMode() == DisplayMode.ACTIVITY) {
                    if (wbRenderViewWrapper == null) {
                        wbRenderViewWrapper = WbRenderViewWrapper(getGridHost().context)
                        // The background is bg_base when shouldUseBaseBackground is true, and the
                        // camera-off meeting color otherwise.
                        if (!DeviceUtils.shouldUseBaseBackground()) {
                            wbRenderViewWrapper?.setBackgroundColor(ViewUtils.getColor(R.color.vctoken_meeting_bg_cam_off))
                        } else {
                            wbRenderViewWrapper?.setBackgroundColor(ViewUtils.getColor(R.color.bg_base))
                        }
                        wbRenderView = wbRenderViewWrapper?.renderView
                        // Binding, caching and disabling touch happen only when the wrapper is
                        // created.
                        getGridDependency()?.bindRenderView(wbRenderView)
                        getGridHost().addSubSurface2Cache(wbRenderViewWrapper)
                        wbRenderView?.setMTouchEventEnable(false)
                    }
                    wbRenderView?.onShow()
                    // The wrapper is re-parented only when it is detached or attached elsewhere,
                    // and removeAllViews first drops any other child of the container.
                    if (wbRenderViewWrapper?.parent != getViewHolder6()?.getWhiteBoardContainer()) {
                        getViewHolder6()?.getWhiteBoardContainer()?.removeAllViews()
                        val desLp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        getViewHolder6()?.getWhiteBoardContainer()?.addView(wbRenderViewWrapper, desLp)
                    }
                    if (getViewHolder6()?.getWhiteBoardContainer()?.isShown == false) {
                        getViewHolder6()?.getWhiteBoardContainer()?.let { ViewUtils.show(it) }
                    }
                    // Returning here skips the onHide call below.
                    return
                }
            }
            // Reached when share content is not visible or the mode is not ACTIVITY; the wrapper
            // stays attached and cached.
            wbRenderView?.onHide()
        } else {
            val wrapper = wbRenderViewWrapper
            if (wrapper != null) {
                // The wrapper is detached before onHide, and the references are dropped so a later
                // show rebuilds and rebinds a new view.
                ViewParentUtils.removeFromParent(wrapper)
                wbRenderView?.onHide()
                wbRenderView = null
                wbRenderViewWrapper = null
            }
        }
    }

    private fun getGridDependency(): WhiteBoardDependency?  {
        return getGridHost().gridDependency?.getWhiteBoardDependency()
    }

    interface WhiteBoardDependency {
        fun bindRenderView(wbRenderView: WbRenderView?)
    }

    private fun getViewHolder6(): GridViewHolder? {
        return getGridHost().viewHolder
    }
}
