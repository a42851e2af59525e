/*
 * A constraint layout for a record cell that notes whether a touch ended over its content hotspot.
 * When a statistics flag is on, it also times its own measure, layout and draw passes. The title
 * and content children are captured by id as they are added, and on touch up their bounds form the
 * hotspot. Measure and layout times build up until a draw pass reports them under the open-record
 * trace id.
 */
package com.bytedance.ee.bear.bitable.card.view.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenRecordStatistics
import com.bytedance.ee.log.Logger
import com.ss.android.lark.jxlh.R

class PageCellContainerLayout : ConstraintLayout {

    /** 打开记录的traceId */
    var openRecordTraceId: String? = null

    /** 字段UI类型 */
    var fieldUiType: EFieldUIType? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var titleContainer: View? = null

    private var contentContainer: View? = null

    /**
     * 是否在热区内, 该标识通过 dispatchTouchEvent 实时判断
     */
    private var insideHotspot: Boolean = false

    /**
     * 判断触摸事件是否处在热区内
     * @param ev 事件
     */
    private fun updateHotspot(ev: MotionEvent?) {

        val titleLayout = titleContainer
        val contentLayout = contentContainer

        // If either child has not been added, the flag keeps the value it had, which touch down
        // set to false.
        if (titleLayout == null || contentLayout == null) {
            Logger.i("PageCellLayout", "layout null")
            return
        }

        val left: Int
        val right: Int

        // Different left edges mean the title sits beside the content, so the hotspot runs from
        // the title's right edge to the content's right edge; for example, a title at 0..120 and
        // content at 120..600 give an x range of 120..600. With a shared left edge, the hotspot
        // spans this layout's full width.
        if (titleLayout.left != contentLayout.left) {
            left = titleLayout.right
            right = contentLayout.right
        } else {
            left = 0
            right = this.width
        }
        val top: Int = contentLayout.top
        val bottom: Int = contentLayout.bottom

        Logger.d("PageCellLayout", "$left $top $right $bottom")

        val x = ev?.x?.toInt() ?: 0
        val y = ev?.y?.toInt() ?: 0

        // All four bounds are inclusive, and event and child coordinates are both relative to this
        // layout.
        insideHotspot = left <= x && x <= right && top <= y && y <= bottom
        Logger.i("PageCellLayout", "inside hotspot $insideHotspot")
    }

    /** 依次是 measure layout draw */
    private val callCounts = intArrayOf(0, 0, 0)
    /**
     * Milliseconds accumulated per pass, in the same index order as callCounts.
     */
    private val costMillis = intArrayOf(0, 0, 0)

    private fun reportTrace() {
        // With no trace id nothing is reported or reset, so the counters keep growing until one is
        // set.
        val traceId = openRecordTraceId ?: return

        val totalCost = costMillis.sum()
        BitableOpenRecordStatistics.reportCellDraw(
            traceId,
            System.currentTimeMillis(),
            BitableOpenRecordStatistics.CellDrawTimeParam(
                fieldUiType?.value ?: "",
                costMillis,
                callCounts,
                totalCost
            )
        )
        // Cleared after reporting, so each report covers only the passes since the previous draw.
        callCounts.fill(0)
        costMillis.fill(0)
    }

    /**
     * The flag is read on first use and cached for the lifetime of this view.
     */
    private val traceFgEnableLazy = lazy {
        AppSettings.getInstance().getFeatureGating("ccm.bitable.mobile.statistic_trace")
    }

    private fun getTraceFgEnable(): Boolean {
        return traceFgEnableLazy.value
    }

    /**
     * 是否落入热区
     * @return true or false
     */
    fun isInsideHotspot(): Boolean = insideHotspot

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clearing on down means a gesture counts as inside only after its own up
                    // event has been checked.
                    insideHotspot = false
                }
                MotionEvent.ACTION_UP -> {
                    updateHotspot(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas?) {
        val start = System.currentTimeMillis()
        super.draw(canvas)
        if (getTraceFgEnable()) {
            // Draw closes a round: it adds its own time and reports, so the measure and layout
            // totals since the last draw go out with it.
            callCounts[2]++
            costMillis[2] += (System.currentTimeMillis() - start).toInt()
            reportTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val start = System.currentTimeMillis()
        super.onLayout(changed, left, top, right, bottom)
        if (getTraceFgEnable()) {
            callCounts[1]++
            costMillis[1] += (System.currentTimeMillis() - start).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val start = System.currentTimeMillis()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (getTraceFgEnable()) {
            callCounts[0]++
            costMillis[0] += (System.currentTimeMillis() - start).toInt()
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Only the first child with each id is kept; later children with the same id are ignored.
        if (titleContainer == null && child?.id == R.id.cell_title_container) {
            titleContainer = child
        }
        if (contentContainer == null && child?.id == R.id.cell_content_container) {
            contentContainer = child
        }
    }

}
