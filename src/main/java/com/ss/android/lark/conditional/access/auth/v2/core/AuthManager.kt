/*
 * Routes access checks through one ordered list of interceptors and keeps the answers the policies
 * give. A single check runs on SyncCheckChain and a batch suspends on InterceptorChain; both are
 * handed the same list, a start index of 0 and the config. fetchPolicyResults is the path to the
 * policies: it marks each model's taskId as in flight, suspends until ValidateDispatcher answers,
 * clears the marks, caches each error-free result, and then dispatches an AccessRequestEvent. The
 * two concurrent maps keyed by taskId are the state that fetches, update coroutines and the
 * interceptors (each given this manager) share.
 */
package com.ss.android.lark.conditional.access.auth.v2.core

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.engine.ValidateDispatcher
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.PermissionDetail
import com.ss.android.lark.conditional.access.auth.v2.service.PolicyRetryService
import com.ss.android.lark.conditional.access.auth.v2.service.chain.AuthCheckInterceptor
import com.ss.android.lark.conditional.access.auth.v2.service.chain.BatchAccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.service.chain.CacheRetryInterceptor
import com.ss.android.lark.conditional.access.auth.v2.service.chain.CheckAuthService
import com.ss.android.lark.conditional.access.auth.v2.service.chain.FileAccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.service.chain.InterceptorChain
import com.ss.android.lark.conditional.access.auth.v2.service.chain.SyncCheckChain
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.conditional.access.utils.result.DefaultResults
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.infra.coroutine.ComplianceScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.ConcurrentHashMap

/**
 * The access check through interceptors: file checks, subject and object, cache and retry, and
 * the policies. It keeps the permissions the policies answered and the checks being asked for.
 */
class AuthManager {
    /**
     * Written only from a result whose error is null, so a failed or missing answer leaves the
     * task's previous permission in place.
     */
    private val permissions = ConcurrentHashMap<String, PermissionDetail>()
    /**
     * True with the start time while a fetch for the task is in flight, then false with a null
     * time once the dispatcher has answered.
     */
    private val states = ConcurrentHashMap<String, PermissionState>()
    private val interceptors: List<AccessInterceptor> = listOf(
        FileAccessInterceptor(this), CheckAuthService(this), CacheRetryInterceptor(this),
        AuthCheckInterceptor(this), BatchAccessInterceptor(this)
    )
    /**
     * Receives every dispatched event except UpdateEvent, which triggers a fresh fetch instead.
     */
    private val observers: List<BaseAccessInterceptor> = listOf(PolicyRetryService(this))

    fun check(model: PolicyModel, config: ValidateConfig?): AccessResult =
        SyncCheckChain(interceptors, 0, model, config).proceed(model)

    suspend fun checkAll(models: List<PolicyModel>, config: ValidateConfig?): Map<String, AccessResult> =
        InterceptorChain(interceptors, 0, models, config).proceed(models)

    /**
     * Looked up by taskId alone; null until a fetch has stored an error-free result for that task.
     */
    fun getCachedPermission(model: PolicyModel, online: Boolean): PermissionDetail? = permissions[model.taskId]

    /**
     * Hands out the live concurrent map rather than a copy, so callers see later state changes.
     */
    fun permissionStates(): Map<String, PermissionState> = states

    suspend fun fetchPolicyResults(models: List<PolicyModel>, trigger: FileAuthMonitor.UpdateTrigger): Map<String, PolicyResult> {
        val now = System.currentTimeMillis()
        // All models are stamped with the same time; models that share a taskId collapse into one
        // entry.
        models.forEach { states[it.taskId] = PermissionState(true, now) }
        // Bridges the dispatcher's callback to the coroutine, which resumes with the map the
        // callback delivers.
        val results = suspendCoroutine<Map<String, PolicyResult>> { cont -> ValidateDispatcher.validate(models) { cont.resume(it) } }
        models.forEach { model ->
            states[model.taskId] = PermissionState(false, null)
            // For example, if the map has no entry for task A, or A's entry carries an error, A's
            // earlier cached permission is kept.
            results[model.taskId]?.takeIf { it.error == null }?.let {
                permissions[model.taskId] = PermissionDetail(it.isAllow, it.policies, it.denyPointInfo, null, it.authProfileId, it.policyIds)
            }
        }
        // Sent only after every model's state and cache are updated, so listeners read the settled
        // values.
        dispatch(AccessRequestEvent(AccessRequestEvent.Data(models, results, FileAuthMonitor.UpdateInfo(trigger))))
        return results
    }

    fun postUpdate(event: UpdateEvent) {
        val update = event.data()
        // Launched on the compliance scope so the caller does not wait; the returned map is
        // dropped, and only the cache, states and event remain.
        ComplianceScope.get().launch { fetchPolicyResults(update.policyModels(), update.updateInfo().trigger()) }
    }

    fun dispatch(event: PolicyEvent) {
        if (event is UpdateEvent) postUpdate(event) else observers.forEach { it.onEvent(event) }
    }

    /**
     * Returns the shared fallback answer whatever the model is.
     */
    fun defaultResult(model: PolicyModel): AccessResult = DefaultResults.fallbackResult()

    /** The sender's tenant of an IM file couldn't be checked: the fallback answer. */
    fun activeDetect(model: PolicyModel): AccessResult = DefaultResults.fallbackResult()
}
