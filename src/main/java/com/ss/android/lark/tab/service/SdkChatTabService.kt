/*
 * Offers the same three chat tab calls as RustChatTabService but sends them through SdkSender
 * instead of an injected client. Each method passes the Command, the caller's builder, the
 * callback and a nested parser to SdkSender.asynSendRequestNonWrap. The parser decodes the raw
 * reply bytes with the matching protobuf ADAPTER and then applies the caller's respMapper.
 * PatchProxy is checked first in every method and parser. The class takes no constructor arguments
 * and holds no instance state.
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
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.tab.service.model.AddChatTabResult
import com.ss.android.lark.tab.service.model.ChatTabResult

class SdkChatTabService : ChatTabService {

    companion object {
        // Hotfix hook; when set, a patch may take over the methods of this class.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once, when the companion is first initialized, and records this class's index with
         * Covode.
         */
        init {
            Covode.recordClassIndex(141518)
        }
    }

    /**
     * SdkSender hands this parser the undecoded reply bytes, so decoding happens here, not in the
     * sender.
     */
    class AddChatTabParser(private val respMapper: (AddChatTabResponse) -> AddChatTabResult) : SdkSender.IParser<AddChatTabResult> {
        fun decodeAndMap(bs: ByteArray): AddChatTabResult {
            // If a hotfix claims this method, its result replaces both the decode and the mapping.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(bs), this, changeQuickRedirect, false, 326545)
            if (proxy.isSupported) {
                return proxy.result as AddChatTabResult
            }
            // Decodes first, then maps, so a malformed byte array fails inside ADAPTER.decode
            // before respMapper is reached.
            return respMapper(AddChatTabResponse.ADAPTER.decode(bs))
        }

        /**
         * parse is the IParser entry point. Routing it through decodeAndMap keeps the patch check
         * on every path.
         */
        override fun parse(bs: ByteArray): AddChatTabResult {
            return decodeAndMap(bs)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141519)
            }
        }
    }

    /**
     * Nothing is returned. The outcome reaches the caller only through callback, which may be
     * null.
     */
    override fun addChatTab(builder: AddChatTabRequest.Builder, respMapper: (AddChatTabResponse) -> AddChatTabResult, callback: IGetDataCallback<AddChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326554)
        // A patched call returns before anything is sent.
        if (proxy.isSupported) return
        // The parser decodes AddChatTabResponse to match Command.ADD_CHAT_TAB; pairing a command
        // with another response's parser would misread the reply.
        SdkSender.asynSendRequestNonWrap(Command.ADD_CHAT_TAB, builder, callback, AddChatTabParser(respMapper))
    }

    /**
     * Same as AddChatTabParser, but for the get reply, and it produces ChatTabResult.
     */
    class GetChatTabsParser(private val respMapper: (GetChatTabsResponse) -> ChatTabResult) : SdkSender.IParser<ChatTabResult> {
        fun decodeAndMap(bs: ByteArray): ChatTabResult {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(bs), this, changeQuickRedirect, false, 326547)
            if (proxy.isSupported) {
                return proxy.result as ChatTabResult
            }
            return respMapper(GetChatTabsResponse.ADAPTER.decode(bs))
        }

        override fun parse(bs: ByteArray): ChatTabResult {
            return decodeAndMap(bs)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141520)
            }
        }
    }

    override fun getChatTabs(builder: GetChatTabsRequest.Builder, respMapper: (GetChatTabsResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326552)
        if (proxy.isSupported) return
        // Sends under Command.GET_CHAT_TABS with the parser that decodes GetChatTabsResponse.
        SdkSender.asynSendRequestNonWrap(Command.GET_CHAT_TABS, builder, callback, GetChatTabsParser(respMapper))
    }

    /**
     * Produces ChatTabResult, the same type as GetChatTabsParser.
     */
    class UpdateChatTabParser(private val respMapper: (UpdateChatTabResponse) -> ChatTabResult) : SdkSender.IParser<ChatTabResult> {
        fun decodeAndMap(bs: ByteArray): ChatTabResult {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(bs), this, changeQuickRedirect, false, 326548)
            if (proxy.isSupported) {
                return proxy.result as ChatTabResult
            }
            return respMapper(UpdateChatTabResponse.ADAPTER.decode(bs))
        }

        override fun parse(bs: ByteArray): ChatTabResult {
            return decodeAndMap(bs)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141521)
            }
        }
    }

    override fun updateChatTab(builder: UpdateChatTabRequest.Builder, respMapper: (UpdateChatTabResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(builder, respMapper, callback), this, changeQuickRedirect, false, 326551)
        if (proxy.isSupported) return
        // Pairs Command.UPDATE_CHAT_TAB with the parser for UpdateChatTabResponse.
        SdkSender.asynSendRequestNonWrap(Command.UPDATE_CHAT_TAB, builder, callback, UpdateChatTabParser(respMapper))
    }
}
