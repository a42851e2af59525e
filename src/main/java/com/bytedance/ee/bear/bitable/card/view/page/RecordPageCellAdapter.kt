/*
 * Builds the record page's list of field cells. Each field's UI type picks a content layout, which
 * is wrapped with the title presenter's view in a shared page container and handed to the matching
 * cell holder. When the statistic_trace setting is on, binding a record is bracketed by timing
 * reports. After binding, the adapter posts runnables to the list view so later timings are taken
 * once the list has processed the new data. The one-time TTV and TTU reports are gated by atomic
 * flags on the view model, so each is sent at most once across binds.
 */
package com.bytedance.ee.bear.bitable.card.view.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardStateModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.attachment.AttachmentCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.autonumber.AutoNumberCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.button.ButtonCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.chatter.GroupCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.checkbox.CheckboxCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.computed.formula.FormulaCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.date.DateCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.email.EmailCellHelper
import com.bytedance.ee.bear.bitable.card.view.cell.email.EmailCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.link.LinkCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.location.LocationCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.number.NumberCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.phone.PhoneCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.progress.ProgressCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.rating.RatingCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.select.MultiSelectCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.select.SingleSelectCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.stage.StageCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.systemtime.CreatedTimeCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.text.TextCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.cell.title.record.RecordTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.cell.unknown.UnknownCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.url.UrlCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.user.CreatedUserCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.user.UserCellHolder
import com.bytedance.ee.bear.bitable.card.view.record.RecordCellAdapter
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenFileStatistic
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenRecordStatistics
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

/**
 * 记录页cell的列表
 */
