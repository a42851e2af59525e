/*
 * Builds and sends mail search requests through MailRustSender for one search type, and turns the
 * typed protobuf reply into a SearchResponse. A handler looks up the RequestMaker for its type in
 * a shared companion map. buildRequest asks that maker's builder for a request builder and keeps
 * it as pending. request then sends the pending request with the maker's command and response
 * adapter. The reply comes back through a wrapping callback that calls the builder's
 * parseResponse, which reads builder state set during buildRequest, so buildRequest must run
 * before request.
 */
package com.ss.android.lark.mail.impl.search.request

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAdvancedSearchRequest
import com.bytedance.lark.pb.email.client.v1.MailAdvancedSearchResponse
import com.bytedance.lark.pb.email.client.v1.MailMixedSearchRequest
import com.bytedance.lark.pb.email.client.v1.MailMixedSearchResponse
import com.bytedance.lark.pb.email.client.v1.MailSimpleSearchRequest
import com.bytedance.lark.pb.email.client.v1.MailSimpleSearchResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor
import com.ss.android.lark.mail.impl.monitor.event.SearchEvent
import com.ss.android.lark.mail.impl.search.SearchDataManager
import com.ss.android.lark.mail.impl.search.SearchTag
import com.ss.android.lark.mail.userscope.rust.MailRustSender

class SearchRequestHandler(currentSearchType: SearchDataManager.SearchType) {
    
    private val searchType = currentSearchType
    
    /**
     * Null when the type has no entry in requestMakers, and then buildRequest and request only
     * log. Makers live in the companion object, so every handler of the same type shares one
     * maker, with its pending request and builder state.
     */
    private var requestMaker = requestMakers[currentSearchType]

    companion object {
        private const val TAG = "SearchRequestHandler"

        /**
         * Local and remote search both send MAIL_MIXED_SEARCH_REQUEST, but each has its own
         * MixedRequestBuilder instance, so their enabled flags are kept apart.
         */
        private val requestMakers = hashMapOf<SearchDataManager.SearchType, RequestMaker<*>>(
                Pair(SearchDataManager.SearchType.SIMPLE_SEARCH, RequestMaker(SearchDataManager.SearchType.SIMPLE_SEARCH, Command.MAIL_SIMPLE_SEARCH_REQUEST, SimpleRequestBuilder())),
                Pair(SearchDataManager.SearchType.ADVANCE_SEARCH, RequestMaker(SearchDataManager.SearchType.ADVANCE_SEARCH, Command.MAIL_ADVANCED_SEARCH_REQUEST, AdvancedRequestBuilder())),
                Pair(SearchDataManager.SearchType.LOCAL_SEARCH, RequestMaker(SearchDataManager.SearchType.LOCAL_SEARCH, Command.MAIL_MIXED_SEARCH_REQUEST, MixedRequestBuilder())),
                Pair(SearchDataManager.SearchType.REMOTE_SEARCH, RequestMaker(SearchDataManager.SearchType.REMOTE_SEARCH, Command.MAIL_MIXED_SEARCH_REQUEST, MixedRequestBuilder())),
        )
    }

    /**
     * 构造搜索请求
     */
    fun buildRequest(searchTag: SearchTag, param: Param) {
        "build searchTag:$searchTag param:$param".run {
            Log.i(TAG, this)
        }
        requestMaker?.buildRequest(searchTag, param)
    }

    /**
     * 在buildRequest后，发送invoke请求
     */
    fun request(context: Context?, callback: IGetDataCallback<SearchResponse>?) {
        // The search event is recorded on every call, even when no request has been built and
        // nothing is sent.
        EventMonitor.of(SearchEvent::class.java, context).record("")
        "request currentSearchType: $searchType".run {
            Log.i(TAG, this)
        }
        requestMaker?.sendRequest(callback)
    }
    
    /**
     * Extra options for a build. The default debounce of 0 leaves the mixed request's debounce
     * time unset, and only the mixed builder reads strategy.
     */
    class Param(
            val strategy: MailMixedSearchRequest.Strategy? = null,
            val debounce: Long = 0L
    ) {
        override fun toString(): String {
            return "Param(strategy=$strategy, debounce=$debounce)"
        }
    }

    class RequestMaker<T>(val searchType: SearchDataManager.SearchType, private val command: Command, val requestBuilder: RequestBuilderProxy<T>) {
        /**
         * Set by buildRequest and not cleared by sendRequest, so calling sendRequest again resends
         * the last built request until another build replaces it.
         */
        private var pendingRequest: Message.Builder<*, *>? = null

        fun wrapCallback(callback: IGetDataCallback<SearchResponse>?): IGetDataCallback<T> = RequestMakerCallback(callback = callback, requestMaker = this)

        fun getAdapter(): ProtoAdapter<T> {
            return requestBuilder.getAdapter()
        }

        fun sendRequest(callback: IGetDataCallback<SearchResponse>?) {
            // With no pending request, nothing is sent and the callback is never called; only an
            // error is logged.
            pendingRequest?.run {
                MailRustSender.sendAsync(
                        command,
                        this,
                        wrapCallback(callback),
                        getAdapter()
                )
            } ?: also {
                "sendRequest failed, ${searchType.name}".run {
                    Log.e(TAG, this)
                }
            }
        }

