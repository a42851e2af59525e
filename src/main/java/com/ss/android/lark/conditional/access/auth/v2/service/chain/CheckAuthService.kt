/*
 * Checks a policy model's subject part and, when the object-policy switch is on, its object part,
 * then merges the two results, either for one model at a time or for a batch. The single-model
 * form calls chain.proceed once for each part. The batch form sends the subject batch and the
 * object batch down the chain in parallel coroutines. It then pools their results by taskId and
 * looks each model's parts back up. A merged ERROR result is never returned: the fallback result
 * or active detection takes its place.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.utils.AuthSwitch
import com.ss.android.lark.conditional.access.utils.DefaultResults
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModelUtils
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 底层检查只针对单个资源的检查。所以混合检查不属于底层能力。
 */
class CheckAuthService(val mManager: AuthManager) : AccessInterceptor {

    override fun intercept(chain: AccessChain): AccessResult {
        val model = chain.policyModel
        // The subject part is always checked, so subjectResult is never null here.
        val subjectResult = chain.proceed(PolicyModelUtils.subjectOf(model))
        // objectResult is null when the switch is off or the model has no object part, and merge
        // then receives that null.
        val objectResult = AuthSwitch.isObjectPolicyEnabled().takeIf { it }
            ?.let { PolicyModelUtils.objectOf(model)?.run { chain.proceed(this) } }
        ScsLogger.i("SecurityPolicy_CheckAuthService", "checkAuthorityWithMergedResult(), subjectResult is $subjectResult")
        ScsLogger.i("SecurityPolicy_CheckAuthService", "checkAuthorityWithMergedResult(), objectResult is $objectResult")
        return subjectResult.merge(objectResult).let {
            // A merged ERROR is swapped for the default fallback, which is reported against the
            // original model before being returned.
            it.takeIf { it.resultType != ResultType.ERROR }?: run {
                val defaultResult = DefaultResults.fallbackResult()
                FileAuthMonitor.report(model, defaultResult.resultType, defaultResult.source)
                defaultResult
            }
        }
    }

    override suspend fun asyncCheckAuthority(chain: BatchAccessChain): Map<String, AccessResult> {
        val policyModels = chain.policyModels()
        val subjectPolicyModels = policyModels.map { PolicyModelUtils.subjectOf(it) }
        val objectPolicyModels = policyModels.mapNotNull { PolicyModelUtils.objectOf(it) }
        // coroutineScope makes both async blocks its children, so the function returns only after
        // both finish, and a failure in one cancels the other.
        return coroutineScope {
            val subject = async {
                chain.proceed(subjectPolicyModels)
            }
            val objectV = async {
                // Skips the downstream call when the switch is off or no model has an object part,
                // which yields an empty map.
                if (!AuthSwitch.isObjectPolicyEnabled() || objectPolicyModels.isEmpty()) {
                    mapOf()
                } else {
                    chain.proceed(objectPolicyModels)
                }
            }
            // Subject and object results share one map keyed by taskId, so an object result whose
            // taskId equals a subject taskId overwrites it.
            val taskIdToResult = mutableMapOf<String, AccessResult>().apply {
                putAll(subject.await())
                putAll(objectV.await())
            }
            // Output keeps the input order of the models by their own taskId; if two models share
            // a taskId, the later one's result wins.
            policyModels.associateTo(LinkedHashMap<String, AccessResult>()) { model ->
                ScsLogger.i("SecurityPolicy_CheckAuthService", "asyncCheckAuthorityWithMergedResult(), rawTaskId: ${model.toRawString()}")
                val subjectResult = taskIdToResult[PolicyModelUtils.subjectOf(model).taskId]
                val objectPolicyModel = PolicyModelUtils.objectOf(model)
                // With the switch off, the object map is empty, so this lookup gives null and only
                // the subject result counts.
                val objectVResult = objectPolicyModel?.run { taskIdToResult[this.taskId] }
                ScsLogger.i("SecurityPolicy_CheckAuthService", "asyncCheckAuthorityWithMergedResult(), subjectResult is $subjectResult")
                ScsLogger.i("SecurityPolicy_CheckAuthService", "asyncCheckAuthorityWithMergedResult(), objectResult is $objectVResult")
                // If no subject result came back for this taskId, the model gets ALLOW from
                // OTHERS, and any object result is ignored.
                val finalResult = subjectResult?.merge(objectVResult)?: AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
                val fileAccessResult = finalResult.takeIf { it.resultType != ResultType.ERROR }?:run {
                    val activeDetectEnable = !AuthSwitch.isActiveDetectDisabled()
                    // Only IM_MSG_FILE_READ operations, with active detection not disabled, go to
                    // the manager's active detection; every other ERROR gets the fallback.
                    if (activeDetectEnable && model.entity.entityOperate == "IM_MSG_FILE_READ") {
                        mManager.activeDetect(model)
                    } else {
                        DefaultResults.fallbackResult()
                    }
                }
                model.taskId to fileAccessResult
            }
        }
    }
}
