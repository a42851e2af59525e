/*
 * Reports policy-check telemetry: internal errors, remote task counts, single and combined check
 * costs, usage summaries and per-policy results. Each report builds its JSON payload inside a
 * block handed to the task executor's clearListeners, so nothing is sent when PolicyEngine has no
 * task executor. Payloads go to the monitor sink, or for usage and results to the engine
 * callbacks. Every public method and every such block first passes its arguments to PatchProxy and
 * stops when the proxy reports the call as supported. A JSONException while building a payload is
 * logged under "EventTrace" and that event is dropped.
 */
package com.bytedance.lark.policy.utils

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.ErrorCode
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.ResponseType
import com.bytedance.lark.policy.model.trace.CombineCost
import com.bytedance.lark.policy.model.trace.ResultTrace
import com.bytedance.lark.policy.model.trace.SingleCost
import com.bytedance.lark.policy.model.trace.TraceResultState
import org.json.JSONException
import org.json.JSONObject

/**
 *  检查流程相关事件监控类
 */
internal object PolicyTraceReporter {

    /**
     * Shared by every PatchProxy.proxy check in this object, both in the methods and in the blocks
     * they pass on.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(46843)
    }

    /**
     * 返回值映射: [按位实现, 0-无结果、1-本地、2-远端、3-远端本地混合、4-降级、5-降级本地混合、6-降级远端混合、7-降级远端本地混合]
     */
    private val resultStates = arrayOf(
        // 快速通过
        TraceResultState.FAST_PASS, // 0-无结果
        TraceResultState.ONLY_LOCAL, // 1-本地
        TraceResultState.ONLY_REMOTE, // 2-远端
        TraceResultState.MIX_REMOTE, // 3-远端本地混合
        TraceResultState.ONLY_DOWNGRADE, // 4-降级
        TraceResultState.MIX_DOWNGRADE, // 5-降级本地混合
        TraceResultState.MIX_DOWNGRADE, // 6-降级远端混合
        TraceResultState.MIX_DOWNGRADE // 7-降级远端本地混合
    )

