/*
 * Describes the file-protection policy service. It exposes an HTTP client and key-value caches,
 * and it validates policies against an auth entity, either returning a result for one policy or
 * reporting on a batch through a callback. It also reports and applies policies.
 */
package com.ss.android.lark.auditsdk

import com.ss.android.lark.audit.http.AuditHttpClient
import com.ss.android.lark.security.compliance.api.model.filepolicy.AuthEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult
import com.ss.android.lark.storage.kv.repo.KvRepo
import org.json.JSONObject

interface FilePolicyService {

    val httpClient: AuditHttpClient

    val globalCache: KvRepo

    val commonCache: KvRepo

    /**
     * Unlike the fixed globalCache and commonCache, this cache is chosen per policy type and by
     * the userScoped flag.
     */
    fun getPolicyCache(filePolicyType: String, userScoped: Boolean): KvRepo

    /**
     * 获取客户端保存的policy类型
     */
    fun getPolicyTypes(): List<Int>

    /**
     * 防泄漏策略检验
     * @param policy 策略模型(类型,是否生效,策略配置).
     * @param authEntity 校验策略的原数据.
     * @param config 规则配置.
     */
    fun validatePolicy(policy: PolicyModel, authEntity: AuthEntity, config: ValidateConfig): ValidateResult

    /**
     * This is the batch form of validatePolicy, and its results arrive through the callback
     * instead of a return value.
     */
    fun validatePolicies(policies: Array<PolicyModel>, authEntity: AuthEntity, config: ValidateConfig, callback: ValidateCallback)

    /**
     * 判断当前策略是否生效.
     * @param policy 策略模型(类型,是否生效,策略配置).
     */
    fun isPolicyEnabled(policy: PolicyModel): Boolean

    /**
     * 上报接口.
     */
    fun reportPolicy(eventName: String, category: JSONObject?, metric: JSONObject?, extraData: JSONObject?)

    fun applyPolicy(policy: PolicyModel)
}
