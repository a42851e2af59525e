/*
 * Turns a confirmed add or edit of a chat tab into a call to the chat tab service. The code
 * watches the view model's confirmFlag and, on true, chooses one of four flows by mode and
 * selection type: create or update a doc tab, or create or update a URL tab. Success posts the
 * service result with the tab id to chatTabListLiveData and sends analytics. Errors post to
 * errorLiveData and set confirmFlag back to false. Only the doc flows toggle loadingToastFlag
 * around the request. Edits change viewModel.originData in place and send it as a one-entry map
 * keyed by tab id.
 */
package com.ss.android.lark.tab.space.tab.add.modify

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v1.space.DocTabPayload
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url.UrlTabPayload
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultChatPushContainer
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.service.ChatTabServiceFactory
import com.ss.android.lark.tab.service.model.AddChatTabResult
import com.ss.android.lark.tab.service.model.ChatTabResult
import com.ss.android.lark.tab.space.list.converter.SpaceDocTypeConverter
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.utils.StringUtils
import com.obralix.lark.component.logger.core.ComponentLogger

/**
 * 添加/编辑tab页面确认后创建或更新tab
 */
class AddTabModifyModel(@JvmField val viewModel: AddTabModifyViewModel) : Widget() {

    /**
     * 确认结果
     */
    override fun onCreate() {
        super.onCreate()
        // The observer is tied to this widget's lifecycle, and false values are ignored, so the
        // false posted after an error starts no save.
        viewModel.confirmFlag.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    // Mode 1 is handled as edit and mode 0 as add; any other mode, or a selection
                    // that is neither space nor URL data, does nothing.
                    if (viewModel.mode == 1) {
                        // 编辑
                        val selectViewData = viewModel.selectViewData
                        if (selectViewData is SpaceSelectViewData) {
                            // doc tab
                            saveEditedDocTab()
                        } else if (selectViewData is UrlUnRecognizedViewData
                                || selectViewData is UrlRecognizedViewData) {
                            // url tab
                            saveEditedUrlTab()
                        }
                    } else if (viewModel.mode == 0) {
                        // 添加
                        val selectViewData = viewModel.selectViewData
                        if (selectViewData is SpaceSelectViewData) {
                            createDocTab()
                        } else if (selectViewData is UrlUnRecognizedViewData
                                || selectViewData is UrlRecognizedViewData) {
                            createUrlTab()
                        }
                    }
                }
            }
        })
    }

    /**
     * 保存编辑的文档内容
     */
    fun saveEditedDocTab() {
        if (viewModel.selectViewData !is SpaceSelectViewData) {
            return
        }

        val tab = viewModel.originData
        // With no original tab, editing silently does nothing: no request and no log.
        if (tab != null) {
            // 编辑已有tab
            val newTab: ChatTab
            // An existing DOC tab keeps its stored payload, and only its name is replaced. Any
            // other tab type, for example a URL tab turned into a doc tab, gets a fresh payload
            // built from the selected doc.
            val newPayload: DocTabPayload? = if (tab.type == ChatTab.ChatTabType.DOC) {
                parseDocPayload(tab.payloadString, viewModel.name)
            } else {
                buildDocPayload(viewModel.selectViewData as SpaceSelectViewData, viewModel.name)
            }
            if (newPayload != null) {
                // newTab is the same object as originData, so the change shows through the view
                // model whatever the request's outcome.
                newTab = tab
                newTab.payloadString = DocTabPayload.serialize(newPayload)
                // A null name leaves the tab's existing name as it is.
                viewModel.name?.let {
                    newTab.name = it
                }
                newTab.type = ChatTab.ChatTabType.DOC
            } else {
                ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyModel", "68")
                Log.e("AddTabModifyModel", "edit doc payload parse failed")
                return
            }

            // updateChatTabs takes tabs keyed by id; only the one edited tab is sent.
            val tabs = HashMap<Long, ChatTab>()
            tabs[newTab.id] = newTab
            viewModel.loadingToastFlag.postValue(true)
            ChatTabServiceFactory.create(DefaultChatPushContainer, viewModel.chatId).updateChatTabs(tabs, object : IGetDataCallback<ChatTabResult> {
                override fun onSuccess(data: ChatTabResult) {
                    viewModel.loadingToastFlag.postValue(false)
                    // The whole result is published together with the edited tab's id, then
                    // getMainThreadHandler sends the edit analytics.
                    viewModel.chatTabListLiveData.postValue(Pair(data, newTab.id))
                    getMainThreadHandler()
                }

                override fun onError(errorResult: ErrorResult) {
                    viewModel.loadingToastFlag.postValue(false)
                    viewModel.errorLiveData.postValue(errorResult)
                    // 异常情况下取消确认结果
                    viewModel.confirmFlag.postValue(false)
                }
            })
        }
    }

    /**
     * 创建doc类型的tab
     */
    fun createDocTab() {
        if (viewModel.selectViewData !is SpaceSelectViewData) {
            return
        }

        val selectViewData = viewModel.selectViewData as SpaceSelectViewData
        // A doc with an empty URL is rejected before any request, and this is only logged.
        if (TextUtils.isEmpty(selectViewData.docUrl)) {
            ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyModel", "121")
            Log.e("AddTabModifyModel", "url is empty, save tab failed")
            return
        }

        // A null name skips the whole creation, including the loading toast.
        viewModel.name?.let {
            val payload = DocTabPayload(selectViewData.id, selectViewData.docUrl, it, SpaceDocTypeConverter.convert(selectViewData.docType))
            val tab = ChatTab.create(it, ChatTab.ChatTabType.DOC, null, DocTabPayload.serialize(payload))
            viewModel.loadingToastFlag.postValue(true)
            ChatTabServiceFactory.create(DefaultChatPushContainer, viewModel.chatId).addChatTab(tab, object : IGetDataCallback<AddChatTabResult> {
                override fun onSuccess(data: AddChatTabResult) {
                    viewModel.loadingToastFlag.postValue(false)
                    // The new tab's id comes from the service result, not from the locally created
                    // tab.
                    viewModel.chatTabListLiveData.postValue(Pair(data.getChatTabResult(), data.getTabId()))
                    reportTabSave(data.getTabId())
                }

                override fun onError(errorResult: ErrorResult) {
                    viewModel.loadingToastFlag.postValue(false)
                    viewModel.errorLiveData.postValue(errorResult)
                    // 异常情况下取消确认结果
                    viewModel.confirmFlag.postValue(false)
                }
            })
        }
    }

    fun saveEditedUrlTab() {
        if (viewModel.selectViewData !is UrlUnRecognizedViewData
                && viewModel.selectViewData !is UrlRecognizedViewData) {
            return
        }

        // A URL tab is never saved with an empty URL; this failure is only logged.
        if (TextUtils.isEmpty(viewModel.url)) {
            ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyModel", "151")
            Log.e("AddTabModifyModel", "url is empty, save tab failed")
            return
        }

        val tab = viewModel.originData
        if (tab != null) {
            // 编辑已有tab
            var newPayload: UrlTabPayload? = null
            // A stored payload that can't be parsed aborts the edit with a log.
            val payload = UrlTabPayload.parse(tab.payloadString)
            if (payload != null) {
                // If the URL changed, a fresh payload replaces the old one and drops its other
                // fields. For example, editing link "a" to "b" yields a payload of ("b", name,
                // icon). An unchanged URL keeps the old payload object and only updates its icon,
                // name and URL.
                if (payload.getUrl() != viewModel.url) {
                    // 覆盖旧的payload
                    newPayload = UrlTabPayload(viewModel.url, viewModel.name, resolveUrlTabIcon())
                } else {
                    // 更新旧的payload
                    payload.setIcon(resolveUrlTabIcon())
                    payload.setName(viewModel.name)
                    payload.setUrl(viewModel.url)
                    newPayload = payload
                }
            }

            if (newPayload != null) {
                // 编辑已有tab
                tab.payloadString = UrlTabPayload.serialize(newPayload)
                viewModel.name?.let {
                    tab.name = it
                }
                // The type is worked out again on every edit, so pointing a task link at a
                // non-task URL turns the tab into a URL tab.
                tab.type = if (isTaskUrl(viewModel.url)) ChatTab.ChatTabType.TASK else ChatTab.ChatTabType.URL
            } else {
                ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyModel", "173")
                Log.e("AddTabModifyModel", "edit url payload parse failed")
                return
            }

            val tabs = HashMap<Long, ChatTab>()
            tabs[tab.id] = tab
            ChatTabServiceFactory.create(DefaultChatPushContainer, viewModel.chatId).updateChatTabs(tabs, object : IGetDataCallback<ChatTabResult> {
                override fun onSuccess(data: ChatTabResult) {
                    viewModel.chatTabListLiveData.postValue(Pair(data, tab.id))
                    getMainThreadHandler()
                }

                override fun onError(errorResult: ErrorResult) {
                    viewModel.errorLiveData.postValue(errorResult)
                    // 异常情况下取消确认结果
                    viewModel.confirmFlag.postValue(false)
                }
            })
        }
    }

    fun createUrlTab() {
        if (viewModel.selectViewData !is UrlUnRecognizedViewData
                && viewModel.selectViewData !is UrlRecognizedViewData) {
            return
        }

        if (TextUtils.isEmpty(viewModel.url)) {
            ComponentLogger.logLocation("modules/biz/im/chat/", "AddTabModifyModel", "220")
            Log.e("AddTabModifyModel", "url is empty, save tab failed")
            return
        }

        viewModel.name?.let {
            // A new URL tab uses viewModel.urlTabIcon directly, while edits use resolveUrlTabIcon.
            val payload = UrlTabPayload(viewModel.url, it, viewModel.urlTabIcon)
            val type = if (isTaskUrl(viewModel.url)) ChatTab.ChatTabType.TASK else ChatTab.ChatTabType.URL
            val tab = ChatTab.create(it, type, null, UrlTabPayload.serialize(payload))
            ChatTabServiceFactory.create(DefaultChatPushContainer, viewModel.chatId).addChatTab(tab, object : IGetDataCallback<AddChatTabResult> {
                override fun onSuccess(data: AddChatTabResult) {
                    viewModel.chatTabListLiveData.postValue(Pair(data.getChatTabResult(), data.getTabId()))
                    reportTabSave(data.getTabId())
                }

                override fun onError(errorResult: ErrorResult) {
                    viewModel.errorLiveData.postValue(errorResult)
                    // 异常情况下取消确认结果
                    viewModel.confirmFlag.postValue(false)
                }
            })
        }
    }

    /**
     * Always sends TAB_NAME_CHANGE, whether or not the name changed.
     */
    fun getMainThreadHandler() {
        // 更新名字
        ChatTabHitPoint.sendClickEvent(ChatTabHitPoint.ChatTabExtraParam.Click.TAB_NAME_CHANGE
                .plus(ChatTabHitPoint.ChatTabExtraParam.Target.NONE))

        // 更新Link
        val data = viewModel.selectViewData as? UrlUnRecognizedViewData
        // The link-change event fires only for an unrecognized-URL selection whose URL differs
        // from the current one; recognized-URL selections never send it.
        if (data != null && data.url != viewModel.url) { // 修改了URL
            reportTabLinkChange()
        }
    }

    private fun reportTabLinkChange() {
        ChatTabHitPoint.sendClickEvent(ChatTabHitPoint.ChatTabExtraParam.Click.TAB_LINK_CHANGE
                .plus(ChatTabHitPoint.ChatTabExtraParam.Target.NONE))
    }

    /**
     * Sends the save event for a newly created tab, with its id, a report id for the file and a
     * name-changed flag.
     */
    fun reportTabSave(newTabId: Long) {
        val event = ChatTabHitPoint.ChatTabExtraParam.Click.TAB_SAVE
                .plus(ChatTabHitPoint.ChatTabExtraParam.Target.NONE)
        // The file id comes from the space selection's id through StringUtils.toReportId; URL tabs
        // report "NA".
        val fileId = if (viewModel.selectViewData is SpaceSelectViewData) {
            StringUtils.toReportId(this.viewModel.selectViewData?.id ?: "")
        } else {
            "NA"
        }
        // For a doc, the name counts as changed only if it differs from the doc title; a doc
        // titled "Plan" saved as "Plan" gives false. URL tabs always report true.
        val nameChanged = if (viewModel.selectViewData is SpaceSelectViewData) {
            viewModel.name != (viewModel.selectViewData as SpaceSelectViewData).title
        } else {
            true
        }
        ChatTabHitPoint.sendSaveEvent(event, newTabId, fileId, nameChanged)
    }

    private fun isTaskUrl(url: String?): Boolean {
        return AppComponents.getInstance().taskModule.isTaskUrl(url)
    }

    /**
     * The recognized link's icon is returned only while the current URL still equals the
     * recognized one; once the user edits the URL, null is returned so the old icon isn't attached
     * to a different link.
     */
    private fun resolveUrlTabIcon(): UrlTabPayload.UrlTabIcon? {
        return if (viewModel.selectViewData is UrlRecognizedViewData) {
            val data = viewModel.selectViewData as UrlRecognizedViewData
            if (data.urlInlineEntity.url == viewModel.url) {
                data.urlInlineEntity.icon
            } else null
        } else null
    }

    /**
     * Builds a doc payload from the selected space item, with its doc type mapped through
     * SpaceDocTypeConverter.
     */
    private fun buildDocPayload(data: SpaceSelectViewData, name: String?) = DocTabPayload(data.id, data.docUrl, name, SpaceDocTypeConverter.convert(data.docType))

    /**
     * Returns null when the stored payload doesn't parse; otherwise the parsed payload with its
     * name overwritten, even when the new name is null.
     */
    private fun parseDocPayload(payloadString: String?, name: String?): DocTabPayload? = DocTabPayload.parse(payloadString)?.apply {
        this.name = name
    }

    override fun isInitRequired(): Boolean = false

    companion object

}
