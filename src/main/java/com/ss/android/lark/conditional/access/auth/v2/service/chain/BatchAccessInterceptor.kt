/*
 * Answers access checks at this chain step. A single-model check is allowed outright, while a
 * batch is decided entirely by the auth manager. The batch path sends all models in one manager
 * fetch, then builds one AccessResult per model, keyed by its taskId.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.AccessResultFactory
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.conditional.access.utils.result.DefaultResults
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

/**
 * BatchAccessInterceptor，单个 PolicyModel 返回默认放行结果，批量 PolicyModel 交由 manager 鉴权
 */
class BatchAccessInterceptor(private val manager: AuthManager) : AccessInterceptor {
    /**
     * Ignores the chain and never calls proceed, so every single check stops here as ALLOW with
     * source OTHERS.
     */
    override fun intercept(chain: AccessChain): AccessResult {
        return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
    }

    /**
     * Does not proceed the batch chain, so the returned map comes only from the manager's policy
     * results.
     */
    override suspend fun interceptBatch(chain: BatchAccessChain): Map<String /* taskId */, AccessResult> {
        val models = chain.policyModels()
        val policyResults = manager.fetchPolicyResults(
            models,
            FileAuthMonitor.UpdateTrigger.BusinessCheck
        )
        return buildResults(models, policyResults)
    }

    private fun buildResults(
        models: List<PolicyModel>,
        policyResults: Map<String, PolicyResult>
    ): Map<String, AccessResult> {
        val results = mutableMapOf<String, AccessResult>()
        models.forEach { model ->
            val policyResult = policyResults[model.taskId]
            // A model with no policy result under its taskId gets source OTHERS, and the factory
            // is then given a null policy result.
            val source = if (policyResult != null) {
                DefaultResults.getValidateResultSource(policyResult.resultSource())
            } else {
                ValidateResultSource.OTHERS
            }
            val result = AccessResultFactory.create(policyResult, source)
            // Only for this point key are the details replaced with an empty list. Results for
            // other keys keep whatever the factory set.
            if (model.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT") {
                result.setDetails(emptyList())
            }
            // Models that share a taskId overwrite each other, so the last one in list order wins.
            results[model.taskId] = result
        }
        return results
    }
}
