/*
 * Decides batches of policy requests and returns PERMIT, DENY or INDETERMINATE results under the
 * caller's task IDs. syncValidate is the main path: a global switch and a login check, then a
 * per-request fast pass through isFastPass, then local evaluation through calculateLocally for
 * pointcuts with a supported type. Requests that are not denied locally go to the server, and
 * server answers that fail or are unusable are replaced by downgradeDecision. The stages read
 * shared global state: PolicyConfig switches, pointcuts from PolicyRefresher, and policies and
 * tenant eligibility from BusinessPolicyManager. PolicyTraceReporter receives the results, usage,
 * error codes and StopWatch timings, and checkControlledByFactors reuses the same fast pass before
 * asking the server.
 */
package com.bytedance.lark.policy.decision

import com.bytedance.lark.policy.calculate.ExecutionStats
import com.bytedance.lark.policy.calculate.PolicyExecutor
import com.bytedance.lark.policy.log.EvaluateInfoLogger
import com.bytedance.lark.policy.model.ErrorCode
import com.bytedance.lark.policy.model.FactorCheckRequest
import com.bytedance.lark.policy.model.Policy
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.Pointcut
import com.bytedance.lark.policy.model.ResponseType
import com.bytedance.lark.policy.model.DowngradePolicy
import com.bytedance.lark.policy.model.SupportedPointcutTypes
import com.bytedance.lark.policy.model.a.DecisionResult
import com.bytedance.lark.policy.model.trace.CombineCostRecord
import com.bytedance.lark.policy.model.trace.SingleCostRecord
import com.bytedance.lark.policy.model.trace.TraceResultType
import com.bytedance.lark.policy.params.LazyParam
import com.bytedance.lark.policy.params.ParamCache
import com.bytedance.lark.policy.params.ParamValue
import com.bytedance.lark.policy.params.ParamsSource
import com.bytedance.lark.policy.utils.ContextIdGenerator
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.PolicyConfig
import com.bytedance.lark.policy.utils.PolicyTraceReporter
import com.bytedance.lark.policy.utils.RequestFields
import com.bytedance.lark.policy.utils.StopWatch
import com.bytedance.lark.policy.utils.UuidGenerator
import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.PolicyTimer
import com.bytedance.lark.policy.decision.BusinessPolicyManager
import com.bytedance.lark.policy.decision.DecisionContext
import com.bytedance.lark.policy.decision.PolicyRefresher
import com.bytedance.lark.policy.decision.ServerDecisionClient
import com.bytedance.lark.policy.decision.PolicyMapper

import org.json.JSONObject

/**
 * 业务接口工具类
 *
 * 规则
 * 1、触发到判责流程后，先进行快速通过，相关快速判断点：
 *    a、接口总开关，一旦不可用，直接返回
 *    b、按租户单独控制快速通过
 * 2、如果1中不满足，则分别在本地&&服务端进行判定
 *    a、本地执行时，若入参和事件定义中的存在交集则本地计算，结论不为 DENY 时会转由服务端判定
 *    b、服务端执行时，若失败那么会降级：
 *       1）降级成功时，返回对应结果
 *       2）降级失败时，返回 INDETERMINATE & 打点
 */
object PolicyDecision {

