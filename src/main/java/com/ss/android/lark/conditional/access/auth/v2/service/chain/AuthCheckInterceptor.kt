/*
 * Answers access checks from the permission cache before the rest of the chain runs. The
 * single-model path never proceeds: it turns the cached permission into an AccessResult, or into
 * an ERROR result when nothing is cached. The batch path builds the same cache results and
 * forwards only models that have an error, a refresh flag or an expired cache to
 * batchChain.proceed. It then swaps downstream downgrade or fallback answers for cached ones where
 * the cache holds an allow or deny, and merges everything by taskId.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.conditional.access.auth.v2.AccessLogBuilder
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.PermissionDetail
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings

class AuthCheckInterceptor(mManager: AuthManager) : AccessInterceptor {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83869)
        }
    }

    private val manager: AuthManager = mManager

    /**
     * Starts from an ERROR result sourced from CACHE, so a null permission yields ERROR, which the
     * batch path treats as a cache miss.
     */
    private fun buildResultFromCache(model: PolicyModel, authResult: PermissionDetail?): AccessResult {
        val proxy = PatchProxy.proxy(arrayOf(model, authResult), this, changeQuickRedirect, false, 171458)
        if (proxy.isSupported) {
            return proxy.result as AccessResult
        }
        val result = AccessResult(ResultType.ERROR, ValidateResultSource.CACHE, null)
        authResult?.also {
            result.setResultType(if (it.isAllow()) ResultType.ALLOW else ResultType.DENY)
            result.setDetail(it.detail())
            result.setExtra(it.extra())
            // The cached allow or deny counts as valid unless its expire time has passed.
            result.setCacheValid(true)
            it.expireTime()?.apply {
                // Example: an expireTime 1500 ms before now marks the result invalid and reports
                // 1500 ms of staleness, but the allow or deny is kept.
                if (this < System.currentTimeMillis()) {
                    result.setCacheValid(false)
                    FileAuthMonitor.monitorCacheExpired(model, System.currentTimeMillis() - this)
                }
            }
            AccessLogBuilder.buildLogInfo(it)?.apply {
                // Log infos are attached for every point key except the with-object
                // external-access key.
                if (model.pointKey != "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT") {
                    result.setLogInfos(listOf(this))
                }
            }
        }
        return result
    }

    private fun downgradeFallbackResults(results: MutableMap<String, AccessResult>, policyModels: List<PolicyModel>) {
        if (PatchProxy.proxy(arrayOf(results, policyModels), this, changeQuickRedirect, false, 171457).isSupported) {
            return
        }
        for (model in policyModels) {
            val result = results[model.taskId]
            // A null result, from a model missing in the downstream map, matches neither source
            // and is left alone.
            if (arrayOf(ValidateResultSource.DOWNGRADE, ValidateResultSource.FALLBACK).contains(result?.source())) {
                val downgradeResult = buildResultFromCache(model, manager.getCachedPermission(model, false))
                // A cached allow or deny replaces the downgraded answer even if that cache has
                // expired; only an ERROR from the cache keeps the downstream result.
                if (downgradeResult.resultType() != ResultType.ERROR) {
                    results[model.taskId] = downgradeResult
                }
            }
        }
    }

    override fun intercept(chain: AccessChain): AccessResult {
        val proxy = PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 171455)
        if (proxy.isSupported) {
            return proxy.result as AccessResult
        }
        val model = chain.policyModel()

        // With this setting on, IM file reads bypass the cache and get an ERROR result with source
        // OTHERS.
        if ((model.entity.entityOperate == "IM_MSG_FILE_READ") &&
            ComplianceSettings.getInstance().skipImFileReadCache()) {
            return AccessResult(ResultType.ERROR, ValidateResultSource.OTHERS, null)
        }

        val authResult = manager.getCachedPermission(model, true)
        return buildResultFromCache(model, authResult)
    }

    override suspend fun intercept(batchChain: BatchAccessChain): Map<String, AccessResult> {
        val proxy = PatchProxy.proxy(arrayOf(batchChain), this, changeQuickRedirect, false, 171456)
        if (proxy.isSupported) {
            return proxy.result as Map<String, AccessResult>
        }
        val policyModels = batchChain.policyModels()

        // Only the first model's operation is checked, and then the whole batch is sent on.
        // first() throws on an empty list, so the batch needs at least one model.
        if ((policyModels.first().entity.entityOperate == "IM_MSG_FILE_READ") &&
            ComplianceSettings.getInstance().skipImFileReadCache()) {
            return batchChain.proceed(policyModels)
        }

        val results = mutableMapOf<String, AccessResult>()
        val noCacheModels = mutableListOf<PolicyModel>()

        for (model in policyModels) {
            // This point key is given ALLOW without looking at the cache.
            val result = if (model.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS") {
                AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
            } else {
                buildResultFromCache(model, manager.getCachedPermission(model, false))
            }

            // Such a model still keeps its cache result in results for now; the downstream answer
            // overwrites it below.
            if ((result.resultType() == ResultType.ERROR) ||
                result.needRefresh() ||
                !result.isCacheValid()) {
                noCacheModels.add(model)
            }
            results[model.taskId] = result
        }

        if (noCacheModels.size <= 0) {
            return results
        }

        AuthLogger.warn("SecurityPolicy_CheckAuthService",
            "async check no cache models: ${noCacheModels.size}")
        // Example: of three models, one has a valid cached allow and two are missing. Only the two
        // go downstream, and the merged map has three entries.
        val noCacheResults = batchChain.proceed(noCacheModels).toMutableMap()
        downgradeFallbackResults(noCacheResults, noCacheModels)
        // Downstream entries replace cache entries that have the same taskId.
        results += noCacheResults
        return results
    }
}
