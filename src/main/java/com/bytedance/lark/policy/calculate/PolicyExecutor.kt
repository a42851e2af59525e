/*
 * Decides an outcome for a list of policies. execute times the run, and evaluatePolicies keeps
 * only policies whose condition is true. Each kept policy's rules run through RuleExecutor, and
 * every result goes into a CombineAggregator that uses the executor-level algorithm. Evaluations
 * start unmatched and are marked matched once their rules run. They then go into a PolicyRecord
 * with the combined effect and hit rule ids. The optional ExecutionStats is passed down to every
 * condition evaluation and gets the total time.
 */
package com.bytedance.lark.policy.calculate

import com.bytedance.lark.policy.calculate.combine.CombineAggregator
import com.bytedance.lark.policy.calculate.exception.PolicyDecisionException
import com.bytedance.lark.policy.model.Policy
import com.bytedance.lark.policy.model.decision.DecisionResult
import com.bytedance.lark.policy.model.decision.PolicyEvaluation
import com.bytedance.lark.policy.model.decision.PolicyRecord
import com.bytedance.lark.policy.model.decision.RuleEntry
import com.bytedance.lark.policy.model.decision.RuleGroupResult
import com.bytedance.lark.policy.params.ParamsSource
import com.bytedance.lark.policy.utils.ContextIdGenerator
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.PolicyTraceReporter
import com.bytedance.lark.policy.utils.StopWatch

internal class PolicyExecutor(
    private val contextParams: ParamsSource,
    private val policyList: List<Policy>,
    private val uuid: String,
    private val combineAlgorithm: String,
    private var listener: ExecutionStats?
) {
    /**
     * 执行入口方法
     */
    fun execute(): DecisionResult {
        // An empty list returns before timing starts, so the stats' totalTime is left untouched.
        if (policyList.isEmpty()) {
            Logger.d("PolicyExecutor", "policy list is empty,return NOT_APPLICABLE,uuid:$uuid")
            return DecisionResult("NOT_APPLICABLE")
        }
        // 统计执行总耗时
        val policyTotalCostStopWatch = StopWatch().apply {
            start("policy_calculate_total_cost")
        }
        val evaluatePolicies = evaluatePolicies()
        val cost = policyTotalCostStopWatch.stop("policy_calculate_total_cost")
        // This assigns rather than adds, so a stats object reused across runs keeps only the
        // latest total.
        listener?.totalTime = cost
        return evaluatePolicies
    }

    /** 筛选符合 condition 的策略 */
    private fun filterMatchingPolicies(
        list: List<Policy>,
        params: ParamsSource
    ) = list.filter { policy ->
        val evaluate = try {
            // Only a literal true keeps the policy. False, null or a PolicyDecisionException drops
            // it without failing the whole decision.
            ConditionEvaluator.evaluate(
                expr = policy.condition.expression,
                contextParams = params,
                uuid = uuid,
                stats = listener
            ) == true
        } catch (e: PolicyDecisionException) {
            false
        }
        Logger.i(
            "PolicyExecutor",
            "getPolicyResult:policyCondition:uuid:$uuid,policyID:${policy.policyId},policyVersion:${policy.version},conditionResult:${evaluate}"
        )
        evaluate
    }

    private fun evaluatePolicies(): DecisionResult {
        try {
            // 创建聚合器
            val combineAggregator = CombineAggregator<RuleEntry>(combineAlgorithm)
            // 筛选符合 condition 的策略
            val filterMatchingPolicies = filterMatchingPolicies(policyList, contextParams)
            // Built from the filtered list, so index i here matches index i in the loop below, and
            // every entry starts unmatched.
            val policyEvaluations = filterMatchingPolicies.map {
                PolicyEvaluation(
                    policyId = it.policyId,
                    effect = it.effect,
                    policyVersion = it.version,
                    matched = false
                )
            }.toMutableList()
            // 执行策略规则评估
            for ((index, policy) in filterMatchingPolicies.withIndex()) {
                // Checked before each policy. After an interruption, the remaining policies are
                // skipped and their evaluations stay unmatched.
                if (combineAggregator.isInterrupted()) {
                    Logger.d(
                        "PolicyExecutor",
                        "combineAlgorithm:[$combineAlgorithm] is interrupted,uuid:$uuid,policyId:${policy.policyId}"
                    )
                    break
                }
                // Each policy's rules are combined with that policy's own algorithm; the
                // executor-level algorithm only combines across policies.
                val ruleEntry = RuleExecutor(
                    mRuleList = policy.rules,
                    contextParams = this.contextParams,
                    uuid = this@PolicyExecutor.uuid,
                    combineAlgorithm = policy.combineAlgorithm,
                    listener = this.listener
                ).execute()
                Logger.d(
                    "PolicyExecutor",
                    "rule calculate result:uuid:$uuid,policyId:${policy.policyId},result:${ruleEntry}"
                )
                // 添加临时评估对象
                combineAggregator.add(ruleEntry, ruleEntry.effect)
                val ruleGroupResult =
                    RuleGroupResult(ruleEntry.effect, ruleEntry.ruleIds, policy.combineAlgorithm)
                policyEvaluations[index] = policyEvaluations[index].copy(
                    matched = true,
                    ruleGroupResult = ruleGroupResult
                )
            }
            val aggregate = combineAggregator.aggregate()
            val ruleIds: MutableList<String> = mutableListOf<String>()
            // Null entries or null ruleIds add nothing, and an empty collection becomes null in
            // both the result and the record.
            aggregate.entries?.forEach { effectEntry ->
                ruleIds.addAll(effectEntry.ruleIds ?: emptyList())
            }
            // The category is taken from the first policy of the unfiltered list, even if its
            // condition did not match; the early return in execute keeps the list non-empty.
            val decisionResult = DecisionResult(
                effect = aggregate.effect,
                hitRuleIds = ruleIds.ifEmpty { null },
                record = buildResult(
                    effect = aggregate.effect,
                    evaluations = policyEvaluations,
                    ruleIds = ruleIds.ifEmpty { null },
                    category = policyList[0].category
                )
            )
            return decisionResult
        } catch (e: PolicyDecisionException) {
            // Errors from aggregation, rule execution or record building end up here and give
            // INDETERMINATE; condition errors during filtering are already caught earlier.
            Logger.e(
                "PolicyExecutor",
                "evaluate policy error,return INDETERMINATE，uuid:$uuid,error:${e.message}"
            )
            PolicyTraceReporter.reportInternalError(e.code, e.message ?: "")
            return DecisionResult("INDETERMINATE")
        }
    }

    private fun buildResult(
        effect: String,
        evaluations: List<PolicyEvaluation>,
        ruleIds: List<String>?,
        category: String
    ): PolicyRecord {
        val contextId = ContextIdGenerator.generate(this.contextParams)
        return PolicyRecord(
             altEffect = null,
             evaluations = evaluations,
             contextId = contextId,
             timestamp = System.currentTimeMillis().toString(),
            uuid= uuid,
            category= category,
            recommendedAction= effect,
            recommendedMatchedRuleIds= ruleIds,
            riskTier = "MIDDLE"
        )
    }
}
