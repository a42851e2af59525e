package com.ss.android.lark.tab.space.tab.add.modify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.space.doc.v1.GetDocByUrlsRequest
import com.bytedance.lark.pb.space.doc.v1.GetDocByUrlsResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url.UrlTabPayload
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.tab.service.model.ChatTabResult
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData

/**
 * The state of the page that names a new chat tab (mode 0) or edits one (mode 1): what it opens,
 * the tab before editing, the name and link typed, and the save's progress and result.
 */
class AddTabModifyViewModel(
    val chatId: String,
    val mode: Int,
    var selectViewData: AddTabBaseViewData<*>?,
    val originData: ChatTab?
) : ViewModel() {
    var name: String? = null
    /** The link a URL tab opens: the picked link at first; an edit reads it back from the card. */
    var url: String? = when (val data = selectViewData) {
        is UrlRecognizedViewData -> data.urlInlineEntity.url
        is UrlUnRecognizedViewData -> data.url
        else -> null
    }
    var urlTabIcon: UrlTabPayload.UrlTabIcon? = null

    val confirmFlag = MutableLiveData(false)
    val loadingToastFlag = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorResult>()
    val chatTabListLiveData = MutableLiveData<Pair<ChatTabResult, Long>>()
    val recognizedViewData = MutableLiveData<AddTabBaseViewData<*>?>()

    /** Turns a pasted document link into the document, once the server names it. */
    fun transformDocUrlToDocResult(url: String) {
        SdkSender.asynSendRequestNonWrap(Command.GET_DOC_BY_URLS, GetDocByUrlsRequest.Builder().urls(listOf(url)),
            object : IGetDataCallback<GetDocByUrlsResponse> {
                override fun onSuccess(data: GetDocByUrlsResponse) {
                    val doc = data.docs.firstOrNull { it.url == url } ?: return
                    recognizedViewData.postValue(
                        SpaceSelectViewData.builder().setDocId(doc.id).setDocUrl(url).setTitle(doc.title)
                            .setDocType(doc.type ?: 0).setOwnerId(doc.owner_id).setOwnerName(doc.owner_name)
                            .setUpdateTime(doc.update_time ?: 0L).build()
                    )
                }

                override fun onError(err: ErrorResult) {
                    errorLiveData.postValue(err)
                }
            }, GetDocByUrlsResponse.ADAPTER::decode)
    }
}
