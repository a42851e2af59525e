/*
 * Creates a document from a template and then attaches its url to the chat, either as a chat tab
 * or as a url pin, reporting each outcome through LiveData. The flow starts with load, which runs
 * createDocByTemplate on a background dispatcher and posts the new document url to docLiveData.
 * Both add methods take a document url such as that one. The pin path makes two server calls in
 * order: it first asks for a url preview, picks the preview matching the url, fills in its title
 * and icon, then creates the pin with createUrlPin. Every failure goes to the shared
 * errorLiveData, and the coroutine scope is cancelled in onCleared.
 */
package com.ss.android.lark.chat.chatwindow.chat.guide

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Doc
import com.bytedance.lark.pb.im.v1.CreateUrlChatPinRequest
import com.bytedance.lark.pb.im.v1.NotifyCreateUrlChatPinPreviewRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.rucket.Rucket
import com.norriren.rucket.core.contract.ClickListener
import com.norriren.rucket.job.onError
import com.norriren.rucket.job.onSuccess
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.entity.ConfirmPinConverter
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.entity.ConfirmPinEntity
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.model.ConfirmPinModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.model.ConfirmPinPreviewParser
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.view.ConfirmPinViewUtils
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.search.entity.viewdata.SpacePinPreviewViewData
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon.ColorIcon
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon.PinIcon
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v1.space.DocTabPayload
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushHolder
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.doc.entity.DocType
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.service.TabService
import com.ss.android.lark.tab.service.model.AddChatTabResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.UUID

