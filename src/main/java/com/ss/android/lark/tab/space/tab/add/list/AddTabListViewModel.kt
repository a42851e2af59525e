/*
 * Holds the add-tab list page's state as LiveData that the page's views observe, and turns pasted
 * links into something to show. transformDocUrlToTitle and transformUrlToEntity each send one SDK
 * request and post its outcome, on success or error, to their LiveData. Observers therefore get an
 * answer for each link passed in. The search lists, the error and canLoadMore are filled by the
 * activity's searches.
 */
package com.ss.android.lark.tab.space.tab.add.list

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetUrlPreviewRequest
import com.bytedance.lark.pb.im.v1.GetUrlPreviewResponse
import com.bytedance.lark.pb.space.doc.v1.GetDocByUrlsRequest
import com.bytedance.lark.pb.space.doc.v1.GetDocByUrlsResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url.UrlTabPayload
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.tab.space.tab.add.list.entity.DocPreviewEntity
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import java.io.Serializable

/**
 * The state of the page that picks what becomes a chat tab: the text typed (a search key or a
 * link), what the server made of a link, and the documents recommended or found.
 */
class AddTabListViewModel(val chatId: String) : ViewModel() {
    /** A link with its preview; an invalid preview shows the link as typed. */
    data class UrlInlineEntity(
        val url: String,
        val name: String,
        val icon: UrlTabPayload.UrlTabIcon?,
        val isValid: Boolean
    ) : Serializable

    val urlPreviewEntityLiveData = MutableLiveData<UrlInlineEntity?>()
    val urlUnRecognizedViewData = MutableLiveData<UrlUnRecognizedViewData?>()
    val urlToDocPreviewLiveData = MutableLiveData<DocPreviewEntity?>()
    /**
     * Starts empty, so a search before any typing uses an empty key.
     */
    val searchKeyLiveData = MutableLiveData<String?>("")
    val loadRecommendFlag = MutableLiveData<Boolean>()
    val loadSearchFlag = MutableLiveData<Boolean>()
    val loadMoreFlag = MutableLiveData<Boolean>()
    val recommendListLiveData = MutableLiveData<List<SpaceSelectViewData>>()
    val searchListLiveData = MutableLiveData<List<SpaceSelectViewData>>()
    val errorLiveData = MutableLiveData<ErrorResult>()
    var canLoadMore = false

    /**
     * The whole trimmed text must be a web link. Surrounding spaces are ignored, but a link with
     * other words around it gives false.
     */
    fun isUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text.trim()).matches()

    /** Shows a pasted document link as its document's title, once the server names it. */
    fun transformDocUrlToTitle(url: String) {
        SdkSender.asynSendRequestNonWrap(Command.GET_DOC_BY_URLS, GetDocByUrlsRequest.Builder().urls(listOf(url)),
            object : IGetDataCallback<GetDocByUrlsResponse> {
                override fun onSuccess(data: GetDocByUrlsResponse) {
                    // Only a doc whose url equals the requested one counts; when none does, the
                    // title is null.
                    val doc = data.docs.firstOrNull { it.url == url }
                    // Posted from the callback. If two replies post before the main thread runs,
                    // observers see only the last.
                    urlToDocPreviewLiveData.postValue(DocPreviewEntity(url, doc?.title, url))
                }

                override fun onError(err: ErrorResult) {
                    // A failed request still posts, with no title, so the link is shown as typed.
                    urlToDocPreviewLiveData.postValue(DocPreviewEntity(url, null, url))
                }
            }, GetDocByUrlsResponse.ADAPTER::decode)
    }

    /** Asks the server for the preview of a pasted link. */
    fun transformUrlToEntity(url: String) {
        SdkSender.asynSendRequestNonWrap(Command.GET_URL_PREVIEW, GetUrlPreviewRequest.Builder().url(url),
            object : IGetDataCallback<GetUrlPreviewResponse> {
                override fun onSuccess(data: GetUrlPreviewResponse) {
                    val icon = UrlTabPayload.UrlTabIcon().apply {
                        udIcon = data.ud_icon
                        iconKey = data.icon_key
                        iconUrl = data.icon_url
                    }
                    // A missing title becomes empty, and a missing validity flag counts as
                    // invalid.
                    urlPreviewEntityLiveData.postValue(UrlInlineEntity(url, data.title ?: "", icon, data.is_valid == true))
                }

                override fun onError(err: ErrorResult) {
                    // On failure the link is reported invalid with no icon.
                    urlPreviewEntityLiveData.postValue(UrlInlineEntity(url, "", null, false))
                }
            }, GetUrlPreviewResponse.ADAPTER::decode)
    }
}
