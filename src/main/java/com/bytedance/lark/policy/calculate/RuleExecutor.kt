/*
 * Combines one policy's rules into a single RuleEntry. Each rule's condition is evaluated in
 * order, and rules whose condition is literally true add their RuleResult to a CombineAggregator.
 * A rule that throws adds INDETERMINATE instead of aborting the loop. After aggregation, the
 * entrances of the combined results are filtered by their own conditions to collect the hit rule
 * ids.
 */
package com.bytedance.lark.policy.calculate

import com.bytedance.lark.policy.calculate.combine.CombineAggregator
import com.bytedance.lark.policy.calculate.exception.PolicyDecisionException
import com.bytedance.lark.policy.model.Rule
import com.bytedance.lark.policy.model.RuleResult
import com.bytedance.lark.policy.model.decision.RuleEntry
import com.bytedance.lark.policy.params.ParamsSource
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.PolicyTraceReporter

/**
 * 规则执行器
 * 核心功能：
 * 1. 执行规则匹配
 * 2. 提取命中的规则ID
 */
internal class RuleExecutor(
    private val mRuleList: List<Rule>,
    private val contextParams: ParamsSource,
    private val uuid: String,
    private val combineAlgorithm: String,
    private var listener: ExecutionStats?
) {

    fun execute(): RuleEntry {
        // With no rules, the effect is NOT_APPLICABLE and no rule ids are passed.
        if (mRuleList.isEmpty()) {
            Logger.d("RuleExecutor","rule list is empty,return NOT_APPLICABLE,uuid:$uuid")
            return RuleEntry("NOT_APPLICABLE")
        }
        val combineAggregator = CombineAggregator<RuleResult>(combineAlgorithm)
        for ((index, rule) in mRuleList.withIndex()) {
            // Checked before each rule, so rules after an interruption are neither evaluated nor
            // counted in the stats.
            if(combineAggregator.isInterrupted()){
                Logger.d("RuleExecutor","combineAlgorithm:[$combineAlgorithm] is interrupted,uuid:$uuid,ruleIndex:$index")
                break
            }
            try {
                val result = ConditionEvaluator.evaluate(
                    expr = rule.condition.expression,
                    contextParams = this.contextParams,
                    uuid = this@RuleExecutor.uuid,
                    stats = this.listener)
                Logger.d("RuleExecutor","getRuleResult:expression result, uuid:$uuid,ruleIndex:$index,result:$result")
                // Rules that evaluate to false or null add nothing to the combined effect.
                if (result == true) {
                    combineAggregator.add(rule.result, rule.result.effect)
                }
            } catch (e: PolicyDecisionException) {
                // A failing rule still counts as INDETERMINATE, so the combine algorithm decides
                // how much an error weighs.
                combineAggregator.add(RuleResult("INDETERMINATE"), "INDETERMINATE")
                // 统一异常处理
                Logger.e("RuleExecutor","getRuleResult: execute rule error,return INDETERMINATE,uuid:$uuid,${e.message}")
                PolicyTraceReporter.reportInternalError(e.code, e.message ?: "unknown error")
            }
        }
        // Null entries give null hit ids; otherwise the result is a list, possibly empty.
        val aggregate = combineAggregator.aggregate()
        // 收集命中的规则 ID
        val hitRuleIds = if (aggregate.entries != null) {
            collectMatchedIds(aggregate.entries)
        } else {
            null
        }
        return RuleEntry(aggregate.effect,hitRuleIds)
    }

    /**
     * 简化的方法：只关注 ruleId，不关注 effect
     * @param groups 规则结果列表
     * @return 命中的规则 ID 列表
     */
    private fun collectMatchedIds(groups: List<RuleResult>): List<String> {
        // Entrances are checked again here. Only those whose own condition is true give ids, while
        // null entrances and errors give none. For example, a result with entrances A (true) and B
        // (false) yields only A's ruleIds.
        val matchedRuleEntranceList = groups
            .flatMap { group -> group.entrances ?: emptyList() }
            .filter { ruleEntry ->
                try {
                    val immutable = ConditionEvaluator.evaluate(
                        expr = ruleEntry.condition.expression,
                        contextParams = this.contextParams,
                        uuid = this.uuid,
                        stats = this.listener
                    )
                    (immutable == true) // false/null -> 过滤掉
                } catch (e: PolicyDecisionException) {
                    false
                }
            }
        return matchedRuleEntranceList.flatMap { it.ruleIds }
    }
}
