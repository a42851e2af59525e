package com.ss.android.lark.conditional.access.auth

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.service.IPClearInfo
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo

/**
 * The file policy manager as its services see it: cached and fresh answers, batch checks and
 * their results, and the admin's log. The services call some of these under other names, which
 * forward here.
 */
interface FileAuthPolicyService {
    fun validatePolicy(policyModel: PolicyModel): AuthResult

    fun validatePolicyCached(policyModel: PolicyModel, checkecCache: Boolean): AuthResult

    fun cancelTask(taskId: String)

    fun recordResultLogs(resultLogs: List<ValidateLogInfo>)

    fun checkRetryTask(policyModelList: MutableList<PolicyModel>, trigger: FileAuthMonitor.UpdateTrigger)

    fun validateModels(
        policyModelList: List<PolicyModel>,
        validateRequestFrom: FileAuthMonitor.UpdateTrigger,
        risk: Any?,
        success: Function1<Map<String, PolicyResult>, Unit>? = null,
    )

    fun onValidateResult(policyModelList: List<PolicyModel>, resultMap: Map<String, PolicyResult>, updateInfo: FileAuthMonitor.UpdateInfo)

    fun reportResultLogs(resultLogs: List<ValidateLogInfo>)

    fun clearCache()

    fun getPolicyMap(): HashMap<String?, IPClearInfo?>?

    /** The kept answer (online: don't read the disk cache). */
    fun checkModel(policyModel: PolicyModel, online: Boolean = true): AuthResult = validatePolicyCached(policyModel, online)

    /** The engine's answer, without the server. */
    fun checkModelFallback(policyModel: PolicyModel): AuthResult = validatePolicy(policyModel)

    /** Asks the server again for the models. */
    fun updateAuth(
        models: List<PolicyModel>,
        trigger: FileAuthMonitor.UpdateTrigger,
        callback: ((Map<String, PolicyResult>) -> Unit)? = null
    ) = validateModels(models, trigger, null, callback)

    fun batchValidate(models: List<PolicyModel>, trigger: FileAuthMonitor.UpdateTrigger) = validateModels(models, trigger, null, null)

    fun validate(models: List<PolicyModel>, trigger: FileAuthMonitor.UpdateTrigger) = validateModels(models, trigger, null, null)

    fun reportUserOperate(records: List<ValidateLogInfo>) = reportResultLogs(records)

    fun reportValidateLogs(logs: List<ValidateLogInfo>) = recordResultLogs(logs)

    /** The IP policies that cleared answers, by task id. */
    val taskMap: Map<String?, IPClearInfo?>
        get() = getPolicyMap() ?: emptyMap()
}

/** The manager as the validate service sees it: results of batches, and their preparation. */
interface IpControlManager : FileAuthPolicyService {
    fun transValidateResultMap2(models: List<PolicyModel>, resultMap: Map<String, PolicyResult>, updateInfo: FileAuthMonitor.UpdateInfo) =
        onValidateResult(models, resultMap, updateInfo)

    fun prepareValidate(models: List<PolicyModel>, trigger: FileAuthMonitor.UpdateTrigger) =
        checkRetryTask(models.toMutableList(), trigger)
}

/** A service that follows the signed-in user. */
interface FilePolicyService {
    fun updateUser(userId: String, tenantId: String)

    fun reset() {}
}

/**
 * The kept answers of checks, and the senders' tenants of IM files: a service implements the
 * part it keeps.
 */
interface ShareService {
    fun onUserChanged(userId: String, tenantId: String) {}

    fun initCache() {}

    fun queryResult(policyModel: PolicyModel, isOnline: Boolean): AuthResult =
        AuthResult(com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType.ERROR,
            com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource.CACHE, null)

    fun removeTask(taskID: String) {}

    fun processModels(models: List<PolicyModel>, resultMap: Map<String, PolicyResult>) {}

    fun saveToLocal(notifyDrive: Boolean = false) {}

    fun updateSenderTenantResult(tenantId: Long?, allow: Boolean) {}

    fun notifyCacheChanged() {}
}

typealias IFilePolicyCacheService = ShareService

