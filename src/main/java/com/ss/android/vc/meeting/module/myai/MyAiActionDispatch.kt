/*
 * Routes an AI action entity by its API type. Server actions become a Command and are sent
 * asynchronously through the rust engine with the payload bytes. Client actions get a handler from
 * the type mapper, keyed by the action value, and run against the meeting found by meeting id.
 * Unknown types are only logged. For server calls, responses go through RustResponseConverter, and
 * the callback logs only success or failure. Every method first asks PatchProxy whether an
 * installed redirect supports the call, and returns early if it does.
 */
package com.ss.android.vc.meeting.module.myai

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.improto.Command
import com.ss.android.vc.NetWorkModule
import com.ss.android.vc.myai.action.ActionTypeMapper
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.response.VcMyAIActionDataEntity
import com.ss.android.vc.net.base.VcResponseCallback
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import com.ss.android.vc.service.registry.ServiceRegistry

/**
 * AI 部分 Action 的分发类
 */
class MyAiActionDispatch {

    /**
     * Turns the action value, given as a string, into its client-side handler; one mapper serves
     * every dispatch on this instance.
     */
    private val typeMapper = ActionTypeMapper()

    companion object {
        private const val TAG = "VcMyAi_VcMyAiActionDispatch"

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    fun dispatch(actionDataEntity: VcMyAIActionDataEntity) {
        // When a redirect reports it supports this call, it takes over and nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(actionDataEntity),
                this,
                quickRedirect,
                false,
                383712
            ).isSupported
        ) {
            return
        }
        val type = actionDataEntity.apiType
        when (type) {
            VcMyAIActionDataEntity.ApiType.SERVER_API -> {
                // A server action with no command is dropped without any log.
                val commandValue = actionDataEntity.command ?: return
                // The command is narrowed to Int before lookup; a value for which fromValue
                // returns null is logged as invalid and dropped.
                val command = Command.fromValue(commandValue.toInt()) ?: run {
                    VCLogHelper.logInfoFiltered(
                        TAG,
                        "[SERVER_API]",
                        "invalid command: ${actionDataEntity.command}"
                    )
                    return
                }
                VCLogHelper.logInfoFiltered(TAG, "[SERVER_API]", "command: $command, start")
                // A missing payload is sent as an empty byte array instead of cancelling the
                // request.
                val data = actionDataEntity.payload?.toByteArray() ?: ByteArray(0)
                // If no rust engine dependency is available, the action is dropped without any
                // log.
                val rustEngine = NetWorkModule.getDependency().rustEngine ?: return
                // The callback only logs; the parsed response value handed to onSuccess is never
                // read.
                rustEngine.requestAsync(command, "", data, RustResponseConverter, object : NetCallback<Any> {
                    override fun onError(error: NetError?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(error),
                                this,
                                quickRedirect,
                                false,
                                383711
                            ).isSupported
                        ) {
                            return
                        }
                        // The default error handling runs first, then the failure is logged
                        // together with the action.
                        super.onError(error)
                        VCLogHelper.logErrorFiltered(
                            TAG,
                            "[SERVER_API]",
                            "action: ${actionDataEntity.action} failed, $error"
                        )
                    }

                    override fun onSuccess(data: Any?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(data),
                                this,
                                quickRedirect,
                                false,
                                383710
                            ).isSupported
                        ) {
                            return
                        }
                        VCLogHelper.logInfoFiltered(
                            TAG,
                            "[SERVER_API]",
                            "action: ${actionDataEntity.action} succeed"
                        )
                    }
                })
            }
            VcMyAIActionDataEntity.ApiType.CLIENT_API -> {
                VCLogHelper.logInfoFiltered(TAG, "[CLIENT_API]", "action: ${actionDataEntity.action}, client api")
                // Client actions need a live meeting; an unknown meetingId ends dispatch silently.
                val meeting = ServiceRegistry.findMeeting(actionDataEntity.meetingId) ?: return
                // The lookup key is the action's value rendered as text, e.g. a value of 3 becomes
                // "3"; the result is used without a null check.
                val actionHandler = typeMapper.getHandler("${actionDataEntity.action.value}")
                // A handler can opt out for this meeting through shouldSkip, in which case handle
                // is never called.
                if (!actionHandler.shouldSkip(meeting)) {
                    actionHandler.handle(meeting, actionDataEntity)
                }
            }
            // Unknown API types are logged and otherwise ignored.
            VcMyAIActionDataEntity.ApiType.UNKNOWN -> {
                VCLogHelper.logInfoFiltered(TAG, "[UNKNOWN]", "action: ${actionDataEntity.action}")
            }
        }
    }

    /**
     * 响应适配持有类
     */
    object RustResponseConverter : VcResponseCallback<Any> {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Unless a redirect supplies a result, the raw bytes are discarded and a fresh placeholder
         * Any is returned, so callers learn only that the request completed.
         */
        override fun parse(t: ByteArray?): Any? {
            val result = PatchProxy.proxy(arrayOf<Any?>(t), this, quickRedirect, false, 383708)
            if (result.isSupported) {
                return result.result
            }
            return Any()
        }
    }

}
