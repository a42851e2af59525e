/*
 * Declares chat calls: every method takes a request builder that the caller fills, and all but one
 * take respMap, which turns the protobuf response into the entity the app uses. In the callback
 * methods, respMap yields the type the callback is typed with, so the mapping decides what the
 * callback receives. getChatLimitInfo alone has no mapping and returns the raw response type.
 * mGetChats and mGetChatsBlocking share one signature.
 */
package com.ss.android.lark.chat.api.service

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
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chat.AddChatChatterApplyResult
import com.ss.android.lark.chat.entity.chat.AvatarMeta
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatChatterKickResult
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.doc.entity.DocResult
import com.ss.android.lark.dto.chat.ChatJoinLeaveHistory
import com.ss.android.lark.dto.chat.ChatShareHistory
import com.ss.android.lark.pb.edu.EduJoinChatPreCheckRequest
import com.ss.android.lark.pb.edu.EduJoinChatPreCheckResponse

/**
 * The chat requests of a user, sent to the server: each takes the request's builder and a mapping
 * of the answer. Those with a return value block the caller; the others tell their callback.
 */
interface ChatApiService {
    /**
     * No mapping here: the caller reads the response fields itself, and because the return type is
     * nullable every caller must handle null.
     */
    fun getChatLimitInfo(builder: GetChatLimitInfoRequest.Builder): GetChatLimitInfoResponse?

    fun getChatChatterKick(builder: GetChatChatterKickRequest.Builder, respMap: (GetChatChatterKickResponse) -> ChatChatterKickResult): ChatChatterKickResult?

    fun mGetChats(builder: MGetChatsRequest.Builder, respMap: (MGetChatsResponse) -> Map<String, Chat>): Map<String, Chat>?

    fun enterChat(builder: EnterChatRequest.Builder, respMap: (EnterChatResponse) -> Any?, callback: IGetDataCallback<Any?>?)

    /**
     * Like enterChat above, this maps to Any?, so the callback's value carries no typed data and a
     * mapping may simply return null.
     */
    fun exitChat(builder: ExitChatRequest.Builder, respMap: (ExitChatResponse) -> Any?, callback: IGetDataCallback<Any?>?)

    /**
     * The Boolean? is whatever respMap derives from the response. The same holds for the other
     * Boolean? calls below, and since the type admits null, callers must handle null apart from
     * true and false.
     */
    fun createAddChatChatterApply(builder: CreateAddChatChatterApplyRequest.Builder, respMap: (CreateAddChatChatterApplyResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?)

    /**
     * Void? has no value other than null, so respMap can only return null and the callback's value
     * carries no data.
     */
    fun createChatLastReadPosition(builder: CreateChatLastReadPositionRequest.Builder, respMap: (CreateChatLastReadPositionResponse) -> Void?, callback: IGetDataCallback<Void?>?)

    fun getAddChatChatterApply(builder: GetAddChatChatterApplyRequest.Builder, respMap: (GetAddChatChatterApplyResponse) -> AddChatChatterApplyResult?, callback: IGetDataCallback<AddChatChatterApplyResult?>?)

    /**
     * respMap must return a non-null list, possibly empty, yet the callback is typed
     * List<Chatter>?, so receivers still check for null.
     */
    fun getChatAdminUsers(builder: GetChatAdminUsersRequest.Builder, respMap: (GetChatAdminUsersResponse) -> List<Chatter>, callback: IGetDataCallback<List<Chatter>?>?)

    fun getChatAvatarMeta(builder: GetChatAvatarMetaRequest.Builder, respMap: (GetChatAvatarMetaResponse) -> AvatarMeta?, callback: IGetDataCallback<AvatarMeta?>?)

    /**
     * Unlike its neighbours, this callback's type is non-null, so respMap must always produce a
     * ChatJoinLeaveHistory object.
     */
    fun getChatJoinLeaveHistory(builder: GetChatJoinLeaveHistoryRequest.Builder, respMap: (GetChatJoinLeaveHistoryResponse) -> ChatJoinLeaveHistory, callback: IGetDataCallback<ChatJoinLeaveHistory>?)

    /**
     * Same shape as getChatAdminUsers: a non-null list from respMap, a nullable list in the
     * callback.
     */
    fun getChatPostUsers(builder: GetChatPostUsersRequest.Builder, respMap: (GetChatPostUsersResponse) -> List<ChatChatter>, callback: IGetDataCallback<List<ChatChatter>?>?)

    fun patchChatAdminUsers(builder: PatchChatAdminUsersRequest.Builder, respMap: (PatchChatAdminUsersResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?)

    fun patchChatShareStatus(builder: PatchChatShareStatusRequest.Builder, respMap: (PatchChatShareStatusResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?)

    /**
     * respMap's ChatShareHistory is non-null while the callback accepts null, as with the list
     * calls above.
     */
    fun pullChatShareHistory(builder: PullChatShareHistoryRequest.Builder, respMap: (PullChatShareHistoryResponse) -> ChatShareHistory, callback: IGetDataCallback<ChatShareHistory?>?)

    fun subscribeChatEvent(builder: SubscribeChatEventRequest.Builder, respMap: (SubscribeChatEventResponse) -> String?, callback: IGetDataCallback<String?>?)

    fun updateAddChatChatterApply(builder: UpdateAddChatChatterApplyRequest.Builder, respMap: (UpdateAddChatChatterApplyResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?)

    fun updateChatPostUsers(builder: UpdateChatPostUsersRequest.Builder, respMap: (UpdateChatPostUsersResponse) -> Boolean?, callback: IGetDataCallback<Boolean?>?)

    /**
     * respMap turns the response into a Chat or null, and the callback is typed for exactly that
     * value.
     */
    fun updateChat(builder: UpdateChatRequest.Builder, respMap: (UpdateChatResponse) -> Chat?, callback: IGetDataCallback<Chat?>?)

    /**
     * Sits among the chat calls but maps a different response family into a DocResult, or null.
     */
    fun getDocByUrls(builder: GetDocByURLsRequest.Builder, respMap: (GetDocByURLsResponse) -> DocResult?, callback: IGetDataCallback<DocResult?>?)

    /**
     * The mapping yields String keys with Boolean flags, or null; this interface does not fix what
     * the keys are.
     */
    fun eduJoinChatPreCheck(builder: EduJoinChatPreCheckRequest.Builder, respMap: (EduJoinChatPreCheckResponse) -> Map<String, Boolean>?, callback: IGetDataCallback<Map<String, Boolean>?>?)

    /**
     * Takes the same builder and mapping as mGetChats and returns the same nullable map type, so
     * the signatures alone do not tell the two apart.
     */
    fun mGetChatsBlocking(builder: MGetChatsRequest.Builder, respMap: (MGetChatsResponse) -> Map<String, Chat>): Map<String, Chat>?
}
