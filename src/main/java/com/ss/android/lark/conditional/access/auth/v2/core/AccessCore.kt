package com.ss.android.lark.conditional.access.auth.v2.core

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel

/** A check on its way through the interceptors. */
interface AccessChain {
    val policyModel: PolicyModel

    fun policyModel(): PolicyModel = policyModel

    fun proceed(policyModel: PolicyModel): AccessResult
}

/** A batch of checks on its way through the interceptors. */
interface BatchAccessChain {
    fun policyModels(): List<PolicyModel>

    suspend fun proceed(policyModels: List<PolicyModel>): Map<String, AccessResult>
}

/**
 * One step of the access check. The batch step goes by three names; each default asks the next,
 * so an interceptor overrides one of them.
 */
interface AccessInterceptor {
    fun intercept(chain: AccessChain): AccessResult

    suspend fun intercept(batchChain: BatchAccessChain): Map<String, AccessResult> = interceptBatch(batchChain)

    suspend fun interceptBatch(chain: BatchAccessChain): Map<String, AccessResult> = asyncCheckAuthority(chain)

    suspend fun asyncCheckAuthority(chain: BatchAccessChain): Map<String, AccessResult> = intercept(chain)
}

/** An interceptor that follows the access events of its manager; it passes checks on. */
abstract class BaseAccessInterceptor(protected val manager: AuthManager) : AccessInterceptor {
    override fun intercept(chain: AccessChain): AccessResult = chain.proceed(chain.policyModel())

    override suspend fun intercept(batchChain: BatchAccessChain): Map<String, AccessResult> =
        batchChain.proceed(batchChain.policyModels())

    open fun onEvent(event: PolicyEvent) {}

    open fun reset() {}

    open fun onUserChanged(userId: String, tenantId: String) {}

    fun sendEvent(event: PolicyEvent) = manager.dispatch(event)
}

/** Checks to be asked for again, and why. */
class PolicyUpdate(private val updateInfo: FileAuthMonitor.UpdateInfo, private val policyModels: List<PolicyModel>) {
    fun updateInfo(): FileAuthMonitor.UpdateInfo = updateInfo

    fun policyModels(): List<PolicyModel> = policyModels
}

/** Asks for the checks of the update again. */
class UpdateEvent(private val update: PolicyUpdate) : PolicyEvent {
    fun data(): PolicyUpdate = update
}

/** A batch was answered by the policies. */
class AccessRequestEvent(private val data: Data) : PolicyEvent {
    class Data(
        private val policyModels: List<PolicyModel>,
        private val policyResults: Map<String, PolicyResult>,
        private val updateInfo: FileAuthMonitor.UpdateInfo
    ) {
        fun policyModels(): List<PolicyModel> = policyModels

        fun policyResults(): Map<String, PolicyResult> = policyResults

        fun updateInfo(): FileAuthMonitor.UpdateInfo = updateInfo
    }

    fun data(): Data = data
}

/** Whether a check is being asked for, and since when. */
class PermissionState(private val requesting: Boolean, private val requestTime: Long?) {
    fun isRequesting(): Boolean = requesting

    fun requestTime(): Long? = requestTime
}