    /**
     * 按错误码上报内部错误
     */
    fun reportErrorCode(
        errorCode: ErrorCode,
        reason: String,
        taskID: String? = null,
        uuid: String? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf(errorCode, reason, taskID, uuid),
                this,
                patchRedirect,
                false,
                80300
            ).isSupported
        ) {
            return
        }

        // Only the numeric code is unwrapped, so both entry points produce the same
        // "policy_engine_internal_error" event.
        reportInternalError(errorCode.code, reason, taskID, uuid)
    }

    /**
     * 上报远端检查的校验条数
     */
    fun reportTaskCount(taskCount: Int) {
        if (PatchProxy.proxy(arrayOf(taskCount), this, patchRedirect, false, 80304).isSupported) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80293).isSupported) {
                return@clearListeners
            }

            val data = JSONObject()

            try {
                // The payload is just the count; category and metric are passed as null for this
                // event.
                data.put("task_count", taskCount)
            } catch (e: JSONException) {
                Logger.error("EventTrace", "json put error {${e.message}}")
                return@clearListeners
            }
            PolicyEngine.getMonitorSink()?.monitorEvent("policy_engine_remote_validate_stat", null, null, data)
        }
    }

    /**
     * 上报内部错误
     *
     * 记录错误码和错误信息
     * policyEngineVersion：引擎的版本号
     * 额外将uuid和taskID的信息也put进去
     *
     */
    fun reportInternalError(
        code: Int,
        reason: String,
        taskID: String? = null,
        uuid: String? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf(code, reason, taskID, uuid),
                this,
                patchRedirect,
                false,
                80297
            ).isSupported
        ) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80292).isSupported) {
                return@clearListeners
            }

            val category = JSONObject()
            val metric = JSONObject()

            try {
                // The error code goes into the category object while reason, version, uuid and
                // taskID go into the metric object; uuid and taskID are added only when non-null,
                // so a missing key means the caller gave none.
                category.put("code", code)
                metric.put("reason", reason)
                metric.put("policyEngineVersion", "1.0.0")
                if (uuid != null) {
                    metric.put("uuid", uuid)
                }
                if (taskID != null) {
                    metric.put("taskID", taskID)
                }
            } catch (e: JSONException) {
                Logger.error("EventTrace", "json put error {${e.message}}")
                return@clearListeners
            }
            PolicyEngine.getMonitorSink()?.monitorEvent("policy_engine_internal_error", category, metric, null)
        }
    }

    /**
     * 上报组合校验的耗时信息
     */
    fun reportCombineCost(cost: CombineCost) {
        if (PatchProxy.proxy(arrayOf(cost), this, patchRedirect, false, 80303).isSupported) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80291).isSupported) {
                return@clearListeners
            }
            PolicyEngine.getMonitorSink()?.monitorEvent(
                "policy_engine_combine_validate_cost",
                null,
                null,
                cost.toJsonObject()
            )
        }
    }

    /**
     * 上报单个request信息
     */
    fun reportSingleCost(cost: SingleCost) {
        if (PatchProxy.proxy(arrayOf(cost), this, patchRedirect, false, 80301).isSupported) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80294).isSupported) {
                return@clearListeners
            }
            PolicyEngine.getMonitorSink()?.monitorEvent(
                "policy_engine_single_validate_cost",
                null,
                null,
                cost.toJsonObject()
            )
        }
    }

    /**
     * 上报本次校验的policy点的个数以及结果来源的汇总状态
     */
    fun reportUsage(mapResult: Map<String, PolicyResult>) {
        if (PatchProxy.proxy(arrayOf(mapResult), this, patchRedirect, false, 80298).isSupported) {
            return
        }

        // An empty result map sends no usage event at all, not even one with a zero count.
        if (mapResult.isEmpty()) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80296).isSupported) {
                return@clearListeners
            }

            // Builds a bitmask of the result sources present: LOCAL sets bit 0, REMOTE bit 1,
            // DOWNGRADE bit 2, and the value indexes resultStates. For example LOCAL plus REMOTE
            // gives 0b011 = 3, MIX_REMOTE, and DOWNGRADE plus LOCAL gives 5, MIX_DOWNGRADE; the
            // index stays within 0..7, the array's eight entries.
            var stateIndex = 0
            mapResult.values.groupBy { it.type }.also {
                if (!it[ResponseType.LOCAL].isNullOrEmpty()) {
                    stateIndex = stateIndex or 0b001
                }

                if (!it[ResponseType.REMOTE].isNullOrEmpty()) {
                    stateIndex = stateIndex or 0b010
                }

                if (!it[ResponseType.DOWNGRADE].isNullOrEmpty()) {
                    stateIndex = stateIndex or 0b100
                }

                // FAST_PASS adds no bit, so a map holding only fast-pass results keeps index 0 and
                // reports FAST_PASS.
                if (!it[ResponseType.FAST_PASS].isNullOrEmpty()) {
                    stateIndex = stateIndex or 0b000
                }
            }

            val data = JSONObject()

            try {
                // validate_count counts every entry, fast-pass ones included, while state only
                // summarises which sources were found.
                data.put("validate_count", mapResult.size)
                data.put("state", resultStates[stateIndex].code)
            } catch (e: JSONException) {
                Logger.error("EventTrace", "json put error {${e.message}}")
                return@clearListeners
            }
            // Usage goes to the engine callbacks rather than the monitor sink used by the cost and
            // error reports.
            PolicyEngine.getCallbacks()?.report("policy_engine_usage", data)
        }
    }

    /**
     * 响应结果上报
     */
    fun reportResults(paramsMap: Map<String, PolicyRequest>, mapResult: Map<String, PolicyResult>) {
        if (PatchProxy.proxy(
                arrayOf(paramsMap, mapResult),
                this,
                patchRedirect,
                false,
                80299
            ).isSupported
        ) {
            return
        }

        PolicyEngine.getTaskExecutor()?.clearListeners {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80295).isSupported) {
                return@clearListeners
            }

            // One "policy_engine_result" report is sent per result; a result whose code has no
            // matching request in paramsMap is skipped without any log.
            for ((code, result) in mapResult) {
                paramsMap[code]?.let {
                    // The trace carries the request name, the result state, the reasons as a JSON
                    // string or "" when null, and the type name, with FAST_PASS written as
                    // "fast_pass" instead of its enum name.
                    val resultTrace = ResultTrace(
                        it.name,
                        result.state,
                        result.reasons?.toJsonString() ?: "",
                        if (result.type == ResponseType.FAST_PASS)
                            "fast_pass"
                        else result.type.name
                    )

                    PolicyEngine.getCallbacks()?.report("policy_engine_result", resultTrace.toJsonObject())
                }
            }
        }
    }
}
