/*
 * Walks a list of interceptors for batch checks, with one chain object per position. Each proceed
 * call builds the next chain at index + 1, holding the models it was given, and passes that chain
 * to interceptors[index]. Each interceptor therefore reads the list its predecessor proceeded
 * with.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.utils.result.DefaultResults
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.infra.log.ScsLogger

class InterceptorChain(private val interceptors: List<AccessInterceptor>, private val index: Int, mPolicyModels: List<PolicyModel>, private val validateConfig: ValidateConfig?) : BatchAccessChain {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83866)
        }
    }

    private val policyModels: List<PolicyModel> = mPolicyModels

    override fun policyModels(): List<PolicyModel> {
        return policyModels
    }

    override suspend fun proceed(policyModels: List<PolicyModel>): Map<String, AccessResult> {
        val proxy = PatchProxy.proxy(arrayOf(policyModels), this, changeQuickRedirect, false, 171450)
        if (proxy.isSupported) {
            return proxy.result as Map<String, AccessResult>
        }
        // Proceeding past the last interceptor logs an error and returns DefaultResults for the
        // models. Example: with two interceptors, the chain at index 1 runs the second one, whose
        // proceed makes index 2 and ends here.
        if (index >= interceptors.size) {
            ScsLogger.e("SecurityPolicy_AsyncCheckChain", "index >= interceptors.size!")
            return DefaultResults.build(policyModels)
        }
        // validateConfig is carried unchanged to every later chain.
        val next = InterceptorChain(interceptors, index + 1, policyModels, validateConfig)
        return interceptors[index].intercept(next)
    }
}