    /**
     * 同步API
     *
     * 结合本地+服务端决策，开放接口在此处进行降级处理：
     * 1、快速通过
     * 2、本地计算结论为 DENY 时直接返回 -- [本地计算]
     * 3、服务端结论异常 -- 降级
     *    a、若服务端异常信息码 不为 null，那么需要打点上报
     *
     * @param requests 多个policy请求
     * @return 多个policy决策结果：与请求对应key
     */
    fun syncValidate(requests: Map<String, PolicyRequest>): Map<String, PolicyResult> {
        // Results accumulate from several stages: fast pass, local DENY and server or downgrade
        // results. Each key of requests should end up here at most once, because each request is
        // routed to exactly one stage.
        val results = mutableMapOf<String, PolicyResult>()

        // 1、未启动/未登录，则打开全量放开
        if (!PolicyConfig.isEnabled) {
            // Every request is permitted when the engine is off. This early return skips the
            // StopWatch, result reporting and usage reporting entirely.
            for ((taskID, request) in requests) {
                Logger.debug("PolicyDecision", "syncBusinessValidate:policy engine are disabled," +
                        "fast pass request" +
                        ".uuid:${request.uuid},pointKey:${request.pointKey}")
                results[taskID] = PolicyResult(
                    "PERMIT",
                    request.uuid,
                    responseType = ResponseType.FAST_PASS
                )
            }
            // An empty requests map also returns an empty map here, without any reporting.
            return results
        }

        // A user who is not logged in is also permitted. The errorMsg marks why, and, as with the
        // disabled switch, nothing is timed or reported.
        if (!DecisionContext.isLoggedIn()) {
            for ((taskID, request) in requests) {
                Logger.debug("PolicyDecision", "syncBusinessValidate:user is not logged in,fast pass " +
                        "request.uuid:${request.uuid},pointKey:${request.pointKey}")
                results[taskID] = PolicyResult(
                    "PERMIT",
                    request.uuid,
                    responseType = ResponseType.FAST_PASS,
                    errorMsg = "userid_not_found_error"
                )
            }
            return results
        }

        // 开始计时
        val watch = StopWatch()
        // The total timer stops only after reportResults and reportUsage, so the total includes
        // the reporting time.
        watch.start("timer_key_total_exec")
        // The local timer starts before the fast-pass loop, so fast-pass checks are counted as
        // local time.
        watch.start("timer_key_local_exec")

        // 2、获取快速通过&&不快速通过集合
        val executeRequests = mutableMapOf<String, PolicyRequest>()
        for ((taskID, request) in requests) {
            // isFastPass looks up the pointcut and reports FAST_PASS_REQUEST_ERROR when it is
            // missing. An unknown pointKey therefore records that error before it is sent to the
            // server below.
            val isFastPass = isFastPass(request)
            if (isFastPass) {
                Logger.debug("PolicyDecision", "syncBusinessValidate:fast pass request.uuid:${request.uuid}," +
                        "pointKey:${request.pointKey}")
                results[taskID] = PolicyResult(
                    "PERMIT",
                    request.uuid,
                    responseType = ResponseType.FAST_PASS
                )
            }
            // This branch is the exact complement of the one above, so each request lands in
            // either results or executeRequests.
            if (!isFastPass) {
                executeRequests[taskID] = request
            }
        }

        val serverRequests = mutableMapOf<String, PolicyRequest>()

        // 3、本地能处理的全部本地处理，不能处理的远程处理
        val localOn = !PolicyConfig.isLocalCalcDisabled
        // The limit counts only requests that were not fast-passed, and the comparison is strict.
        // For example, with maxLocalLimit 10, nine pending requests are evaluated locally, but ten
        // are all sent to the server.
        val sizeNotExceedLoadLimit = executeRequests.size < PolicyConfig.maxLocalLimit
        if (localOn && sizeNotExceedLoadLimit) {
            for ((taskID, request) in executeRequests) {
                // 是否找到对应的切面
                val pointcut = PolicyRefresher.getPointcut(request.pointKey)
                // 切面不存在通知服务端处理；满足条件执行本地计算，本地计算结论为 DENY 才不需要请求服务端
                if (pointcut == null) {
                    // Without a pointcut there are no constants or JSON paths to build a context
                    // from, so only the server can decide.
                    serverRequests[taskID] = request
                    Logger.debug(
                        "PolicyDecision", "syncBusinessValidate:pointcut not found," +
                                "uuid:${request.uuid},pointKey:${request.pointKey}"
                    )
                    continue
                }
                // 查找所有类型中支持的类型存在交集的第一个算做当前切面支持的业务类型
                val intersectSupportTye =
                    pointcut.types.firstOrNull { it in SupportedPointcutTypes.getSupportedTypes() }

                // The first supported entry follows the order of pointcut.types. For example, with
                // types [A, B] and supported {B, A}, the chosen type is A. That single type
                // selects the policies and combine algorithm used for local evaluation.
                if (intersectSupportTye != null) {
                    val context = buildContext(request, pointcut)
                    val localResult =
                        calculateLocally(intersectSupportTye, request, context)

                    // A null result (the type cannot be run locally, or evaluation failed),
                    // PERMIT, or any other value falls through to the server. Only a local DENY is
                    // final.
                    if (localResult?.decision == "DENY") {
                        val decisionValue = localResult.decision
                        // Matched policy names become Policy objects for the caller. If the local
                        // result has no names, the policies argument is null.
                        val policies = localResult.policyNames?.map { policyName ->
                            PolicyMapper.createPolicy(policyName, request)
                        }
                        // A local DENY response records the type used for evaluation as a
                        // single-element list.
                        val denyResult = PolicyResult(
                            decisionValue,
                            request.uuid,
                            policies,
                            false,
                            ResponseType.LOCAL,
                            null,
                            listOf(intersectSupportTye)
                        )
                        results[taskID] = denyResult
                        val policyRecord = localResult.policyRecord
                        // The evaluation record is copied with request-specific log fields and the
                        // chosen type before logging. If the local result carries no record, null
                        // attributes are passed.
                        EvaluateInfoLogger.log(
                            attributes = policyRecord?.copy(
                                logFields = RequestFields.getLogFields(
                                    request = request,
                                    pointcut = pointcut
                                ),
                                req_attr_types = intersectSupportTye
                            ),
                            isPreEvaluate = isPreEvaluate(request.json)
                        )
                        Logger.debug(
                            "PolicyDecision", "local calculate is DENY.fast deny and report log,"
                                    + "uuid${request.uuid},pointKey:${request.pointKey}"
                        )
                    } else {
                        // A local PERMIT is not trusted on its own, so the server decides again.
                        serverRequests[taskID] = request
                    }
                } else {
                    serverRequests[taskID] = request
                    Logger.debug(
                        "PolicyDecision", "syncBusinessValidate:can't find support Type," +
                                "uuid:${request.uuid},pointKey:${request.pointKey}" +
                                "pointCutTypes:${pointcut.types}," +
                                "supportTypes:${SupportedPointcutTypes.getSupportedTypes()}"
                    )
                }
            }
        } else {
            Logger.debug(
                "PolicyDecision", "syncBusinessValidate: skip local calculate,size:${executeRequests.size}," +
                        "maxLimit:${PolicyConfig.maxLocalLimit}"
            )
            // With local evaluation off or the batch too large, every remaining request goes to
            // the server.
            serverRequests.putAll(executeRequests)
        }

        watch.stop("timer_key_local_exec")
        watch.start("timer_key_remote_exec")

        // 4、远程请求
        if (serverRequests.isNotEmpty()) {
            // Server results are added after the local ones. A task ID present in both maps would
            // take the server value, but the routing above keeps the two sets disjoint.
            results.putAll(interceptServerDecisions(serverRequests))
        }

        watch.stop("timer_key_remote_exec")

        // 10、上报结论
        PolicyTraceReporter.reportResults(requests, results)

        // 11、根据结论统计用量
        PolicyTraceReporter.reportUsage(results)

        watch.stop("timer_key_total_exec")

        // 12、总体时间统计
        reportTiming(requests.size, watch)

        return results
    }

