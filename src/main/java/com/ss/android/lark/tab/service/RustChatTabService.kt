/*
 * Sends the add, get and update chat tab commands through the injected RustClient and turns each
 * reply into a result type the caller chooses. Each public method builds a RustRequest from the
 * caller's builder, the matching response ADAPTER and a Command, then wraps the call's observable.
 * It maps that stream through a nested mapper that holds the caller's respMapper and passes it,
 * with the callback, to ImSdkUtils.subscribe. Every method and every mapper first asks PatchProxy
 * whether a hotfix handles the call, and returns the hotfix's result if so. The only mutable state
 * is the static redirect fields.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.AddChatTabRequest
import com.bytedance.lark.pb.im.v1.AddChatTabResponse
import com.bytedance.lark.pb.im.v1.GetChatTabsRequest
import com.bytedance.lark.pb.im.v1.GetChatTabsResponse
import com.bytedance.lark.pb.im.v1.UpdateChatTabRequest
import com.bytedance.lark.pb.im.v1.UpdateChatTabResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.im.sdk.utils.ImSdkUtils
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.tab.service.model.AddChatTabResult
import com.ss.android.lark.tab.service.model.ChatTabResult
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Built by injection; userClient is the one client that every request from this instance goes
 * through.
 */
@UserScope
class RustChatTabService @Inject constructor(
    private val userClient: RustClient
): ChatTabService {

    companion object {
        // Hotfix hook; when set, a patch may take over the methods of this class.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once, when the companion is first initialized, and records this class's index with
         * Covode.
         */
        init {
            Covode.recordClassIndex(141522)
        }
    }

    /**
     * Adapts the caller's respMapper to the RxJava Function that map() needs. Only the payload in
     * RustResponse.result is passed on, so no other field of the response reaches the caller.
     */
    class AddChatTabMapper(private val respMapper: (AddChatTabResponse) -> AddChatTabResult) : Function<RustResponse<RustRequestType, AddChatTabResponse>, AddChatTabResult> {
        fun mapResult(t: RustResponse<RustRequestType, AddChatTabResponse>): AddChatTabResult {
            // The constant passed to PatchProxy is different for each method in this file. If a
            // patch claims the call, its result is cast to AddChatTabResult and returned, and
            // respMapper never runs.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 326555)
            if (proxy.isSupported) {
                return proxy.result as AddChatTabResult
            }
            return respMapper(t.result)
        }

        /**
         * RxJava calls apply for each emitted response. It delegates to mapResult so the patch
         * check covers this entry point too.
         */
        override fun apply(t: RustResponse<RustRequestType, AddChatTabResponse>): AddChatTabResult {
            return mapResult(t)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141523)
            }
        }
    }

    /**
     * Nothing is returned. The result or error reaches the caller only through callback, which may
     * be null.
     */
    override fun addChatTab(builder: AddChatTabRequest.Builder, respMapper: (AddChatTabResponse) -> AddChatTabResult, callback: IGetDataCallback<AddChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326564)
        // A patched call returns here, so this method neither sends a request nor touches callback
        // itself.
        if (proxy.isSupported) return
        // Command.ADD_CHAT_TAB and AddChatTabResponse.ADAPTER must refer to the same operation, or
        // the reply is decoded as the wrong message type.
        val observable = RustObservables.wrap(userClient.call(RustRequest<AddChatTabResponse>(builder, AddChatTabResponse.ADAPTER, Command.ADD_CHAT_TAB)).observe())
                .map(AddChatTabMapper(respMapper))
        // Subscription and delivery to callback are left to ImSdkUtils.subscribe. An exception
        // thrown by respMapper inside map() shows up as an error on this stream, not at the call
        // site.
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same shape as AddChatTabMapper, but for the get reply, and it produces ChatTabResult.
     */
    class GetChatTabsMapper(private val respMapper: (GetChatTabsResponse) -> ChatTabResult) : Function<RustResponse<RustRequestType, GetChatTabsResponse>, ChatTabResult> {
        fun mapResult(t: RustResponse<RustRequestType, GetChatTabsResponse>): ChatTabResult {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 326557)
            if (proxy.isSupported) {
                return proxy.result as ChatTabResult
            }
            return respMapper(t.result)
        }

        override fun apply(t: RustResponse<RustRequestType, GetChatTabsResponse>): ChatTabResult {
            return mapResult(t)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141524)
            }
        }
    }

    /**
     * Follows addChatTab step for step, using Command.GET_CHAT_TABS and
     * GetChatTabsResponse.ADAPTER.
     */
    override fun getChatTabs(builder: GetChatTabsRequest.Builder, respMapper: (GetChatTabsResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326562)
        if (proxy.isSupported) return
        val observable = RustObservables.wrap(userClient.call(RustRequest<GetChatTabsResponse>(builder, GetChatTabsResponse.ADAPTER, Command.GET_CHAT_TABS)).observe())
                .map(GetChatTabsMapper(respMapper))
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Produces ChatTabResult, the same type as GetChatTabsMapper, so get and update results share
     * one type.
     */
    class UpdateChatTabMapper(private val respMapper: (UpdateChatTabResponse) -> ChatTabResult) : Function<RustResponse<RustRequestType, UpdateChatTabResponse>, ChatTabResult> {
        fun mapResult(t: RustResponse<RustRequestType, UpdateChatTabResponse>): ChatTabResult {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 326558)
            if (proxy.isSupported) {
                return proxy.result as ChatTabResult
            }
            return respMapper(t.result)
        }

        override fun apply(t: RustResponse<RustRequestType, UpdateChatTabResponse>): ChatTabResult {
            return mapResult(t)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141525)
            }
        }
    }

    /**
     * Same pipeline as addChatTab, with Command.UPDATE_CHAT_TAB and UpdateChatTabResponse.ADAPTER.
     */
    override fun updateChatTab(builder: UpdateChatTabRequest.Builder, respMapper: (UpdateChatTabResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326561)
        if (proxy.isSupported) return
        val observable = RustObservables.wrap(userClient.call(RustRequest<UpdateChatTabResponse>(builder, UpdateChatTabResponse.ADAPTER, Command.UPDATE_CHAT_TAB)).observe())
                .map(UpdateChatTabMapper(respMapper))
        ImSdkUtils.subscribe(observable, callback)
    }
}
