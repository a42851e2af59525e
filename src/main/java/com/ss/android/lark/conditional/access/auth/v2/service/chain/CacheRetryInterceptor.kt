/*
 * Wraps the rest of the chain for single-model checks. It proceeds first; if the result needs a
 * refresh, has an expired cache or is an error, it posts an update event with the NoCacheRetry
 * trigger for that model and reports how long a pending request has been running. An ERROR result
 * is replaced by manager.defaultResult, while a stale allow or deny is returned as it is. Batch
 * checks pass straight through.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.PolicyUpdate
import com.ss.android.lark.conditional.access.auth.v2.core.UpdateEvent
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType

class CacheRetryInterceptor(mManager: AuthManager) : AccessInterceptor {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83868)
        }
    }

    private val manager: AuthManager = mManager

    private fun reportCacheLatency(result: AccessResult, model: PolicyModel) {
        if (PatchProxy.proxy(arrayOf(result, model), this, changeQuickRedirect, false, 171453).isSupported) {
            return
        }
        val taskId = model.taskId
        // Latency is measured only for results flagged for refresh whose taskId has a permission
        // state that is still requesting and has a known request time.
        if (result.needRefresh() && manager.permissionStates().keys.contains(taskId)) {
            val permission = manager.permissionStates()[taskId]
            permission?.takeIf { it.isRequesting() && it.requestTime() != null }
                ?: return
            val now = System.currentTimeMillis()
            // Example: a request started at 10000 ms, checked at 10250 ms, reports 250 ms.
            val diff = now - (permission.requestTime() ?: 0L)
            FileAuthMonitor.monitorCacheLatency(model, diff)
        }
    }

    override fun intercept(chain: AccessChain): AccessResult {
        val proxy = PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 171451)
        if (proxy.isSupported) {
            return proxy.result as AccessResult
        }
        val model = chain.policyModel()
        val result = chain.proceed(model)
        if (result.needRefresh() || !result.isCacheValid() || result.resultType() == ResultType.ERROR) {
            val updateEvent = UpdateEvent(
                PolicyUpdate(
                    FileAuthMonitor.UpdateInfo(FileAuthMonitor.UpdateTrigger.NoCacheRetry),
                    listOf(model)
                )
            )
            // The update covers this one model only and is posted whatever the result type is.
            manager.postUpdate(updateEvent)
            reportCacheLatency(result, model)
        }
        return if (result.resultType() == ResultType.ERROR) manager.defaultResult(model) else result
    }

    override suspend fun intercept(batchChain: BatchAccessChain): Map<String, AccessResult> {
        val proxy = PatchProxy.proxy(arrayOf(batchChain), this, changeQuickRedirect, false, 171452)
        if (proxy.isSupported) {
            return proxy.result as Map<String, AccessResult>
        }
        val policyModels = batchChain.policyModels()
        // Batch checks are forwarded unchanged to the next interceptor.
        return batchChain.proceed(policyModels)
    }
}
