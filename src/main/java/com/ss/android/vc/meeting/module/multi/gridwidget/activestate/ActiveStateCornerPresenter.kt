/*
 * Shows or hides the active-speaker border hint on a stage grid tile, shaping the border to match
 * the stage corner the tile sits in. refreshVideoState uses the grid relation to decide whether to
 * attach this presenter's dependency key or to hide the hint. updateHintVisibility inflates the
 * hint stub and sets a border drawable chosen from the host's clipCorner and asCorner. The chosen
 * corner is cached, so the background is rebuilt only when the hint view is missing or the corner
 * has changed.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.activestate

import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.meeting.module.viewmode.stage.StageGridView

class ActiveStateCornerPresenter(stageGridHost: StageGridView) : ActiveSpeakerStateBase(stageGridHost) {

    /**
     * Kept as the concrete StageGridView so that asCorner and clipCorner can be read when the hint
     * background is picked.
     */
    private val stageGridView = stageGridHost

    /**
     * 按舞台角落显示的边框样式
     */
    private val topCornerDrawable by lazy {
        // Each corner drawable is built once, on first use, and reused; all share stroke width 2
        // and the success fill color, differing only in which of the four leading values are 6
        // rather than 0.
        ShapeDrawableFactory.createStrokeDrawable(6, 6, 0, 0,
            2,
            R.color.function_success_fill_default
        )
    }
    private fun topCornerDrawable() = topCornerDrawable

    private val bottomCornerDrawable by lazy {
        ShapeDrawableFactory.createStrokeDrawable(0, 0, 6, 6,
            2,
            R.color.function_success_fill_default
        )
    }
    private fun bottomCornerDrawable() = bottomCornerDrawable

    private val leftCornerDrawable by lazy {
        ShapeDrawableFactory.createStrokeDrawable(6, 0, 0, 6,
            2,
            R.color.function_success_fill_default
        )
    }
    private fun leftCornerDrawable() = leftCornerDrawable

    private val rightCornerDrawable by lazy {
        ShapeDrawableFactory.createStrokeDrawable(0, 6, 6, 0,
            2,
            R.color.function_success_fill_default
        )
    }
    private fun rightCornerDrawable() = rightCornerDrawable

    private val noCornerDrawable by lazy {
        ShapeDrawableFactory.createStrokeDrawable(0, 0, 0, 0,
            2,
            R.color.function_success_fill_default
        )
    }
    private fun noCornerDrawable() = noCornerDrawable

    /**
     * Corner used for the last background set; it stays null until updateHintVisibility first
     * assigns it.
     */
    private var cachedAsCorner: StageGridView.ASCorner? = null

    override fun refreshVideoState() {
        if (!gridStateRelation.isLegal) {
            VCLogHelper.logInfo(gridStateRelation.TAG, gridStateRelation.TAG_SUFFIX + "[refreshVideoState]",
                "Illegal grid.")
            return
        }
        // An enabled but inactive dependency is detached and the hint hidden. An enabled, active
        // one is only detached here, so the checks below decide whether it is attached again. A
        // disabled dependency is left untouched.
        if (gridStateRelation.gridDependency?.isEnabled() == true
            && gridStateRelation.gridDependency?.isActive() != true) {
            gridStateRelation.gridDependency?.detach(dependencyKey())
            updateHintVisibility(hostView, false)
            return
        } else if (gridStateRelation.gridDependency?.isEnabled() == true) {
            gridStateRelation.gridDependency?.detach(dependencyKey())
        }

        // The key is attached only outside screen share, in stage mode, on a big tile; for
        // example, a big tile during screen share just hides the hint.
        if (!gridStateRelation.isShareScreenState) {
            val gridModel = presenter.currentGridModel()
            if (gridModel?.isStageMode() == true && isBigType()) {
                gridStateRelation.gridDependency?.attach(dependencyKey())
            } else {
                updateHintVisibility(hostView, false)
            }
        } else {
            updateHintVisibility(hostView, false)
        }
    }

    override fun updateHintVisibility(hostView: ViewGroup?, show: Boolean) {
        // Showing needs both the request and a big tile; any other call hides the hint view if it
        // exists.
        if (show && isBigType()) {
            val stageHint = gridStateRelation.viewHolder?.hintView()
            // 仅在首次或角落变化时重新设置背景
            if (stageHint == null || stageGridView.asCorner != cachedAsCorner) {
                cachedAsCorner = stageGridView.asCorner
                // The hint stub is inflated, if it still is one, before its background is replaced.
                ViewParentUtils.inflateStub(gridStateRelation.viewHolder?.getAsHintStub())
                gridStateRelation.viewHolder?.hintView()?.background = when {
                    // clipCorner takes precedence, so the rounded border is used whatever asCorner
                    // is.
                    stageGridView.clipCorner -> {
                        gridStateRelation.inMeetingGridViewRes?.roundedBorderDrawable()
                    }
                    else -> when (stageGridView.asCorner) {
                        StageGridView.ASCorner.TOP_CORNER -> {
                            topCornerDrawable()
                        }
                        StageGridView.ASCorner.BOTTOM_CORNER -> {
                            bottomCornerDrawable()
                        }
                        StageGridView.ASCorner.LEFT_CORNER -> {
                            leftCornerDrawable()
                        }
                        StageGridView.ASCorner.RIGHT_CORNER -> {
                            rightCornerDrawable()
                        }
                        StageGridView.ASCorner.NO_CORNER -> {
                            noCornerDrawable()
                        }
                        // ALL_CORNER and any other value fall back to the rounded border, which is
                        // null when inMeetingGridViewRes is null.
                        StageGridView.ASCorner.ALL_CORNER -> {
                            gridStateRelation.inMeetingGridViewRes?.roundedBorderDrawable()
                        }
                        else -> {
                            gridStateRelation.inMeetingGridViewRes?.roundedBorderDrawable()
                        }
                    }
                }
            }
            // Runs even when the background was kept, so a repeat call with the same corner just
            // re-shows the existing border.
            gridStateRelation.viewHolder?.hintView()?.let { ViewUtils.show(it) }
        } else {
            gridStateRelation.viewHolder?.hintView()?.let { ViewUtils.hide(it) }
        }
    }

}
