/*
 * Evaluates file policy models against a policy engine, either as an asynchronous batch or as a
 * single synchronous call. batchValidate keys each request by taskId and lets the IpControlManager
 * prepare. It then records the current user and sends the batch to ValidateDispatcher or to
 * PolicyEngine.evaluateAll. Both completion paths go through asyncValidate. That method discards
 * results if the user changed meanwhile; otherwise it passes them to the caller's callback and
 * then to IpControlManager. The single-model validate refuses registered points outright, and
 * batchValidate sends those same points to the dispatcher.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.conditional.access.auth.FilePolicyService
import com.ss.android.lark.conditional.access.auth.IpControlManager
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.conditional.access.auth.engine.ValidateDispatcher
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyPointRegistry
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.util.toJson
import org.json.JSONObject

class FilePolicyValidateService(private var policyService: IpControlManager) : FilePolicyService {

    private var tenantId: String = ""
    /**
     * Compared by asyncValidate with the uid captured at batch start; tenantId is stored but not
     * read in this class.
     */
    private var userId: String = ""

    override fun updateUser(userId: String, tenantId: String) {
        this.userId = userId
        this.tenantId = tenantId
    }

    private fun asyncValidate(
            validateUid: String,
            util: ((Map<String, PolicyResult>) -> Unit)?,
            resultMap: Map<String, PolicyResult>,
            updateInfo: FileAuthMonitor.UpdateInfo,
            policyModelList: List<PolicyModel>
    ) {
        // Drop results that arrive after the user has changed
        if (validateUid != userId) {
            AuthLogger.info(TAG, "asyncValidate return result, but validateUid != userId")
            return
        }
        // The caller's callback sees the result map before the IpControlManager converts it.
        util?.invoke(resultMap)
        policyService.transValidateResultMap2(policyModelList, resultMap, updateInfo)
    }

    fun batchValidate(
            policyModelList: List<PolicyModel>,
            updateInfo: FileAuthMonitor.UpdateInfo,
            callback: ((Map<String, PolicyResult>) -> Unit)? = null
    ) {
        val startTime = System.currentTimeMillis()
        val requestMap: MutableMap<String, PolicyRequest> = mutableMapOf()
        policyModelList.forEach {
            //  以taskId作为返回的policy result的key
            requestMap[it.taskId] = PolicyRequest(
                    "PC:CLIENT:android:${it.pointKey}",
                    JSONObject(it.entity.toJson())
            )
        }

        // Runs before either engine is invoked, and it gets the full model list, whichever branch
        // follows.
        policyService.prepareValidate(policyModelList, updateInfo.config)

        // Captured now so a result that arrives after updateUser has changed the user can be
        // detected and dropped.
        val validateUid = userId
        // Any registered point in the batch sends the whole batch through the dispatcher
        val useNewEngine = policyModelList.find {
            PolicyPointRegistry.points.values.contains(it.pointKey)
        } != null
        if (useNewEngine) {
            // The dispatcher takes the models themselves, not the taskId-keyed request map.
            ValidateDispatcher.validate(policyModelList) {
                asyncValidate(validateUid, callback, it, updateInfo, policyModelList)
                // Tracking still runs when asyncValidate dropped the result for a stale user. The
                // elapsed time includes prepareValidate.
                FileAuthMonitor.trackAsync(
                        System.currentTimeMillis() - startTime,
                        updateInfo.config,
                        it
                )
            }
        } else {
            // Results come back keyed by taskId, the same keys that were used in requestMap.
            PolicyEngine.evaluateAll(requestMap) {
                asyncValidate(validateUid, callback, it, updateInfo, policyModelList)
                FileAuthMonitor.trackSync(
                        System.currentTimeMillis() - startTime,
                        updateInfo.config,
                        it
                )
            }
        }
    }

    fun validate(policyModel: PolicyModel): AuthResult {
        // Registered points are not evaluated here: they get ALLOW with source DOWNGRADE
        // immediately.
        if (PolicyPointRegistry.points.values.contains(policyModel.pointKey)) {
            return AuthResult(ResultType.ALLOW, ValidateResultSource.DOWNGRADE, null)
        }

        val policyRequest = PolicyRequest(
                "PC:CLIENT:android:${policyModel.pointKey}",
                JSONObject(policyModel.entity.toJson())
        )
        // Evaluation is synchronous on the caller's thread, and the result is tagged DOWNGRADE as
        // its source.
        return PolicyRegistry.toAuthResult(
                PolicyEngine.evaluate(policyRequest),
                ValidateResultSource.DOWNGRADE
        )
    }

    companion object {
        private const val TAG = "SecurityPolicy_FilePolicyValidateService"
    }
}
