/*
 * Exposes chat operations by turning each caller-built request builder into a RustRequest on the
 * injected userClient, pairing it with the response type's ADAPTER and a Command. Every method
 * first passes its arguments to PatchProxy.proxy and, when the result reports isSupported, returns
 * that outcome without sending anything. Four methods answer on the calling thread:
 * getChatLimitInfo and mGetChats via execute(), getChatChatterKick and mGetChatsBlocking by
 * waiting for the first item from enqueue(). The other eighteen wrap enqueue() in mapResult, run
 * the caller's respMap on the unwrapped result, and hand the stream to ImSdkUtils with the
 * caller's callback. The only shared state is the companion's quickRedirect, which every call
 * passes to PatchProxy.
 */
package com.ss.android.lark.chat.api.service.impl

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.behavior.v1.EnterChatRequest
import com.bytedance.lark.pb.behavior.v1.EnterChatResponse
import com.bytedance.lark.pb.behavior.v1.ExitChatRequest
import com.bytedance.lark.pb.behavior.v1.ExitChatResponse
import com.bytedance.lark.pb.im.v1.CreateAddChatChatterApplyRequest
import com.bytedance.lark.pb.im.v1.CreateAddChatChatterApplyResponse
import com.bytedance.lark.pb.im.v1.CreateChatLastReadPositionRequest
import com.bytedance.lark.pb.im.v1.CreateChatLastReadPositionResponse
import com.bytedance.lark.pb.im.v1.GetAddChatChatterApplyRequest
import com.bytedance.lark.pb.im.v1.GetAddChatChatterApplyResponse
import com.bytedance.lark.pb.im.v1.GetChatAdminUsersRequest
import com.bytedance.lark.pb.im.v1.GetChatAdminUsersResponse
import com.bytedance.lark.pb.im.v1.GetChatAvatarMetaRequest
import com.bytedance.lark.pb.im.v1.GetChatAvatarMetaResponse
import com.bytedance.lark.pb.im.v1.GetChatChatterKickRequest
import com.bytedance.lark.pb.im.v1.GetChatChatterKickResponse
import com.bytedance.lark.pb.im.v1.GetChatJoinLeaveHistoryRequest
import com.bytedance.lark.pb.im.v1.GetChatJoinLeaveHistoryResponse
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoRequest
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import com.bytedance.lark.pb.im.v1.GetChatPostUsersRequest
import com.bytedance.lark.pb.im.v1.GetChatPostUsersResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PatchChatAdminUsersRequest
import com.bytedance.lark.pb.im.v1.PatchChatAdminUsersResponse
import com.bytedance.lark.pb.im.v1.PatchChatShareStatusRequest
import com.bytedance.lark.pb.im.v1.PatchChatShareStatusResponse
import com.bytedance.lark.pb.im.v1.PullChatShareHistoryRequest
import com.bytedance.lark.pb.im.v1.PullChatShareHistoryResponse
import com.bytedance.lark.pb.im.v1.SubscribeChatEventRequest
import com.bytedance.lark.pb.im.v1.SubscribeChatEventResponse
import com.bytedance.lark.pb.im.v1.UpdateAddChatChatterApplyRequest
import com.bytedance.lark.pb.im.v1.UpdateAddChatChatterApplyResponse
import com.bytedance.lark.pb.im.v1.UpdateChatPostUsersRequest
import com.bytedance.lark.pb.im.v1.UpdateChatPostUsersResponse
import com.bytedance.lark.pb.im.v1.UpdateChatRequest
import com.bytedance.lark.pb.im.v1.UpdateChatResponse
import com.bytedance.lark.pb.space.doc.v1.GetDocByURLsRequest
import com.bytedance.lark.pb.space.doc.v1.GetDocByURLsResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.api.service.ChatApiService
import com.ss.android.lark.chat.entity.chat.AddChatChatterApplyResult
import com.ss.android.lark.chat.entity.chat.AvatarMeta
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatChatterKickResult
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.doc.entity.DocResult
import com.ss.android.lark.dto.chat.ChatJoinLeaveHistory
import com.ss.android.lark.dto.chat.ChatShareHistory
import com.ss.android.lark.im.sdk.utils.ImSdkUtils
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.pb.edu.EduJoinChatPreCheckRequest
import com.ss.android.lark.pb.edu.EduJoinChatPreCheckResponse
import javax.inject.Inject

/**
 * Scoped per user, so each logged-in user gets an instance bound to that user's RustClient; the
 * class keeps no fields besides userClient, and each call builds and sends a fresh RustRequest.
 */