        fun buildRequest(searchTag: SearchTag, param: Param): Message.Builder<*, *> {
            pendingRequest = requestBuilder.buildRequest(searchTag, param)
            return pendingRequest!!
        }

        /**
         * Parses on success using the builder's state at that moment, so another buildRequest made
         * before the reply arrives changes the enabled flag and offset this reply is parsed with.
         * Errors pass through unchanged, and a null callback drops both results.
         */
        private class RequestMakerCallback<T>(private val callback: IGetDataCallback<SearchResponse>?, private val requestMaker: RequestMaker<T>): IGetDataCallback<T> {

            override fun onSuccess(originSearchResponse: T) {
                callback?.onSuccess(
                        requestMaker.requestBuilder.parseResponse(requestMaker.searchType, originSearchResponse))
            }

            override fun onError(err: ErrorResult) {
                callback?.onError(err)
            }
        }
    }

    interface RequestBuilderProxy<T> {
        fun getAdapter(): ProtoAdapter<T>
        fun buildRequest(searchTag: SearchTag, param: Param): Message.Builder<*, *>
        fun parseResponse(type: SearchDataManager.SearchType, response: T): SearchResponse
    }
    
    /**
     * Holds the trash-and-spam flag that each builder sets in buildRequest and later passes to
     * SearchResponse. The simple builder sets it but always reports false.
     */
    open class RequestBuilderBase {
        var enabled = false // 本次请求是否为 TrashAndSpam 搜索
    }
    
    class MixedRequestBuilder: RequestBuilderBase(), RequestBuilderProxy<MailMixedSearchResponse> {
        override fun getAdapter(): ProtoAdapter<MailMixedSearchResponse> {
            return MailMixedSearchResponse.ADAPTER
        }

        override fun buildRequest(searchTag: SearchTag, param: Param): Message.Builder<*, *> {
            enabled = searchTag.isTrashAndSpam()
            return MailMixedSearchRequest.Builder().apply {
                this.labelId = searchTag.labelId()
                this.query = searchTag.keyword()
                this.pageToken = searchTag.timestamp()
                this.strategy = param.strategy
                this.scene = if (searchTag.isTrashAndSpam()) "SEARCH_TRASH_AND_SPAM" else "" // 较为特殊的搜索场景
                if (param.debounce > 0L) { // 混合搜索请求的防抖时间
                    this.debounceTime = param.debounce
                }
            }
        }

        override fun parseResponse(type: SearchDataManager.SearchType, response: MailMixedSearchResponse): SearchResponse = SearchResponse(type, enabled, response)
    }
    
    class AdvancedRequestBuilder: RequestBuilderBase(), RequestBuilderProxy<MailAdvancedSearchResponse> {
        /**
         * Page token of the last built request, kept as the base for the offset returned with the
         * reply.
         */
        private var offset = 0L
        
        override fun getAdapter(): ProtoAdapter<MailAdvancedSearchResponse> {
            return MailAdvancedSearchResponse.ADAPTER
        }

        override fun buildRequest(searchTag: SearchTag, param: Param) : Message.Builder<*, *> {
            enabled = searchTag.isTrashAndSpam()
            offset = searchTag.timestamp()
            return MailAdvancedSearchRequest.Builder().apply {
                labelID(searchTag.labelId())
                query(searchTag.keyword())
                pageToken(searchTag.timestamp())
                localResultsDisabled(searchTag.isOfflineSearchNow())
                scene(if (searchTag.isTrashAndSpam()) MailAdvancedSearchRequest.SearchScene.SearchTrashAndSpam else MailAdvancedSearchRequest.SearchScene.DefaultVersion2)
            }
        }

        override fun parseResponse(type: SearchDataManager.SearchType, response: MailAdvancedSearchResponse): SearchResponse {
            // The next offset is the requested page token plus the number of message summaries
            // returned; for example, token 20 with 10 summaries gives 30.
            val offset = this.offset + response.msg_summary.size
            return SearchResponse(type, enabled, response, offset)
        }
    }
    
    class SimpleRequestBuilder: RequestBuilderBase(), RequestBuilderProxy<MailSimpleSearchResponse> {
        override fun getAdapter(): ProtoAdapter<MailSimpleSearchResponse> {
            return MailSimpleSearchResponse.ADAPTER
        }

        override fun buildRequest(searchTag: SearchTag, param: Param) : Message.Builder<*, *> {
            enabled = searchTag.isTrashAndSpam()
            return MailSimpleSearchRequest.Builder().apply {
                this.labelId(searchTag.labelId())
                // Unlike the other builders, the keyword goes into scope and the timestamp into
                // query.
                this.scope(searchTag.keyword())
                this.query(searchTag.timestamp())
                this.localResultsDisabled(searchTag.isOfflineSearchNow())
            }
        }

        override fun parseResponse(type: SearchDataManager.SearchType, response: MailSimpleSearchResponse): SearchResponse {
            return SearchResponse(type, false, response)
        }
    }

}