open class RecordPageCellAdapter(
        bitableCardViewModel: CardViewModel,
        cardProxy: CardDelegate,
        cellListView: RecyclerView
        ) : RecordCellAdapter(bitableCardViewModel, cardProxy, cellListView) {

    /**
     * Kept as its own property because the posted timing runnables need the list view after
     * construction to schedule work on its queue.
     */
    private val cellListView = cellListView

    init {
        // Runs once at construction, so the inherited cell configuration is already in page mode
        // before any view holder is created.
        cellConfig.setPageMode(true)
    }

    /**
     * Inflates the field's content layout and the page container separately, both against parent
     * without attaching, so each gets parent-derived layout params while the RecyclerView decides
     * placement. The title view goes into the title slot and the content into the content slot.
     * The container, not the content view, is returned and becomes the holder's item view. addView
     * throws if the title view already has a parent, so each call needs a title view not attached
     * elsewhere.
     */
    private fun createCellContainer(type: EFieldUIType?, parent: ViewGroup, itemTitleView: View, @LayoutRes resId: Int): View {
        val context = parent.context
        val cellLayoutInflater = LayoutInflater.from(context)
        val cellView = cellLayoutInflater.cellInflate(resId, parent, false)
        val containerView = cellLayoutInflater.cellInflate(R.layout.bitable_page_cell_container_layout, parent, false)
        // Trace fields are set only when the statistic_trace setting is on. If the container
        // inflates to some other class, nothing is set and the mismatch is logged rather than
        // failing the bind.
        if (AppSettings.getInstance().isEnabled("ccm.bitable.mobile.statistic_trace")) {
            if (containerView is PageCellContainerLayout) {
                containerView.openRecordTraceId = viewModel.openRecordTraceId
                containerView.fieldUiType = type
            } else {
                StatisticLogHelper.logInfo("RecordPageCellAdapter", "containerView type error: $containerView")
            }
        }
        val titleContainer = containerView.findViewById<FrameLayout>(R.id.cell_title_container)
        titleContainer.addView(itemTitleView)

        val cellContainer = containerView.findViewById<FrameLayout>(R.id.cell_content_container)
        cellContainer.addView(cellView)
        return containerView
    }

    /**
     * Uses the page-specific title layout and icon size. The returned presenter supplies the title
     * view that onCreateViewHolder places into each container.
     */
    override fun createTitlePresenter(inflater: LayoutInflater, parent: ViewGroup?): CellTitlePresenter {
        val titleView = inflater.cellInflate(R.layout.bitable_page_cell_title_layout, parent, false)
        val titlePresenter = RecordTitlePresenter(titleView, delegate)
        titlePresenter.setIconSize(R.dimen.bitable_descrpition_page_icon_size)
        return titlePresenter
    }

    /**
     * Several UI types share one layout and holder: TEXT and BARCODE both get the text layout and
     * TextCellHolder, while EMAIL reuses that text layout but adds an email validator. A null
     * type, or any type not listed, falls to the else branch and gets the unknown-cell layout and
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: EFieldUIType?, titlePresenter: CellTitlePresenter): RecyclerView.ViewHolder {
        val titleView = titlePresenter.itemTitleView()
        // Every branch follows the same pattern: wrap a type-specific layout, then build the
        // matching holder.
        when (type) {
            // 单行文本和条形码
            EFieldUIType.TEXT, EFieldUIType.BARCODE -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_text_item)
                return TextCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 邮箱
            EFieldUIType.EMAIL -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_text_item)
                return EmailCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true, EmailCellHelper.validator())
            }
            // 数字和货币
            EFieldUIType.NUMBER, EFieldUIType.CURRENCY -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_number_item)
                return NumberCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 单选
            EFieldUIType.SINGLE_SELECT -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_select_item)
                return SingleSelectCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 多选
            EFieldUIType.MULTI_SELECT -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_select_item)
                return MultiSelectCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }

            // 日期
            EFieldUIType.DATE_TIME -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_date_item)
                return DateCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 人员
            EFieldUIType.USER -> {
                // User and group holders take the view model instead of the edit-panel listener
                // wrapper that most editable holders receive.
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_chatter_item)
                return UserCellHolder(cellView, titlePresenter, delegate, viewModel, true)
            }
            // 群组
            EFieldUIType.GROUP -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_chatter_item)
                return GroupCellHolder(cellView, titlePresenter, delegate, viewModel, true)
            }
            // 附件
            EFieldUIType.ATTACHMENT -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_attachment_item)
                return AttachmentCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 关联
            EFieldUIType.SINGLE_LINK, EFieldUIType.DUPLEX_LINK -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_link_item)
                return LinkCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 复选框
            EFieldUIType.CHECKBOX -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_checkbox_item)
                return CheckboxCellHolder(cellView, titlePresenter, delegate, true)
            }
            // 创建人和修改人
            EFieldUIType.CREATED_USER, EFieldUIType.MODIFIED_USER -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_chatter_item)
                // Unlike most branches, this holder and StageCellHolder are built without the
                // trailing true argument.
                return CreatedUserCellHolder(cellView, titlePresenter, delegate, viewModel)
            }
            // 创建时间和修改时间
            EFieldUIType.CREATED_TIME, EFieldUIType.MODIFIED_TIME -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_date_item)
                return CreatedTimeCellHolder(cellView, titlePresenter, delegate, true)
            }
            // 网址
            EFieldUIType.URL -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_url_item)
                return UrlCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            // 公式和查找引用
            EFieldUIType.FORMULA, EFieldUIType.LOOKUP -> {
                // Formula, lookup and auto-number cells all use the uneditable text layout.
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_uneditable_text_item)
                return FormulaCellHolder(cellView, titlePresenter, delegate, true)
            }
            // 自动编号
            EFieldUIType.AUTO_NUMBER -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_uneditable_text_item)
                return AutoNumberCellHolder(cellView, titlePresenter, delegate, true)
            }
            EFieldUIType.PHONE -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_phone_item)
                return PhoneCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            EFieldUIType.PROGRESS -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_progress_item)
                return ProgressCellHolder(cellView, titlePresenter, delegate, true)
            }
            EFieldUIType.BUTTON -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_button_item)
                return ButtonCellHolder(cellView, titlePresenter, delegate, true)
            }
            EFieldUIType.RATING -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_rating_item)
                return RatingCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            EFieldUIType.STAGE -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_stage_item)
                return StageCellHolder(cellView, titlePresenter, delegate)
            }
            EFieldUIType.LOCATION -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_location_item)
                return LocationCellHolder(cellView, titlePresenter, delegate, editPanelVisibleListenerWrapper, true)
            }
            else -> {
                val cellView = createCellContainer(type, parent, titleView, R.layout.bitable_cell_unknown_item)
                return UnknownCellHolder(cellView, titlePresenter, delegate, true)
            }
        }
    }

    /**
     * Timing brackets the base bind: the start mark is reported before super.bindModel, and the
     * end mark plus the TTV/TTU checks after it. The setting is read separately for each bracket.
     */
    override fun bindModel(cardStateModel: CardStateModel?) {
        if (AppSettings.getInstance().isEnabled("ccm.bitable.mobile.statistic_trace")) {
            reportPageStart()
        }
        super.bindModel(cardStateModel)
        if (AppSettings.getInstance().isEnabled("ccm.bitable.mobile.statistic_trace")) {
            reportPageEnd()
        }
    }

    /**
     * Returns silently when the delegate has no current trace id, so untraced opens report nothing
     * here.
     */
    private fun reportPageStart() {
        // 记录setRecord
        val traceId = delegate.currentTraceId() ?: return
        BitableOpenRecordStatistics.reportSetRecord(traceId, System.currentTimeMillis())
    }

    private fun reportPageEnd() {
        val traceId = delegate.currentTraceId() ?: return
        // Same report as the start mark but with the trailing true flag, marking the end of
        // setRecord. The TTV/TTU checks that follow only run when a trace id exists.
        BitableOpenRecordStatistics.reportSetRecord(traceId, System.currentTimeMillis(), true)
        reportTtvAndTtu()
    }

    private fun reportTtvAndTtu() {
        // Looks up the trace id again and returns without reporting if there is none. Otherwise
        // the cell-list timestamp is posted to the list view, so it is taken after the current
        // main-thread work instead of during this bind.
        val traceId = delegate.currentTraceId() ?: return
        // 进入计时：列表上屏时间
        cellListView.post(PageStartReportTask(traceId))

        // Reports only when the table the helper is showing is the current table and it is in card
        // mode. Otherwise neither TTV nor TTU is sent for this bind.
        val isSameTable = tableHelper.currentTableId() == tableHelper.table().id()
        val tableType = tableHelper.table().type()
        // 只有当前表且为卡片模式时才上报
        if (isSameTable && tableType == ETableType.CARD) {
            // compareAndSet flips the shared flag from false to true once, so only the first
            // qualifying bind for this view model reports TTV; later binds get false here. The TTU
            // flag is read now so the posted runnable can compare it with its value when it runs.
            val isReportTTV = viewModel.reportTTV.compareAndSet(false, true)
            if (isReportTTV) {
                val isLoadedTTU = viewModel.reportTTU.get()
                // ttv
                BitableOpenRecordStatistics.reportTtvNotifyDataChanged(traceId, System.currentTimeMillis())
                // ttv上报要在下一帧
                cellListView.post(object : Runnable {
                    override fun run() {
                        // 结束计时：列表上屏时间
                        val listShowTime = System.currentTimeMillis()
                        // 记录下当前ttv和ttu状态
                        val extras = mapOf(
                                "is_table_ready" to (!tableHelper.table().isLoading),
                                "ttu_report" to isLoadedTTU,
                                "ttu_report_now" to viewModel.reportTTU.get()
                        )
                        // The extras record whether the table had finished loading, plus the TTU
                        // flag both at trigger time and at run time. For example, ttu_report false
                        // with ttu_report_now true means TTU was claimed between the bind and this
                        // runnable.
                        BitableOpenRecordStatistics.reportTtv(traceId, listShowTime, extras)
                        if (delegate.isTracing()) {
                            // The lambda parameter shadows the outer traceId, so the open-file
                            // report uses the delegate's open-record trace id and is skipped when
                            // that id is null.
                            delegate.openRecordTraceId()?.let { traceId ->
                                BitableOpenFileStatistic.reportTtvExtras(traceId, listShowTime, extras)
                            }
                        }
                    }
                })
            }
            // 表格加载完成后上报ttu
            if (!tableHelper.table().isLoading && !viewModel.reportTTU.get()) {
                // TTU waits until the table is no longer loading. The get() guard skips the atomic
                // call once TTU is reported, and compareAndSet still allows a single report if two
                // binds race. This check is independent of the TTV branch, so both can fire on the
                // same bind.
                val isReportTTU = viewModel.reportTTU.compareAndSet(false, true)
                if (isReportTTU) {
                    BitableOpenRecordStatistics.reportTtuNotifyDataChanged(traceId, System.currentTimeMillis())
                    // The final TTU timestamp is taken inside the posted task, after the list has
                    // processed this bind, rather than at the notify mark just above.
                    cellListView.post(PageEndReportTask(traceId, this))
                }
            }
        }
    }

    /**
     * 上报结束记录的runnable
     */
    private class PageEndReportTask(
            private val traceId: String,
            private val adapter: RecordPageCellAdapter
    ) : Runnable {
        /**
         * Takes one timestamp and uses it for both reports, so the record and open-file TTU values
         * match. The open-file report additionally needs the delegate to be tracing and an
         * open-record trace id to exist.
         */
        override fun run() {
            val currentTime = System.currentTimeMillis()
            BitableOpenRecordStatistics.reportTtu(traceId, currentTime)
            if (adapter.delegate.isTracing()) {
                adapter.delegate.openRecordTraceId()?.let { traceId ->
                    BitableOpenFileStatistic.reportTtuReady(traceId, currentTime)
                }
            }
        }
    }

    /**
     * 上报进入的runnable
     */
    private class PageStartReportTask(
            private val traceId: String
    ) : Runnable {
        /**
         * Runs from the list view's message queue, so the reported time marks when the cell list
         * is processed after binding, not when the bind started.
         */
        override fun run() {
            BitableOpenRecordStatistics.reportCellList(traceId, System.currentTimeMillis())
        }
    }

    /**
     * Supplies the page fold layout to the base adapter in place of the inherited one.
     */
    override fun getLayoutResId(): Int {
        return R.layout.bitable_page_cell_fold_layout
    }

    companion object {
        /**
         * Every inflate in this adapter goes through here. InflateTracer receives the start time,
         * resource id, resulting view and inflater, and the view is returned unchanged.
         */
        private fun LayoutInflater.cellInflate(
                @LayoutRes resource: Int,
                root: ViewGroup?,
                attachToRoot: Boolean
        ): View {
            val start = System.currentTimeMillis()
            val view = inflate(resource, root, attachToRoot)
            InflateTracer.trace(start, resource, view, this)
            return view
        }
    }
}