    /**
     * 异步API，在任务执行器中同步决策，结果通过 PolicyTimer 回调
     */
    fun validateAsync(
        requestMap: Map<String, PolicyRequest>,
        callback: (Map<String, PolicyResult>) -> Unit
    ) {
        PolicyEngine.getTaskExecutor()?.removeListener {
            val results = syncValidate(requestMap)
            // The callback is posted through PolicyTimer with zero delay rather than invoked on
            // the thread that computed the results.
            PolicyTimer.postTask(Runnable { callback.invoke(results) }, 0L)
        }
    }

    /**
     * 快速通过：
     * 1、判责引擎全局关闭时放开
     * 2、请求中的租户均命中放开名单时放开
     */
    fun isFastPass(request: PolicyRequest): Boolean {
        // 1、判责策略总是是否关闭
        if (!PolicyConfig.isEnabled) {
            // Repeats the global switch check, because downgradeDecision and
            // checkControlledByFactors call this method directly and do not pass through
            // syncValidate's own check.
            Logger.debug(
                "PolicyDecision", "isFastPassWithRequest:policy engine disabled," +
                        "return true.uuid:${request.uuid},pointKey:${request.pointKey}"
            )
            return true
        }

        // 2、根据pointKey 找切面
        val pointcut = PolicyRefresher.getPointcut(request.pointKey)
        if (pointcut == null) {
            Logger.debug("PolicyDecision", "isFastPassWithRequest get pointcut by ${request.pointKey}" +
                    " error ,pointcut is null")
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.FAST_PASS_REQUEST_ERROR,
                "isFastPassWithRequest error,get pointcut by ${request.pointKey} error"
            )
            // A missing pointcut means no fast pass. The caller then continues to local or server
            // evaluation.
            return false
        }