class ChatGuidePluginViewModel(val chatId: String) : ViewModel(), ClickListener<ConfirmPinModel>, CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch from cancelling its sibling jobs. Main is only the
     * default here, because every launch in this class passes the background dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    /**
     * Built on first use from the shared fixed thread pool. All launch blocks run here, which is
     * why results are published with postValue and not setValue.
     */
    private val dispatcher: CoroutineDispatcher by lazy { CoreThreadPool.getDefault().fixedThreadPool.asCoroutineDispatcher() }
    private val ccmDependency = AppComponents.getInstance().ccmDependency

    /**
     * Receives the url from createDocByTemplate as delivered, which may be null because the
     * callback type is nullable.
     */
    val docLiveData = MutableLiveData<String>()
    val chatLiveData = MutableLiveData<Chat>()
    /**
     * Shared by the doc, tab, preview and pin steps, so an observer can tell failures apart only
     * by the error content.
     */
    val errorLiveData = MutableLiveData<ErrorResult>()
    val addTabSuccessLiveData = MutableLiveData<AddChatTabResult>()
    val addPinSuccessLiveData = MutableLiveData<String>()

    fun loadChat() {
        // Uses postValue, so this can be called from any thread.
        chatLiveData.postValue(AppComponents.getInstance().getChatDependency().getChatById(chatId))
    }

    fun load(pluginData: ChatGuideAddPluginView.PluginData) {
        launch(dispatcher) {
            createDocByTemplate(pluginData)
        }
    }

    /**
     * Not suspending: it returns once the callback is registered, and the url arrives later
     * through onSuccess.
     */
    fun createDocByTemplate(pluginData: ChatGuideAddPluginView.PluginData) {
        ccmDependency.createDocByTemplate(pluginData.getTemplateId(), pluginData.getDocType(), pluginData.getTemplateExtra(),
            object : IGetDataCallback<String> {
                override fun onSuccess(data: String?) {
                    docLiveData.postValue(data)
                }

                override fun onError(err: ErrorResult) {
                    // displayMsg can be null, so the log gets an empty message instead of "null".
                    val errMsg = err.displayMsg ?: ""
                    Log.e(
                        "ChatGuideAddPluginView",
                        "create doc failed $errMsg"
                    )
                    errorLiveData.postValue(err)
                }
            })
    }

    fun addChatTabFromDocResult(url: String?, pluginData: ChatGuideAddPluginView.PluginData) {
        launch(dispatcher) {
            // A null or empty url is only logged and nothing is posted, so observers see no error
            // for this case.
            if (TextUtils.isEmpty(url)) {
                Log.e("ChatGuideAddPluginView", "url is empty, create tab failed")
                return@launch
            }

            // A missing doc type also ends silently. The type is stored as its numeric value in
            // string form, so a type whose number is 2 becomes "2".
            val imDocType = DocType.valueOf(pluginData.getDocType() ?: return@launch).number.toString()

            val targetUrl = url

            val payload = DocTabPayload(
                pluginData.getTemplateId(),
                targetUrl,
                pluginData.getTitle(),
                imDocType,
                "",
                0L
            )
            // The serialized payload becomes the tab content, so the tab carries the template id,
            // url, title and type number.
            val content = DocTabPayload.serialize(payload)
            val tab = ChatTab.create(pluginData.getTitle(), ChatTab.ChatTabType.DOC, null, content)
            TabService.obtain(ChatPushHolder, chatId)
                .addChatTab(tab, UIGetDataCallback(object : IGetDataCallback<AddChatTabResult> {
                    override fun onSuccess(addChatTabListResult: AddChatTabResult) {
                        addTabSuccessLiveData.postValue(addChatTabListResult)
                    }

                    override fun onError(err: ErrorResult) {
                        val errMsg = err.displayMsg ?: ""
                        Log.e(
                            "ChatGuideAddPluginView",
                            "create chat tab failed $errMsg"
                        )
                        errorLiveData.postValue(err)
                    }

                }))
        }
    }

    /**
     * Runs two dependent requests, preview notification and then pin creation. Creation starts
     * only when the preview response holds an entry for exactly this url.
     */
    fun addChatPinFromDocResult(url: String?, loadData: ChatGuideAddPluginView.PluginData) {
        launch(dispatcher) {
            if (TextUtils.isEmpty(url)) {
                Log.e("ChatGuideAddPluginView", "url is empty, create pin failed")
                return@launch
            }

            Rucket.getModel(ConfirmPinModel::class.java).notifyCreateUrlChatPinPreview(
                NotifyCreateUrlChatPinPreviewRequest.Builder()
                    .chat_id(chatId.toLongOrNull())
                    .extra(null)
                    .url(url).build()
            ).onSuccess { resp ->
                // Pick the preview created for this url
                val previewEntity = ConfirmPinPreviewParser.parse(
                    resp.preview_infos,
                    ConfirmPinPreviewParser.Args(resp.preview_entities, resp.preview_templates),
                    "ChatGuide"
                ).firstOrNull { url == it.getHangPoint()?.getUrl() }
                // Without a matching preview there is nothing to pin, so a locally built
                // ErrorResult is posted instead.
                if (previewEntity == null) {
                    Log.e("ChatGuideAddPluginView", "no url preview token is created for $url")
                    errorLiveData.postValue(ErrorResult("url token create failed"))
                    return@onSuccess
                }
                val pinEntity = packTitleAndIconForUrlPreview(previewEntity, loadData)
                // The isEmpty check above does not narrow the type, so this check turns the
                // nullable url into a String for createUrlPin.
                if (url != null) {
                    createUrlPin(url, pinEntity)
                }
            }.onError { error ->
                val errMsg = error.displayMsg ?: ""
                Log.e(
                    "ChatGuideAddPluginView",
                    "error create pin notify url $errMsg"
                )
                errorLiveData.postValue(error)
            }
        }
    }

    /**
     * Mutates the given entity and returns that same instance. The icon comes from the preview's
     * inline entity when there is one, otherwise from the plugin's doc type. The title prefers the
     * plugin title, then the inline title, then an empty string.
     */
    fun packTitleAndIconForUrlPreview(entity: ConfirmPinEntity, pluginData: ChatGuideAddPluginView.PluginData): ConfirmPinEntity {
        val urlCardPreviewEntity = entity.getHangPoint()?.getUrlCardPreviewEntity()
        val inlineEntity = urlCardPreviewEntity?.getInlineEntity()

        var titleIcon = if (inlineEntity == null) {
            PinIcon(SpacePinPreviewViewData.iconTypeOf(Doc.Type.valueOf(pluginData.getDocType() ?: "")))
        } else {
            // The header icon's colour is optional, and a null here leaves the custom icon without
            // a colour.
            val iconColor = inlineEntity.getHeaderInfo()?.getIcon()?.let { ColorIcon.from(it) }
            PinIcon(
                PinIcon.ChatPinIconType.CUSTOM,
                iconColor,
                inlineEntity.getUdIcon()?.getKey(),
                inlineEntity.getUdIcon()?.getUnicode(),
                inlineEntity.getNetIconKey(),
                null,
                inlineEntity.getPassThroughImage()
            )
        }
        // Fall back to the doc type icon when the preview icon can't be shown
        if (!titleIcon.isValid()) {
            titleIcon = PinIcon(SpacePinPreviewViewData.iconTypeOf(Doc.Type.valueOf(pluginData.getDocType() ?: "")))
        }

        // For example, a plugin title "Weekly" is used as is, while an empty plugin title takes
        // the preview's inline title.
        val urlTitle = if (TextUtils.isEmpty(pluginData.getTitle())) {
            inlineEntity?.getTitle() ?: ""
        } else {
            pluginData.getTitle()
        }

        // Titles are cut to 60 by ConfirmPinViewUtils.ellipsize before being stored on the entity.
        entity.setTitle(ConfirmPinViewUtils.ellipsize(urlTitle, 60))
        entity.setIcon(titleIcon)
        return entity
    }

    /**
     * Pins one entity. It is suspend so it can be called from the preview's onSuccess block, and
     * only a successful creation posts the url to addPinSuccessLiveData.
     */
    suspend fun createUrlPin(url: String, entity: ConfirmPinEntity) {
        // The single entity is wrapped in a list because the request takes a list of pin infos,
        // converted with the entity's temp id.
        val tempIdListRequest = listOf(entity).map { ConfirmPinConverter(it.getTempId(), it).convert() }

        val request = CreateUrlChatPinRequest.Builder()
            .chat_id(chatId.toLongOrNull())
            .extra(null as String?)
            .pin_infos(ArrayList(tempIdListRequest))
            .request_id(UUID.randomUUID().toString())
            .build()

        Rucket.getModel(ConfirmPinModel::class.java).createUrlChatPin(request)
            .onSuccess { _ -> addPinSuccessLiveData.postValue(url) }
            .onError { error ->
                val errMsg = error.displayMsg ?: ""
                Log.e(
                    "ChatGuideAddPluginView",
                    "error create pin $errMsg"
                )
                errorLiveData.postValue(error)
            }
    }

    override fun onCleared() {
        // Cancelling the scope stops coroutines still running on the dispatcher before the
        // ViewModel is torn down.
        coroutineContext.cancel()
        super.onCleared()
    }

    companion object

}
