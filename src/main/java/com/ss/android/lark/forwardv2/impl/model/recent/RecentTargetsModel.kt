/*
 * Requests two kinds of recent targets from the SDK asynchronously. Recent forward targets are
 * filtered and mapped into RecentTargetItem lists, while recent visit targets are passed on as the
 * raw response. Each fetch builds a protobuf request from the caller's configuration, reads from
 * the local store or forces a server sync depending on fromLocal, and sends it with a parser that
 * decodes the reply bytes through the message's ADAPTER. An inner callback logs the SDK round-trip
 * time, measured from the moment of sending, and then hands the result or error to the caller's
 * callback. Every method, callback and parser first calls PatchProxy with the shared patchRedirect
 * and returns the proxy's result when it reports support.
 */
package com.ss.android.lark.forwardv2.impl.model.recent

import android.os.SystemClock
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.feed.v1.GetRecentTransmitTargetsRequest
import com.bytedance.lark.pb.feed.v1.GetRecentTransmitTargetsResponse
import com.bytedance.lark.pb.feed.v1.GetRecentTransmitTargetsResponse.RecentTransmitTarget
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.GroupChatTypeCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.IncludeItem
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.PublicTypeCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.ShieldTypeCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.TalkedStatusCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.TenantCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.ThreadTypeCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.UserTypeCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsRequest.WorkStatusCondition
import com.bytedance.lark.pb.feed.v1.GetRecentVisitTargetsResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.forwardv2.dto.ForwardTemplate
import com.ss.android.lark.forwardv2.dto.template.BusinessRecentVisitIncludeConfig
import com.ss.android.lark.forwardv2.impl.view.adapter.RecentTargetItem
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.sdk.SdkSender

object RecentTargetsModel {

