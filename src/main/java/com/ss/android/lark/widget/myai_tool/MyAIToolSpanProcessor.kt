/*
 * Renders a MyAI tool reference inside an emoji-capable span builder as an inline label block,
 * fetching the tool's basic info when needed. process checks a feature gate, optionally appends
 * placeholder text, always sends a lookup request when fetching is allowed, and appends a
 * ToolSpanBlock only once tool info is carried on the span or already cached. The shared
 * toolInfoCache links the parts: BasicInfoCallback fills it from responses,
 * ToolSpanBlock.createView writes back the info it draws, and a later process call reads it. Every
 * method first hands its arguments to PatchProxy and returns early, with the proxy's result where
 * one is expected, when the proxy reports the call as supported.
 */
package com.ss.android.lark.widget.myai_tool

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.im.v1.MGetMyAIExtensionBasicInfoRequest
import com.bytedance.lark.pb.im.v1.MGetMyAIExtensionBasicInfoResponse
import com.bytedance.lark.pb.im.v1.MyAIExtensionBasicInfo
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.ICUUtils
import com.norriren.framework.utils.UIUtils
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.widget.DependencyProvider
import com.ss.android.lark.widget.light.SpanParams
import com.ss.android.lark.widget.light.block.BlockSpanUtils
import com.ss.android.lark.widget.light.block.SpanBlock
import com.ss.android.lark.widget.light.processor.SpanProcessor
import com.ss.android.lark.widget.linked_emojicon.EmojiconSpanBuilder
import com.obralix.lark.component.logger.trace.LarkLogger
import java.io.IOException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class MyAIToolSpanProcessor : SpanProcessor<MyAIToolsInfo> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Keyed by the span's toolId. Because the request is asynchronous, a process call that
         * finds no entry shows only placeholder text; a later call, after the response has filled
         * the cache, can render the block.
         */
        val toolInfoCache = ConcurrentHashMap<String, MyAIExtensionBasicInfo>()

        /**
         * Returns at once; the response is decoded by ResponseParser and delivered to callback,
         * with TRY_LOCAL passed as the sync strategy.
         */
        fun loadBasicInfo(
            list: List<String>,
            callback: IGetDataCallback<MGetMyAIExtensionBasicInfoResponse>
        ) {
            val arrayOfObject = arrayOf<Any>(list, callback)
            if (PatchProxy.proxy(
                    arrayOfObject, this, patchRedirect, false, 347517
                ).isSupported
            ) {
                return
            }
            val builder =
                MGetMyAIExtensionBasicInfoRequest.Builder()
                    .sync_strategy(SyncDataStrategy.TRY_LOCAL)
                    .extension_ids(list)
            SdkSender.asynSendRequestNonWrap(
                Command.GET_MY_AI_MGET_EXTENSION_BY_ID,
                builder,
                callback,
                ResponseParser(MGetMyAIExtensionBasicInfoResponse.ADAPTER)
            )
        }

        /**
         * Decodes raw response bytes with the supplied wire ProtoAdapter; a decode failure
         * surfaces as the declared IOException.
         */
        class ResponseParser(private val adapter: ProtoAdapter<MGetMyAIExtensionBasicInfoResponse>) :
            SdkSender.IParser<MGetMyAIExtensionBasicInfoResponse> {
            @Throws(IOException::class)
            fun parseBytes(bytes: ByteArray): MGetMyAIExtensionBasicInfoResponse {
                val arrayOfObject = arrayOf<Any?>(bytes)
                val proxyResult = PatchProxy.proxy(
                    arrayOfObject, this, Companion.patchRedirect, false, 347516
                )
                if (proxyResult.isSupported) {
                    return proxyResult.result as MGetMyAIExtensionBasicInfoResponse
                }
                return adapter.decode(bytes)
            }

            @Throws(IOException::class)
            override fun parse(bytes: ByteArray): MGetMyAIExtensionBasicInfoResponse {
                return parseBytes(bytes)
            }

            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }
        }
    }

    override fun process(
        context: Context, spanBuilder: EmojiconSpanBuilder, spanInfo: MyAIToolsInfo, params: SpanParams
    ) {
        val arrayOfObject = arrayOf<Any>(context, spanBuilder, spanInfo, params)
        if (PatchProxy.proxy(
                arrayOfObject, this, patchRedirect, false, 347521
            ).isSupported
        ) {
            return
        }
        // With the gate off nothing is appended, not even the placeholder.
        if (!FeatureGatingManager.get().isEnable("lark.my_ai.plugin")) {
            return
        }
        // When fetching is skipped, control jumps straight to block creation with whatever info is
        // carried or cached, which may be null; createView then draws a label without name or
        // icon.
        if (!params.shouldSkipFetch()) {
            if (spanInfo.toolInfo == null) {
                val prefix = UIUtils.getString(context, R.string.MyAI_IM_UsedSpecificExtention_Text)
                // This branch runs only when toolInfo is null, so the ?.name lookup yields null
                // and the generic MyAI_IM_UsedExtention_Text string is chosen; the ICU form with a
                // space-prefixed name is used only when a name is present.
                val placeholder =
                    if (spanInfo.toolInfo?.name == null) UIUtils.getString(
                        context, R.string.MyAI_IM_UsedExtention_Text
                    )
                    else ICUUtils.icuFormat(prefix, "extension", StringBuilder().append(' ')
                        .append(spanInfo.toolInfo?.name).toString())
                // Placeholder text is appended only when neither carried nor cached info exists,
                // so a cached tool never shows it.
                if (spanInfo.toolId?.let { toolInfoCache[it] } == null) spanBuilder.append(placeholder)
            }

            // Request the tool's basic info; the block is only rendered once it is cached or carried on the span
            val idList = ArrayList<String>()
            // A null toolId is sent as an empty id.
            idList.add(spanInfo.toolId ?: "")
            // Sent on every non-skipped call, even on a cache hit; the result only lands in the
            // cache and does not change what this call appends.
            loadBasicInfo(
                idList, BasicInfoCallback(spanInfo)
            )
            // Leaves just the placeholder text; no block is appended until info is available.
            if (spanInfo.toolInfo == null && spanInfo.toolId?.let { toolInfoCache[it] } == null) return
        }

        val text = spanInfo.text
        // Info carried on the span takes precedence over the cache.
        val toolInfo =
            if (spanInfo.toolInfo != null) spanInfo.toolInfo else spanInfo.toolId?.let { toolInfoCache[it] }
        val block = createBlock(
            context, toolInfo, spanInfo, params
        )
        // The cast requires the builder passed to process to be a SpannableStringBuilder at
        // runtime.
        BlockSpanUtils.appendBlock(spanBuilder as SpannableStringBuilder, block, text)
    }

    private fun createBlock(
        context: Context, toolInfo: MyAIExtensionBasicInfo?, spanInfo: MyAIToolsInfo, params: SpanParams
    ): SpanBlock {
        val arrayOfObject = arrayOf<Any?>(context, toolInfo, spanInfo, params)
        val proxyResult = PatchProxy.proxy(
            arrayOfObject, this, patchRedirect, false, 347522
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SpanBlock
        }
        return ToolSpanBlock(toolInfo, spanInfo, params, context)
    }

    internal class ToolSpanBlock(
        private val toolInfo: MyAIExtensionBasicInfo?, private val spanInfo: MyAIToolsInfo, private val params: SpanParams, context: Context
    ) : SpanBlock {
        /**
         * An empty or null messageId gives -1; otherwise the hash mixes tool, status, name,
         * message and context, so two spans in one message that differ only in statusValue get
         * different view types.
         */
        private val viewType: Int = if (params.messageId.isNullOrEmpty()) {
            -1
        } else Objects.hash(
            spanInfo.toolId,
            toolInfo?.desc,
            spanInfo.statusValue,
            toolInfo?.name,
            params.messageId,
            context
        )

        override fun getViewType(): Int {
            return viewType
        }

        override fun createView(context: Context): View {
            val arrayOfObject = arrayOf<Any?>(context)
            val proxyResult = PatchProxy.proxy(
                arrayOfObject, this, patchRedirect, false, 347518
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as View
            }
            // The label also receives the message's create time, looked up through
            // DependencyProvider by messageId.
            val view = MyAIToolLabelView(context)
            if (toolInfo != null) {
                view.updateLabel(
                    toolInfo.name,
                    toolInfo.icon,
                    spanInfo.statusValue,
                    toolInfo.id,
                    DependencyProvider.get().getMessageCreateTimeById(params.messageId)
                )
                val toolId = spanInfo.toolId
                // Writes the drawn info back into the shared cache under the span's toolId, so
                // later process calls find it.
                toolId?.let { toolInfoCache[toolId] = toolInfo }
            } else view.updateLabel(
                null,
                null,
                spanInfo.statusValue,
                "",
                DependencyProvider.get().getMessageCreateTimeById(params.messageId)
            )
            return view
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Bound to one span's info so the response can be cached under that span's toolId.
     */
    internal class BasicInfoCallback(private val info: MyAIToolsInfo) : IGetDataCallback<MGetMyAIExtensionBasicInfoResponse> {
        fun cacheResponse(data: MGetMyAIExtensionBasicInfoResponse?) {
            val arrayOfObject = arrayOf<Any?>(data)
            if (PatchProxy.proxy(
                    arrayOfObject, this, patchRedirect, false, 347519
                ).isSupported
            ) {
                return
            }
            if (data?.extension_list != null) {
                data.extension_list.forEach { item ->
                    val toolId = info.toolId
                    // Each non-null item is stored under the span's toolId, not under its own id;
                    // if two items come back, the second overwrites the first.
                    if (toolId != null && item != null) toolInfoCache[toolId] = item
                }
            }
        }

        override fun onSuccess(data: MGetMyAIExtensionBasicInfoResponse?) {
            cacheResponse(data)
        }

        /**
         * Only logs; the cache stays unchanged, so the span keeps showing its placeholder until a
         * later request succeeds.
         */
        override fun onError(err: ErrorResult) {
            val arrayOfObject = arrayOf<Any>(err)
            if (PatchProxy.proxy(
                    arrayOfObject, this, patchRedirect, false, 347520
                ).isSupported
            ) {
                return
            }
            val mes = "MGetMyAIExtensionBasicInfo error: $err"
            LarkLogger.markLocation("modules/platform-feature/linked-emoji/", "MyAIToolSpanProcessor\$process\$1", "70")
            Log.e("MyAIToolSpan", mes)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
