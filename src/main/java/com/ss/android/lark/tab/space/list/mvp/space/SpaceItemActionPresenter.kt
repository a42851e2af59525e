/*
 * Presenter for a list of space docs that opens a tapped item and shows an action panel on long
 * press. A tap picks the wiki or doc URL, adds a source parameter, opens it through the view
 * dependency and reports the click. A long press collects labels and handlers from the panel
 * actions into two index-aligned lists, so a tapped row runs the handler at the same position. It
 * then adds a cancel button, shows the panel and reports the event.
 */
package com.ss.android.lark.tab.space.list.mvp.space

import android.content.Context
import android.content.DialogInterface
import com.norriren.component.universe_design.dialog.UDListDialogController
import com.norriren.component.universe_design.dialog.actionpanel.UDActionPanelBuilder
import com.ss.android.lark.http.url.UrlBuilder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.tab.space.list.dependency.SpaceListViewDependency
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.list.mvp.SpaceListContract
import com.ss.android.lark.tab.space.list.mvp.base.adapter.ListPresenter
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.utils.StringUtils

/**
 * 聊天 Tab 中 Space 文档列表的 Presenter，负责打开文档与展示“更多”操作面板
 */
class SpaceItemActionPresenter(
    view: SpaceListContract.SpaceListView<SpaceListViewData>,
    private val spaceModel: SpaceListTabModel,
    val viewDependency: SpaceListViewDependency
) : ListPresenter<SpaceListViewData>(view, spaceModel) {

    companion object {

        // 添加元素前先通知 ListMonitor
        inline fun <T> ArrayList<T>.addMonitored(item: T): Boolean {
            // Notifies the monitor with this list before each add; every list built in this class
            // goes through here.
            ListMonitor.beforeAdd(this, null)
            return this.add(item)
        }
    }

    /**
     * Built lazily on the first long press, so the chat id is read from the model's page token at
     * that moment and kept afterwards.
     */
    private val presenter: SpaceListMoreActionProvider by lazy {
        SpaceListMoreActionProvider(
            chatId = spaceModel.getPageToken(),
            viewDependency = viewDependency
        )
    }


    /**
     * Only asks the model to preload the docs; the base class's showData is not called from here.
     */
    override fun showData(infoList: List<SpaceListViewData>) {
        spaceModel.preloadDocs(infoList)
    }

    override fun onItemClick(data: SpaceListViewData, position: Int) {
        // With no context, nothing is opened and no click is reported.
        view.context?.let {
            // Wiki items open their wikiUrl; all other items open docUrl.
            var docUrl = if (data.isWiki){
                data.wikiUrl
            }else{
                data.docUrl
            }
            val url = UrlBuilder.appendParams(docUrl, mapOf(
                "from" to "space_list_tab"
            ))
            viewDependency.openUrl(it, url)
            reportDocClick(data)
        }
    }

    override fun onItemLongClick(data: SpaceListViewData, position: Int) {
        view.context?.let {
            // Insertion order sets the panel rows: add-tab is position 0 and jump-to-chat is
            // position 1.
            val list: ArrayList<PanelAction> = arrayListOf<PanelAction>().apply {
                addMonitored(presenter.createAddTabAction())
                addMonitored(presenter.createJumpToChatAction())
            }
            buildActionPanel(UDActionPanelBuilder(it), it, data, list)
                .addActionButton(R.id.ud_dialog_btn_cancel, R.string.Lark_Legacy_Cancel, DismissDialogClickListener)
                .show()
            reportMoreClick(data)
        }
    }


    private fun buildActionPanel(
        builder: UDActionPanelBuilder,
        context: Context,
        data: SpaceListViewData,
        actions: List<PanelAction>
    ): UDActionPanelBuilder {
        val items = arrayListOf<String>()
        val listeners = arrayListOf<(Context,SpaceListViewData) -> Unit>()
        // Each label and its handler come from the same action at the same index, which keeps the
        // two lists aligned.
        actions.forEach {
            items.addMonitored(it.getLabel(context))
            listeners.addMonitored(it.getAction())
        }
        builder.run {
            items(items)
            itemClickListener(
                ActionItemClickListener(listeners, context, data)
            )
        }

        return builder
    }




    internal class ActionItemClickListener(
        private val list: ArrayList<(Context,SpaceListViewData) -> Unit>,
        private val context: Context,
        private val data: SpaceListViewData
    ) : UDListDialogController.OnItemClickListener {

        override fun onItemClick(position: Int) {
            // The row position indexes straight into the handlers, so tapping row 1 runs the
            // jump-to-chat action with the stored context and item.
            list[position].invoke(context, data)
        }
    }

    /**
     * Each action supplies a localized label and a handler that receives the context and the
     * long-pressed item.
     */
    interface PanelAction {
        fun getLabel(context: Context): String
        fun getAction(): (Context,SpaceListViewData) -> Unit
    }


    private fun reportMoreClick(e: SpaceListViewData) {
        // The doc id is encoded before it is reported.
        val docId = StringUtils.encode(e.docId)
        // The event name joins the click constant and the target constant.
        ChatTabHitPoint.reportClick(ChatTabHitPoint.ChatTabExtraParam.Click.MORE + ChatTabHitPoint.ChatTabExtraParam.Target.NONE, docId)
    }

    private fun reportDocClick(e: SpaceListViewData) {
        val docId = StringUtils.encode(e.docId)
        ChatTabHitPoint.reportClick(ChatTabHitPoint.ChatTabExtraParam.Click.DOC + ChatTabHitPoint.ChatTabExtraParam.Target.CCM_DOCS_PAGE_VIEW, docId)
    }

    /**
     * One stateless listener is shared by every panel's cancel button and only dismisses the
     * dialog.
     */
    private object DismissDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(d: DialogInterface, which: Int) {
            d.dismiss()
        }
    }

}