@UserScope
class ChatServiceImpl @Inject constructor(
        private val userClient: RustClient
) : ChatApiService {

    /**
     * Holds the state shared by all instances, which the PatchProxy check at the top of every
     * method reads.
     */
    companion object {

        // Hotfix hook: when a patch is loaded, calls are redirected through PatchProxy.
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once, when the companion is first initialized, before any method on the class can
         * run.
         */
        init {
            Covode.recordClassIndex(74655)
        }

    }

    /**
     * Unlike the other synchronous methods, it takes no respMap, so the caller gets the raw
     * GetChatLimitInfoResponse with no conversion.
     */
    override fun getChatLimitInfo(builder: GetChatLimitInfoRequest.Builder): GetChatLimitInfoResponse? {

        // The argument array must list the method's parameters in order, because that array is all
        // a patched implementation receives; the trailing number differs for each method in this
        // class.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(builder), this, quickRedirect, false, 146928)
        // When supported, the patched result is cast straight to the return type; a null result
        // returns null and no request is made.
        if (result.isSupported) {
            return result.result as GetChatLimitInfoResponse?
        }
        // execute() runs the call synchronously and its result goes straight to getOrThrow;
        // nothing here catches, so whatever getOrThrow raises on failure reaches the caller.
        return RustObservables.getOrThrow(
                userClient.newCall(RustRequest(builder,
                        GetChatLimitInfoResponse.ADAPTER,
                        Command.GET_CHAT_LIMIT_INFO))
                        .execute())
    }

    /**
     * Synchronous although it uses enqueue(): blockingFirst() holds the calling thread until the
     * first item arrives, so it must not be called from a thread that has to stay responsive.
     */
    override fun getChatChatterKick(builder: GetChatChatterKickRequest.Builder, respMap: (GetChatChatterKickResponse) -> ChatChatterKickResult): ChatChatterKickResult? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(builder, respMap), this, quickRedirect, false, 146932)
        if (result.isSupported) {
            return result.result as ChatChatterKickResult?
        }

        // The order is fixed: wait for the first reply, have mapResponse convert it with respMap,
        // then unwrap with getOrThrow. An error in respMap therefore comes out of this call, not
        // out of a callback.
        return RustObservables.getOrThrow(
                RustObservables.mapResponse(userClient.newCall(RustRequest(builder,
                        GetChatChatterKickResponse.ADAPTER,
                        Command.GET_CHAT_CHATTER_KICK_INFO)).enqueue().blockingFirst(), respMap))
    }

    /**
     * Fetches several chats in one request; respMap decides how the response becomes the returned
     * map, keyed by String.
     */
    override fun mGetChats(builder: MGetChatsRequest.Builder, respMap: (MGetChatsResponse) -> Map<String, Chat>): Map<String, Chat>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(builder, respMap), this, quickRedirect, false, 146923)
        if (result.isSupported) {
            return result.result as Map<String, Chat>?
        }
        // Same path as getChatLimitInfo through execute(), but mapResponse runs respMap before
        // getOrThrow unwraps, so the caller receives the mapped Map, not the protobuf response.
        return RustObservables.getOrThrow(
                RustObservables.mapResponse(userClient.newCall(RustRequest(builder,
                        MGetChatsResponse.ADAPTER,
                        Command.MGET_CHATS)).execute(), respMap))
    }

    /**
     * Returns at once; the result reaches callback later. A null callback is passed on to
     * ImSdkUtils.subscribe unchanged, and the request is still sent.
     */
    override fun enterChat(builder: EnterChatRequest.Builder, respMap: (EnterChatResponse) -> Any?, callback: IGetDataCallback<Any?>?) {
        // If the proxy takes the call over, this method returns before building a request and
        // never touches callback, so any answer has to come from the patched code.
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146935).isSupported) {
            return
        }
        // Building the chain first and subscribing last matters: without the subscribe call at the
        // end, nothing would consume the stream.
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                    EnterChatResponse.ADAPTER,
                    Command.ENTER_CHAT))
                .enqueue()).map {
            // Runs only for successful results, since it works on it.result from mapResult;
            // respMap sees the typed response, and its return value is what the callback receives.
            respMap.invoke(it.result)
        }
        // The success value or the error is delivered to callback through ImSdkUtils; this method
        // keeps no handle on the subscription, so it cannot cancel it.
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat, using ExitChatResponse and Command.EXIT_CHAT; callers that
     * pair enter and exit must order the two calls themselves, because nothing here chains them.
     */
    override fun exitChat(builder: ExitChatRequest.Builder, respMap: (ExitChatResponse) -> Any?, callback: IGetDataCallback<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146921).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        ExitChatResponse.ADAPTER,
                        Command.EXIT_CHAT))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; respMap turns the response into a nullable Boolean for the
     * callback.
     */
    override fun createAddChatChatterApply(builder: CreateAddChatChatterApplyRequest.Builder, respMap: (CreateAddChatChatterApplyResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146934).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        CreateAddChatChatterApplyResponse.ADAPTER,
                        Command.CREATE_ADD_CHAT_CHATTER_APPLY))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Uses the callback path of enterChat, but its respMap returns Void?, a type whose only value
     * is null, so the callback never gets a non-null result.
     */
    override fun createChatLastReadPosition(builder: CreateChatLastReadPositionRequest.Builder, respMap: (CreateChatLastReadPositionResponse) -> Void?, callback: IGetDataCallback<Void?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146940).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        CreateChatLastReadPositionResponse.ADAPTER,
                        Command.CREATE_CHAT_LAST_READ_POSITION))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        // Only this method uses subscribeNullable instead of subscribe, which matches a mapper
        // that can yield nothing but null.
        ImSdkUtils.subscribeNullable(observable, callback)
    }

    /**
     * Same callback path as enterChat, sent as Command.GET_ADD_CHAT_CHATTER_APPLY; a null
     * AddChatChatterApplyResult from respMap is passed to subscribe like any other value.
     */
    override fun getAddChatChatterApply(builder: GetAddChatChatterApplyRequest.Builder, respMap: (GetAddChatChatterApplyResponse) -> AddChatChatterApplyResult?, callback: IGetDataCallback<AddChatChatterApplyResult?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146925).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetAddChatChatterApplyResponse.ADAPTER,
                        Command.GET_ADD_CHAT_CHATTER_APPLY))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * respMap returns a non-null List of Chatter, while the callback is typed for a nullable list;
     * the flow matches enterChat.
     */
    override fun getChatAdminUsers(builder: GetChatAdminUsersRequest.Builder, respMap: (GetChatAdminUsersResponse) -> List<Chatter>, callback: IGetDataCallback<List<Chatter>?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146920).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetChatAdminUsersResponse.ADAPTER,
                        Command.GET_CHAT_ADMIN_USERS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; respMap may return null for the AvatarMeta.
     */
    override fun getChatAvatarMeta(builder: GetChatAvatarMetaRequest.Builder, respMap: (GetChatAvatarMetaResponse) -> AvatarMeta?, callback: IGetDataCallback<AvatarMeta?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146936).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetChatAvatarMetaResponse.ADAPTER,
                        Command.GET_CHAT_AVATAR_META))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Here both respMap and the callback use non-null ChatJoinLeaveHistory types; otherwise the
     * flow matches enterChat.
     */
    override fun getChatJoinLeaveHistory(builder: GetChatJoinLeaveHistoryRequest.Builder, respMap: (GetChatJoinLeaveHistoryResponse) -> ChatJoinLeaveHistory, callback: IGetDataCallback<ChatJoinLeaveHistory>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146929).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetChatJoinLeaveHistoryResponse.ADAPTER,
                        Command.GET_CHAT_JOIN_LEAVE_HISTORY))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat, sent as Command.GET_CHAT_POST_USERS; respMap builds a
     * non-null list of ChatChatter.
     */
    override fun getChatPostUsers(builder: GetChatPostUsersRequest.Builder, respMap: (GetChatPostUsersResponse) -> List<ChatChatter>, callback: IGetDataCallback<List<ChatChatter>?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146933).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetChatPostUsersResponse.ADAPTER,
                        Command.GET_CHAT_POST_USERS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; respMap turns PatchChatAdminUsersResponse into a nullable
     * Boolean.
     */
    override fun patchChatAdminUsers(builder: PatchChatAdminUsersRequest.Builder, respMap: (PatchChatAdminUsersResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146927).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        PatchChatAdminUsersResponse.ADAPTER,
                        Command.PATCH_CHAT_ADMIN_USERS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat, sent as Command.PATCH_CHAT_SHARE_STATUS; the Boolean comes
     * only from respMap.
     */
    override fun patchChatShareStatus(builder: PatchChatShareStatusRequest.Builder, respMap: (PatchChatShareStatusResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146931).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        PatchChatShareStatusResponse.ADAPTER,
                        Command.PATCH_CHAT_SHARE_STATUS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * respMap must return a non-null ChatShareHistory, though the callback accepts null; otherwise
     * the flow matches enterChat.
     */
    override fun pullChatShareHistory(builder: PullChatShareHistoryRequest.Builder, respMap: (PullChatShareHistoryResponse) -> ChatShareHistory, callback: IGetDataCallback<ChatShareHistory?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146922).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        PullChatShareHistoryResponse.ADAPTER,
                        Command.PULL_CHAT_SHARE_HISTORY))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; the single reply is reduced by respMap to a nullable
     * String, and this method does not go on to deliver later chat events.
     */
    override fun subscribeChatEvent(builder: SubscribeChatEventRequest.Builder, respMap: (SubscribeChatEventResponse) -> String?, callback: IGetDataCallback<String?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146924).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        SubscribeChatEventResponse.ADAPTER,
                        Command.SUBSCRIBE_CHAT_EVENT))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat, sent as Command.UPDATE_ADD_CHAT_CHATTER_APPLY, with a
     * nullable Boolean result.
     */
    override fun updateAddChatChatterApply(builder: UpdateAddChatChatterApplyRequest.Builder, respMap: (UpdateAddChatChatterApplyResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146930).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        UpdateAddChatChatterApplyResponse.ADAPTER,
                        Command.UPDATE_ADD_CHAT_CHATTER_APPLY))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; respMap maps UpdateChatPostUsersResponse to a nullable
     * Boolean.
     */
    override fun updateChatPostUsers(builder: UpdateChatPostUsersRequest.Builder, respMap: (UpdateChatPostUsersResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146937).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        UpdateChatPostUsersResponse.ADAPTER,
                        Command.UPDATE_CHAT_POST_USERS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat; the updated Chat, if any, is whatever respMap builds from
     * UpdateChatResponse.
     */
    override fun updateChat(builder: UpdateChatRequest.Builder, respMap: (UpdateChatResponse) -> Chat?, callback: IGetDataCallback<Chat?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146926).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        UpdateChatResponse.ADAPTER,
                        Command.UPDATE_CHAT))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Sent as Command.GET_DOC_BY_URLS from the space doc package, not from the im package like
     * most requests here; the rest matches enterChat.
     */
    override fun getDocByUrls(builder: GetDocByURLsRequest.Builder, respMap: (GetDocByURLsResponse) -> DocResult?, callback: IGetDataCallback<DocResult?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146938).isSupported) {
            return
        }
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        GetDocByURLsResponse.ADAPTER,
                        Command.GET_DOC_BY_URLS))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Same callback path as enterChat, except for how the request is addressed (see below);
     * respMap yields a map from String keys to Boolean.
     */
    override fun eduJoinChatPreCheck(builder: EduJoinChatPreCheckRequest.Builder, respMap: (EduJoinChatPreCheckResponse) -> Map<String, Boolean>?, callback: IGetDataCallback<Map<String, Boolean>?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder, respMap, callback), this, quickRedirect, false, 146939).isSupported) {
            return
        }
        // This is the only request sent under Command.POST_GATEWAY; the specific operation goes in
        // serializeCmd and comes from the improto Command enum, so it is written with its full
        // name to avoid a clash with the imported basic Command.
        val observable = RustObservables.mapResult(
                userClient.newCall(RustRequest(builder,
                        EduJoinChatPreCheckResponse.ADAPTER,
                        Command.POST_GATEWAY,
                        serializeCmd = com.ss.android.lark.pb.improto.Command.EDU_JOIN_CHAT_PRE_CHECK))
                        .enqueue()).map {
            respMap.invoke(it.result)
        }
        ImSdkUtils.subscribe(observable, callback)
    }

    /**
     * Builds the same MGET_CHATS request as mGetChats, but waits on enqueue().blockingFirst()
     * instead of execute(), blocking the caller until the first reply arrives.
     */
    override fun mGetChatsBlocking(builder: MGetChatsRequest.Builder, respMap: (MGetChatsResponse) -> Map<String, Chat>): Map<String, Chat>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(builder, respMap), this, quickRedirect, false, 146941)
        if (result.isSupported) {
            return result.result as Map<String, Chat>?
        }

        // The steps match getChatChatterKick: block for the first reply, map it with respMap, then
        // unwrap with getOrThrow, so a failure is thrown on the calling thread.
        return RustObservables.getOrThrow(
                RustObservables.mapResponse(userClient.newCall(RustRequest(builder,
                        MGetChatsResponse.ADAPTER,
                        Command.MGET_CHATS)).enqueue().blockingFirst(), respMap))
    }

}
