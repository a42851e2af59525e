/*
 * One link in a synchronous interceptor chain. Each proceed builds the next link with index plus
 * one and the given model, then passes that link to the interceptor at the current index. Links
 * are never changed, so an interceptor may call proceed more than once, as the subject and object
 * checks do. Each call then walks the rest of the chain on its own.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

class SyncCheckChain(private val interceptors: List<AccessInterceptor>,
                     private val index : Int,
                     private val mPolicyModel: PolicyModel,
                     private val validateConfig: ValidateConfig?) : AccessChain {

    companion object {}

    override val policyModel: PolicyModel
        get() = mPolicyModel

    override fun proceed(policyModel: PolicyModel): AccessResult {
        // Running past the last interceptor ends the walk with an error log and an ALLOW result
        // from OTHERS.
        if (index >= interceptors.size) {
            ScsLogger.e("SecurityPolicy_SyncCheckChain", "index >= interceptors.size!")
            return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }
        // The next link carries the model passed to proceed, not mPolicyModel, so downstream
        // interceptors see the part the caller chose.
        val next = SyncCheckChain(interceptors, index + 1, policyModel, validateConfig)
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }
}