        // 3、尝试获取tenantId 的jsonPath
        val tenantIdPath = pointcut.jsonPaths["TENANT_ID"]
        val objectTenantPath = pointcut.jsonPaths["OBJECT_TENANT_ID"]
        // At least one tenant path must be configured on the pointcut. Either path alone is
        // enough, and when both exist both must resolve.
        if (tenantIdPath == null && objectTenantPath == null) {
            Logger.error(
                "PolicyDecision",
                "isFastPassWithRequest get tenantIdPath by ${request.pointKey} " +
                        "error ,tenantIdPath is null"
            )
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.FAST_PASS_REQUEST_ERROR,
                "isFastPassWithRequest error,get tenantIdPath by ${request.pointKey} error "
            )
            return false
        }

        // 4、利用json_path提取出tenantId
        val tenantIds = mutableListOf<String>()
        if (tenantIdPath != null) {
            val tenantId =
                ContextIdGenerator.getValueByPath(request.json, tenantIdPath)?.toString()
            // A path that is configured but absent from the request JSON denies the fast pass
            // rather than being skipped.
            if (tenantId == null) {
                Logger.error(
                    "PolicyDecision",
                    "isFastPassWithRequest get tenantId by " +
                            "$tenantIdPath error ,pointcutKey is ${request.pointKey}"
                )
                PolicyTraceReporter.reportErrorCode(
                    ErrorCode.FAST_PASS_REQUEST_ERROR,
                    "isFastPassWithRequest error,get tenantId by $tenantIdPath error,pointcutKey" +
                            " is ${request.pointKey}"
                )
                return false
            }
            tenantIds.add(tenantId)
        }

        if (objectTenantPath != null) {
            val objectTenantId =
                ContextIdGenerator.getValueByPath(request.json, objectTenantPath)?.toString()
            if (objectTenantId == null) {
                Logger.error(
                    "PolicyDecision",
                    "isFastPassWithRequest get objectTenantId by $objectTenantPath " +
                            "error ,pointcutKey is ${request.pointKey}"
                )
                PolicyTraceReporter.reportErrorCode(
                    ErrorCode.FAST_PASS_REQUEST_ERROR,
                    "isFastPassWithRequest error," +
                            "get tenantId by $objectTenantPath error," +
                            "pointcutKey is ${request.pointKey}"
                )
                return false
            }
            tenantIds.add(objectTenantId)
        }

        // 5、切面的类型
        val types = pointcut.types
        // 6、每个租户ID都需合法且命中放开
        for (tenantId in tenantIds) {
            // A non-numeric ID maps to 0 and so fails the check, as does any value at or below
            // zero. For example, "abc" and "-5" are rejected, while "42" goes on to the
            // eligibility check.
            if ((tenantId.toLongOrNull() ?: 0) <= 0) {
                Logger.error("PolicyDecision", "isFastPassWithRequest tenantId is null or <0;tenantId =$tenantId")
                PolicyTraceReporter.reportErrorCode(
                    ErrorCode.FAST_PASS_REQUEST_ERROR,
                    "isFastPassWithRequest error,tenantId is null or <0;tenantId =$tenantId"
                )
                return false
            }
            // Every collected ID must be eligible for the pointcut's types. For example, if
            // TENANT_ID is eligible but OBJECT_TENANT_ID is not, the request is not fast-passed.
            if (!BusinessPolicyManager.isTenantEligible(tenantId, types)) {
                return false
            }
        }
        // This is reached only when every ID present in tenantIds passed both checks.
        return true
    }

    fun isPreEvaluate(jsonObject: JSONObject): Boolean {
        // Only an actual Boolean true at this path counts. A string such as "true", a missing
        // value or a non-Boolean value all yield false.
        val value = ContextIdGenerator.getValueByPath(jsonObject, "base.GUARDIAN_EVALUATOR_OPTION.IS_PRE_EVALUATE")
        return value is Boolean && value
    }

    /**
     * 降级决策：
     * 1、pointcut 不存在：降级失败，返回异常，并且上报
     * 2、pointcut 存在，查看是否满足快速通过条件：满足降级通过，反之（按降级结论、适配成原有决策输出返回）
     */
    fun downgradeDecision(request: PolicyRequest): PolicyResult {
        // 0、判责策略总是是否关闭
        if (!PolicyConfig.isEnabled) {
            // The disabled engine permits without consulting the pointcut, as syncValidate does.
            Logger.info(
                "downgradeDecision:policy enable is disabled," +
                        "return fast pass,uuid:${request.uuid},pointKey:${request.pointKey}"
            )
            return PolicyResult("PERMIT", request.uuid, responseType = ResponseType.FAST_PASS)
        }

        // 1、获取决策降级信息
        val pointcut = PolicyRefresher.getPointcut(request.pointKey) ?: kotlin.run {
            // With no pointcut there is no decision mode or downgrade list, so the result is
            // INDETERMINATE and an error is reported.
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.DOWNGRADE_FAILED_ERROR,
                "downgrade_not_found_error"
            )
            Logger.error(
                "PolicyDecision", "downgradeDecision: downgrade failed,uuid:${request.uuid}," +
                        "pointKey: ${request.pointKey},error: downgrade_not_found_error"
            )
            return PolicyResult(
                "INDETERMINATE",
                request.uuid,
                responseType = ResponseType.DOWNGRADE,
                errorMsg = "downgrade_not_found_error"
            )
        }

        // 2、满足快速通过时直接放开
        val isFastPass = isFastPass(request)
        if (isFastPass) {
            Logger.info(
                "downgradeDecision:downgrade fast pass,uuid:${request.uuid}," +
                        "pointKey:${request.pointKey}"
            )
            return PolicyResult("PERMIT", request.uuid, responseType = ResponseType.FAST_PASS)
        }

        // 3、如果都不命中，那么就降级决策，根据决策模式来判定是放开 or 拦截，若有名单则注入名单
        val resultDecision = if (pointcut.decisionMode == 1) {
            "PERMIT"
        } else {
            "DENY"
        }
        // resultDecision above is PERMIT only when decisionMode equals 1, and DENY for any other
        // value. Each configured downgrade name is returned as a DowngradePolicy, and a null list
        // gives an empty one.
        val resultList = mutableListOf<Policy>()
        pointcut.downgradeNames?.forEach {
            resultList.add(DowngradePolicy(it))
        }
        return PolicyResult(
            resultDecision,
            request.uuid,
            resultList,
            responseType = ResponseType.DOWNGRADE
        )
    }


    /**
     * 判断可受控中的相关切面是否受控
     */
    fun checkControlledByFactors(
        requestMap: Map<String, FactorCheckRequest>,
        callback: (Map<String, Boolean>) -> Unit
    ) {
        // An empty map yields an empty result map. A disabled engine marks every task as not
        // controlled, and the callback runs synchronously on the caller's thread.
        if (!PolicyConfig.isEnabled || requestMap.isEmpty()) {
            val results = LinkedHashMap<String, Boolean>(requestMap.size)
            for ((taskID, request) in requestMap) {
                Logger.debug(
                    "PolicyDecision", "checkPointcutIsControlledByFactors: policy engine is disabled," +
                            "return false.taskID:$taskID,pointKey:${request.pointKey}"
                )
                results[taskID] = false
            }
            callback(results)
            return
        }

        // 快速通过的请求直接返回 false
        val results = LinkedHashMap<String, Boolean>()
        // Filtering works on a mutable copy, so the caller's map is not modified.
        val filterRequestMap = requestMap.toMutableMap()
        val iterator = filterRequestMap.iterator()
        while (iterator.hasNext()) {
            val (taskID, req) = iterator.next()
            // A temporary PolicyRequest is built only to reuse isFastPass. Its uuid appears in
            // that method's log messages.
            val policyRequest = PolicyRequest(req.pointKey, req.json)
            val fastPass = isFastPass(policyRequest)
            if (fastPass) {
                Logger.debug(
                    "PolicyDecision", "checkPointcutIsControlledByFactors:fast pass,taskID:$taskID," +
                            "pointKey:${req.pointKey}"
                )
                // A fast-passed task is reported as not controlled and is kept out of the server
                // call.
                results[taskID] = false
                iterator.remove()
                continue
            }
        }
        // When every task fast-passed, the callback runs synchronously. Otherwise it runs when the
        // server responds.
        if (filterRequestMap.isEmpty()) {
            callback(results)
            return
        }

        ServerDecisionClient.checkFactors(filterRequestMap) {
            // Server values are added after the fast-pass entries in this LinkedHashMap, so
            // fast-pass task IDs come first in iteration order.
            results.putAll(it)
            callback(results)
        }
    }

    private fun reportTiming(size: Int, watch: StopWatch) {
        // Each timer named here must have been started and stopped in syncValidate before this
        // call, which happens there before reportTiming is invoked.
        val requestEsTime = watch.elapsed("timer_key_remote_exec")
        val localCalcEsTime = watch.elapsed("timer_key_local_exec")
        val total = watch.elapsed("timer_key_total_exec")
        val record = CombineCostRecord(
            total = total,
            count = size,
            localCalcEsTime = localCalcEsTime,
            requestEsTime = requestEsTime
        )
        PolicyTraceReporter.reportCombineCost(record)
    }

    /**
     *  上报单次本地计算的链路耗时与结论
     */
    private fun recordTrace(
        algorithm: String,
        request: PolicyRequest,
        statistics: ExecutionStats?,
        localResult: DecisionResult?
    ) {
        val decision = localResult?.decision
        // Any decision other than DENY or PERMIT, including a null result from a failed
        // evaluation, is traced as ERROR.
        val status = when (decision) {
            "DENY" -> TraceResultType.BLOCK
            "PERMIT" -> TraceResultType.PASS
            else -> TraceResultType.ERROR
        }


        // Missing request IDs become empty strings, and missing statistics become zeros, so a
        // record is still sent when evaluation threw an exception.
        val record = SingleCostRecord(
            traceId = request.uuid,
            pointKey = request.pointKey,
            tenantId = RequestFields.getTenantId(request) ?: "",
            userId = RequestFields.getUserId(request) ?: "",
            objectId = RequestFields.getObjectTenantId(request) ?: "",
            status = status.code,
            policyCount = statistics?.count ?: 0,
            totalTime = statistics?.totalTime ?: 0,
            avgTime = statistics?.getAverageTime() ?: 0,
            cpuTime = statistics?.cpuTime ?: 0,
            ioTime = statistics?.ioTime ?: 0,
            waitTime = statistics?.waitTime ?: 0,
            reason = statistics?.label ?: "",
            algorithm = algorithm
        )
        PolicyTraceReporter.reportSingleCost(record)
    }

    // -------- 请求服务端判定结果 -------------
    /**
     * 服务端判定逻辑
     *
     * 服务端结论有错误码或不为 PERMIT/DENY 时，走降级决策
     */
    private fun interceptServerDecisions(requests: Map<String, PolicyRequest>)
            : Map<String, PolicyResult> {
        val realResult =
            ServerDecisionClient.fetchDecisions(requests)

        // Iteration follows the keys of the map returned by fetchDecisions, and each key is looked
        // up in requests to find the original request.
        val afterCheckedResults = realResult.mapValues {
            val result = it.value

            val decision = result.decision
            val errorCode = result.errorCode
            // A result counts as usable only when it has no error code and its decision is exactly
            // PERMIT or DENY. For example, PERMIT with a non-null error code is still downgraded.
            if (errorCode != null || (decision != "PERMIT" && decision != "DENY")) {
                // 2、判定结论不存在或者异常情况
                val request = requests[it.key]
                if (request != null) {
                    Logger.debug(
                        "PolicyDecision", "serverIntercept:request downgrade,uuid:${request.uuid}," +
                                "pointKey:${request.pointKey}"
                    )

                    PolicyTraceReporter.reportErrorCode(
                        ErrorCode.SERVER_DECISION_ERROR,
                        "server decision error",
                        it.key,
                        request.uuid
                    )
                    // 业务降级
                    downgradeDecision(request)
                } else {
                    PolicyTraceReporter.reportErrorCode(
                        ErrorCode.SERVER_DECISION_ERROR,
                        "server decision error,request=null",
                        it.key
                    )
                    // This case covers a server key with no matching request. It gets a freshly
                    // generated uuid, because no request uuid is available.
                    PolicyResult(
                        "INDETERMINATE",
                        UuidGenerator.generate(),
                        responseType = ResponseType.DOWNGRADE,
                        errorMsg = "downgrade_not_found_error"
                    )
                }
            } else {
                result
            }
        }

        return afterCheckedResults
    }

    /**
     * 本地执行策略
     *
     * 策略为空、组合算法不存在或执行异常时返回 null，交由服务端判定
     */
    private fun calculateLocally(
        algorithm: String,
        request: PolicyRequest,
        context: ParamsSource
    ): DecisionResult? {
        val type = algorithm
        val policies = BusinessPolicyManager.getPoliciesByType(type)
        val combineAlgorithm = BusinessPolicyManager.getCombineAlgorithm(type)
        // An empty policy list or a missing combine algorithm returns null, which syncValidate
        // routes to the server.
        if (policies.isEmpty() || combineAlgorithm == null) {
            Logger.debug(
                "PolicyDecision", "localCalculate:illegal combine algorithm:$combineAlgorithm," +
                        "uuid:${request.uuid},pointKey:${request.pointKey}"
            )
            return null // 本地不可执行，那么还是需要走远程
        }

        // 本地执行并记录统计信息
        var executionStatistics: ExecutionStats? = null
        try {
            // The statistics are created inside the try block. If creating them throws, the trace
            // in the catch block is recorded with null statistics and reports zeros.
            executionStatistics = ExecutionStats()
            val executor = PolicyExecutor(context, policies, request.uuid, combineAlgorithm,
                executionStatistics)
            val  localExecResult = executor.execute()
            Logger.debug(
                "PolicyDecision", "syncBusinessValidate:" +
                        "local calculate result:${localExecResult.decision}," +
                        "algorithm:$combineAlgorithm," +
                        "uuid:${request.uuid},pointKey:${request.pointKey}"
                    )

            // A trace is recorded for every successful local evaluation, whatever its decision,
            // before the result is returned.
            recordTrace(algorithm, request, executionStatistics, localExecResult)
            return localExecResult
        } catch (e: Exception) {
            Logger.error("PolicyDecision", "syncBusinessValidate: policy calculate error:${e.message}")

            // An exception yields an ERROR trace and an UNKNOWN_ERROR report, and the null return
            // sends the request to the server.
            recordTrace(algorithm, request, executionStatistics, null)
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.UNKNOWN_ERROR,
                e.message ?: ""
            )
        }
        return null
    }

    private fun buildContext(request: PolicyRequest, pointcut: Pointcut): ParamsSource {
        val evalPairs = HashMap<String, ParamValue<*>>()
        val root = request.json

        // Entries are layered in order, and later ones overwrite earlier ones with the same key:
        // cached params first, then pointcut constants, then values read through the JSON paths.
        ParamCache.cache.forEach { (key, value) ->
            evalPairs[key] = value
        }

        pointcut.constants.forEach { entry ->
            val constantKey = entry.key
            // The constant's value is captured from the pointcut entry and returned as a String
            // parameter.
            val constantParam = LazyParam(constantKey, String::class.java) { entry.value }
            evalPairs[constantParam.key] = constantParam
        }

        pointcut.jsonPaths.forEach { entry ->
            val jsonPath = entry.value
            // The JSON value is read immediately, and the LazyParam only returns the captured
            // value. A path with no value adds nothing and leaves any earlier entry for that key
            // in place.
            val valueFromJson = ContextIdGenerator.getValueByPath(root, jsonPath)
            if (valueFromJson != null) {
                val paramK = entry.key
                val lazyParam = LazyParam(paramK, Any::class.java) { valueFromJson }
                evalPairs[lazyParam.key] = lazyParam
            }
        }

        // The returned source exposes evalPairs directly, so the map is not copied.
        return object : ParamsSource() {
            override val params: HashMap<String, ParamValue<*>> = evalPairs
        }
    }

}