    /**
     * Shared by every PatchProxy.proxy call in this object, including the anonymous callbacks and
     * parsers. The normal body runs only when the proxy result is not supported.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Notifies ListMonitor before appending, then returns list.add's result. Unlike the other
     * proxied calls, it passes null as the receiver and true as the flag.
     */
    private fun addData(list: ArrayList<RecentTargetItem>, item: RecentTargetItem): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list, item), null, patchRedirect,
                true, 192121)
        if (result.isSupported) {
            return result.result as Boolean
        }
        ListMonitor.beforeAdd(list, null)
        return list.add(item)
    }

    /**
     * Delivers the filtered RecentTargetItem list through callback.onSuccess. startTime is
     * subtracted from SystemClock.elapsedRealtime for logging, so it must come from that same
     * clock for the logged delay to mean anything.
     */
    fun fetchRecentTransmitTargets(startTime: Long, fromLocal: Boolean,
                                   forwardTemplate: ForwardTemplate,
                                   callback: IGetDataCallback<List<RecentTargetItem>>) {
        // The Boolean is packed into the proxy argument array as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(startTime, (if (fromLocal) 1 else 0).toByte(), forwardTemplate, callback),
                        this, patchRedirect, false, 192127).isSupported) {
            return
        }
        // Captured just before sending so onSuccess can log the SDK cost. For example, a request
        // sent at 1000 ms and answered at 1250 ms logs sdk cost: 250.
        val fromSendTime = SystemClock.elapsedRealtime()
        Log.i("Android_Recent_Forward", "${"start get recent forward targets, from local: $fromLocal" +
                "\nfrom start activity to send request forward: ${fromSendTime - startTime}"}")

        // Filled only inside onSuccess. Each call creates its own list, so overlapping fetches
        // never mix their items.
        val list = ArrayList<RecentTargetItem>()
        // Threads are requested when the recent config asks for them or when the target config
        // does not exclude threads. For example, includeThreads=false with excludeThread=false
        // still sends include_threads=true.
        var builder = GetRecentTransmitTargetsRequest.Builder()
                .scene(5)
                .include_p2p(forwardTemplate.recentConfig.includeP2p)
                .include_to_thread(forwardTemplate.recentConfig.includeToThread)
                .include_threads(forwardTemplate.recentConfig.includeThreads || !forwardTemplate.targetConfig.excludeThread)
                .include_groups(forwardTemplate.recentConfig.includeGroups)
                .include_remote_cipher(forwardTemplate.recentConfig.includeRemoteCipher)
        // My AI targets are requested when any included entity item configures them
        builder = builder.include_my_ai(forwardTemplate.includeConfig.includeEntityItems.any { it.myAIConfig != null })
        // When fromLocal is true the request reads the local store (LOCAL); when false it forces a
        // server sync (FORCE_SERVER).
        val request = builder.sync_strategy(
                if (fromLocal) SyncDataStrategy.LOCAL
                else SyncDataStrategy.FORCE_SERVER)

        val innerCallback: IGetDataCallback<GetRecentTransmitTargetsResponse>
        = object : IGetDataCallback<GetRecentTransmitTargetsResponse> {
            override fun onSuccess(response: GetRecentTransmitTargetsResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect,
                                false, 192120).isSupported) {
                    return
                }
                val sdkCost = SystemClock.elapsedRealtime() - fromSendTime
                val successMessage = "load recent forward successful, sdk cost: $sdkCost" +
                        ", from local: $fromLocal"
                Log.i("Android_Recent_Forward", successMessage)
                // A missing target list is only logged. The next statement substitutes an empty
                // list, so the caller still receives onSuccess, with nothing in it.
                if (response?.targets == null) {
                    val nullMessage = "target is null, from local: $fromLocal"
                    Log.i("Android_Recent_Forward", nullMessage)
                }
                val targetList = response?.targets ?: ArrayList()

                for (target in targetList) {
                    // Targets without a chat id are skipped, because every item needs it both as
                    // its chat id and as the fallback key.
                    val targetId = target.chat_id
                    if (targetId == null) {
                        continue
                    }
                    // The cipher flag comes from ext_types containing ENCRYPTED_TYPE. It later
                    // decides the key and is stored on the item.
                    val isCipher = target.ext_types.contains(RecentTransmitTarget.ExtType.ENCRYPTED_TYPE)

                    // Cross-tenant targets are dropped and logged as errors only when the template
                    // excludes them. Otherwise is_cross_tenant is carried into the item.
                    if (forwardTemplate.recentConfig.excludeCrossTenant && target.is_cross_tenant) {
                        val consoleMessage = "chat id: $targetId is filtered, cause it is cross tenant"
                        Log.e("Android_Recent_Forward", consoleMessage)
                        continue
                    }

                    // Cipher chats and targets without a chatter id are keyed by the chat id
                    val chatterId = target.chatter_id
                    // For example, a plain target with chat_id c1 and chatter_id u1 is keyed u1.
                    // The same target marked encrypted, or with an empty chatter_id, is keyed c1.
                    val ofChatId = if (isCipher || chatterId.isNullOrEmpty()) targetId else chatterId

                    // Arguments in order: key, chat id, chatter id (empty string when null),
                    // avatar key, name, a constant false, cross-tenant flag and cipher flag.
                    val defaultItem = RecentTargetItem(
                            ofChatId,
                            targetId,
                            chatterId ?: "",
                            target.avatar_key,
                            target.name,
                            false,
                            target.is_cross_tenant,
                            isCipher
                    )

                    // Response order is kept and nothing is deduplicated, so a chat id that
                    // repeats in the response yields repeated items.
                    addData(list, defaultItem)
                }

                // Called once after the loop. The list is empty when no target survived the skips
                // and filters.
                callback.onSuccess(list)
            }

            override fun onError(error: ErrorResult) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false,
                                192122).isSupported) {
                    return
                }
                // The error is forwarded unchanged before it is logged, and no partial list is
                // ever delivered.
                callback.onError(error)
                Log.e("Android_Recent_Forward", "from local: $fromLocal" +
                        ", GetRecentTransmitTargetsResponse + $error", error.cause)
            }
        }

        // The call is asynchronous: this method returns before either callback runs, and the
        // parser turns the raw reply into the typed response.
        SdkSender.asynSendRequestNonWrap(Command.GET_RECENT_TRANSMIT_TARGETS, request,
                innerCallback,
                object : SdkSender.IParser<GetRecentTransmitTargetsResponse> {
                    override fun parse(value: ByteArray): GetRecentTransmitTargetsResponse {
                        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect,
                                false, 192119)
                        if (result.isSupported) {
                            return result.result as GetRecentTransmitTargetsResponse
                        }
                        // Decodes the reply bytes with the response message's ADAPTER.
                        return GetRecentTransmitTargetsResponse.ADAPTER.decode(value)
                    }
                }
        )
    }
    /**
     * Builds the include items from businessConfig and passes the whole visit response to the
     * callback, replacing a null response with an empty one.
     */
    fun fetchRecentVisitTargets(startTime: Long, fromLocal: Boolean,
                                businessConfig: BusinessRecentVisitIncludeConfig,
                                callback: IGetDataCallback<GetRecentVisitTargetsResponse>) {
        if (PatchProxy.proxy(arrayOf<Any?>(startTime, (if (fromLocal) 1 else 0).toByte(), businessConfig, callback),
                        this, patchRedirect, false, 192126).isSupported) {
            return
        }
        val fromSendTime = SystemClock.elapsedRealtime()
        // Entries are collected in config order. An entity item with several sub-configs adds one
        // entry per non-null sub-config, in the order user, group, thread, bot, My AI.
        val includeItems: ArrayList<IncludeItem> = arrayListOf()
        Log.i("Android_Recent_Visit", "${"start get recent visit targets, from local: $fromLocal" +
                "\nfrom start activity to send request visit cost: ${fromSendTime - startTime}"}")

        val items = businessConfig.includeEntityItems
        for (item in items) {
            val chatter = item.userConfig
            if (chatter != null) {
                // User entries always ask for talked, non-resigned chatters. Only the tenant and
                // user type conditions come from the config, each mapped across by its numeric
                // value.
                val includeItem = IncludeItem.Builder()
                        .chatter_config(IncludeItem.UserConfig.Builder()
                                .talked_condition(TalkedStatusCondition.ALL_TALKED)
                                .work_status_condition(WorkStatusCondition.NOT_RESIGNED)
                                .tenant_condition(TenantCondition
                                        .fromValue(chatter.tenantCondition.value))
                                .user_type_condition(UserTypeCondition
                                        .fromValue(chatter.userTypeCondition.value))
                                .build())
                        .build()
                includeItems.add(includeItem)
            }

            val group = item.groupChatConfig
            if (group != null) {
                // All four group conditions (tenant, shield, group chat type, public) come from
                // the config, each converted by value into the protobuf enum.
                val includeItem = IncludeItem.Builder()
                        .chat_config(IncludeItem.GroupChatConfig.Builder()
                                .tenant_condition(TenantCondition
                                        .fromValue(group.tenantCondition.value))
                                .shield_condition(ShieldTypeCondition
                                        .fromValue(group.shieldTypeCondition.value))
                                .group_chat_condition(GroupChatTypeCondition
                                        .fromValue(group.groupChatTypeCondition.value))
                                .public_condition(PublicTypeCondition
                                        .fromValue(group.publicTypeCondition.value))
                                .build())
                        .build()
                includeItems.add(includeItem)
            }

            val thread = item.threadConfig
            if (thread != null) {
                // Thread entries take their tenant, public and thread type conditions from the
                // config by numeric value.
                val includeItem = IncludeItem.Builder()
                        .thread_config(IncludeItem.ThreadConfig.Builder()
                                .tenant_condition(TenantCondition
                                        .fromValue(thread.tenantCondition.value))
                                .public_condition(PublicTypeCondition
                                        .fromValue(thread.publicTypeCondition.value))
                                .thread_type_condition(ThreadTypeCondition
                                        .fromValue(thread.threadTypeCondition.value))
                                .build())
                        .build()
                includeItems.add(includeItem)
            }

            val bot = item.botConfig
            if (bot != null) {
                // Bot entries carry no conditions. Merely having a botConfig adds an empty
                // BotConfig.
                val includeItem = IncludeItem.Builder()
                        .bot_config(IncludeItem.BotConfig.Builder().build())
                        .build()
                includeItems.add(includeItem)
            }

            // As with bots, the presence of myAIConfig alone adds an empty MyAIConfig entry, and
            // its fields are not read.
            item.myAIConfig?.let {
                val includeItem = IncludeItem.Builder().myAIConfig(IncludeItem.MyAIConfig.Builder().build()).build()
                includeItems.add(includeItem)
            }
        }

        // A local read asks for 10 results and a server sync asks for 60. The same fromLocal flag
        // also picks the sync strategy.
        val request = GetRecentVisitTargetsRequest.Builder()
                .include_collaboration_items(includeItems)
                .actual_require_count(if (fromLocal) 10 else 60)
                .sync_strategy(if (fromLocal) SyncDataStrategy.LOCAL else SyncDataStrategy.FORCE_SERVER)

        val innerCallback: IGetDataCallback<GetRecentVisitTargetsResponse>
                = object : IGetDataCallback<GetRecentVisitTargetsResponse> {
            override fun onSuccess(response: GetRecentVisitTargetsResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 192124).isSupported) {
                    return
                }
                val sdkCost = SystemClock.elapsedRealtime() - fromSendTime
                val successMessage = "load recent visit successful, sdk cost: $sdkCost" +
                        ", from local: $fromLocal"
                Log.i("Android_Recent_Visit", successMessage)
                // A null response is logged as an error, but the caller still gets onSuccess with
                // an empty built response instead of null.
                if (response == null) {
                    val nullMessage = "GetRecentVisitTargetsResponse is null, from local: $fromLocal"
                    Log.e("Android_Recent_Visit", nullMessage)
                    callback.onSuccess(GetRecentVisitTargetsResponse.Builder().build())
                } else {
                    callback.onSuccess(response)
                }
            }

            override fun onError(error: ErrorResult) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false, 192125).isSupported) {
                    return
                }
                // The error goes to the caller first and is then logged together with its cause.
                callback.onError(error)
                Log.e("Android_Recent_Visit", "from local: $fromLocal" +
                        ", GetRecentVisitTargetsResponse + $error", error.cause)
            }
        }

        // Sent asynchronously like the forward fetch. The callback runs after this method has
        // returned.
        SdkSender.asynSendRequestNonWrap(Command.GET_RECENT_VISIT_TARGETS, request,
                innerCallback,
                object : SdkSender.IParser<GetRecentVisitTargetsResponse> {
                    override fun parse(value: ByteArray): GetRecentVisitTargetsResponse {
                        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect,
                                false, 192123)
                        if (result.isSupported) {
                            return result.result as GetRecentVisitTargetsResponse
                        }
                        // Decodes the reply bytes with the visit response's ADAPTER into the typed
                        // message handed to innerCallback.
                        return GetRecentVisitTargetsResponse.ADAPTER.decode(value)
                    }
                })
    }
}
