/*
 * Holds the process-wide business policy list and a map from policy type to tenant IDs. Both are
 * filled from the shared-preference cache and refreshed by two async server queries, and lookups
 * answer against whichever copy is current. syncPolicies checks config flags and
 * tenantHasDeployPolicy to decide which queries to send. Each successful parse replaces a volatile
 * field whole and writes it back to the cache, so readers need no lock and see either the old or
 * the new object.
 */
package com.bytedance.lark.policy.decision

import com.bytedance.lark.policy.event.Event
import com.bytedance.lark.policy.event.EventBus2
import com.bytedance.lark.policy.model.BusinessPolicy
import com.bytedance.lark.policy.model.ErrorCode
import com.bytedance.lark.policy.model.Policy
import com.bytedance.lark.policy.model.TenantPolicyData
import com.bytedance.lark.policy.network.PolicyRequestSender
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.PolicyConfig
import com.bytedance.lark.policy.utils.PolicyTraceReporter
import com.bytedance.lark.policy.utils.SpCache
import com.bytedance.lark.policy.utils.gson

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

object BusinessPolicyManager {
    /**
     * Sentinel compared by identity in isTenantEligible and hasTenantPolicyData, so a parsed
     * response whose map is empty is a different object and still counts as loaded data.
     */
    private val emptyGlobalData = TenantPolicyData(emptyMap())

    @Volatile
    var lastFetchTime: Long = 0L

    @Volatile
    var businessPolicy: BusinessPolicy =
        BusinessPolicy(emptyList(), emptyMap())

    @Volatile
    var tenantWithPolicyData = emptyGlobalData

    // 是否正在从网络拉取最新策略
    private var isFetching: AtomicBoolean = AtomicBoolean(false)

    private fun fetchPolicyFromNet() {
        // getAndSet checks and claims the flag in one atomic step, so a call made while a request
        // is in flight returns at once; the response callback clears the flag.
        if (isFetching.getAndSet(true)) {
            return
        }
        isFetching.set(true)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("version", "1.0.0")
        } catch (e: JSONException) {
            Logger.error("BusinessPolicyManager", "getBusinessPolicyFromNet:jsonObject put error, ${e.message}")
            PolicyTraceReporter.reportErrorCode(ErrorCode.POLICY_FETCH_ERROR, "fetch policy error, jsonObject put error")
            return
        }

        PolicyRequestSender.sendRequestAsync(
            "/lark/scs/guardian/policy_engine/runtime_config/query",
            jsonObject
        ) { response ->
            isFetching.set(false)

            if (response != null) {
                try {
                    // If parsing throws, businessPolicy keeps its previous value and nothing is
                    // cached or timestamped.
                    businessPolicy = gson.fromJson(
                        response.toString(),
                        BusinessPolicy::class.java
                    )

                    // Stored as user data under the key that loadPolicyFromCache reads back;
                    // tenant data below is stored as global data instead.
                    SpCache.putUserData("KEY_BUSINESS_POLICY_USER_SP_DATA", businessPolicy)
                    lastFetchTime = System.currentTimeMillis()
                    Logger.info("BusinessPolicyManager", "getBusinessPolicyFromNet: fetch policies from net successfully")
                } catch (ex: Exception) {
                    Logger.error("BusinessPolicyManager", "getBusinessPolicyFromNet: error, ${ex.message}")
                    PolicyTraceReporter.reportErrorCode(ErrorCode.POLICY_FETCH_ERROR, "fetch policy error, failed to parse json object")
                }
            } else {
                Logger.error("BusinessPolicyManager", "getBusinessPolicyFromNet: error, net work return null ")
            }
            // Posted after success, parse failure and a null response alike, so listeners are told
            // each time a fetch answers, even if nothing changed.
            EventBus2.post(Event.EVENT_STRATEGY_CHANGE)
        }
    }

    /**
     * Unlike the policy fetch, this has no in-flight guard and posts no event.
     */
    private fun fetchTenantPolicyTypes() {
        PolicyRequestSender.sendRequestAsync(
            "/lark/scs/guardian/policy_engine/policy_type_tenants/query",
            JSONObject()
        ) { jsonObject ->
            if (jsonObject != null) {
                try {
                    // On a parse failure the previous tenant data, possibly still the sentinel,
                    // stays in place.
                    tenantWithPolicyData = gson.fromJson(
                        jsonObject.toString(),
                        TenantPolicyData::class.java
                    )

                    SpCache.putGlobalData("KEY_TENANT_WITH_POLICY_GLOBAL_SP_DATA", tenantWithPolicyData)
                    Logger.info("BusinessPolicyManager", "getBusinessPolicyFromNet: fetch tenantWithPolicyData from net successfully")
                } catch (ex: Exception) {
                    Logger.error("BusinessPolicyManager", "getBusinessPolicyFromNet:  tenantWithPolicyData error, ${ex.message}")
                    PolicyTraceReporter.reportErrorCode(ErrorCode.SERVER_POLICY_TENANT_ERROR, "fetch tenantWithPolicyData error, failed to parse json object")
                }
            } else {
                Logger.error("BusinessPolicyManager", "getBusinessPolicyFromNet: tenantWithPolicyData error, net work return null ")
            }
        }
    }

    // 获取对应policy type的策略列表，为空时返回空list
    fun getPoliciesByType(policyType: String): List<Policy> {
        // An empty type returns no policies rather than those whose type is also empty.
        return if (policyType.isEmpty()) {
            emptyList()
        } else {
            businessPolicy.policies.filter {
                it.policyType == policyType
            }
        }
    }

    // tenant 不在任何给定policy type的租户列表里时返回true，其他情况返回false
    fun isTenantEligible(tenantID: String, policyTypeList: List<String>): Boolean {
        // With no loaded tenant data or no types to check, the answer is false rather than true.
        if (tenantWithPolicyData === emptyGlobalData || policyTypeList.isEmpty()) {
            Logger.error(
                "BusinessPolicyManager",
                "search tenantWithPolicyData error,policyTypeList is empty or"
                        + " tenantWithPolicyData is empty，policyTypeList.size = ${policyTypeList.size}"
            )
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.FAST_PASS_REQUEST_ERROR,
                "search tenantWithPolicyData error,policyTypeList is empty or"
                        + " tenantWithPolicyData is empty，policyTypeList.size = ${policyTypeList.size}"
            )
            return false
        } else {
            // Example: types [A, B] with A -> [7] and B -> [42]; tenant 42 passes A, is found in
            // B, and gets false, while tenant 9 is in neither list and gets true. A type missing
            // from the map ends the loop with false at once.
            for (policyType in policyTypeList) {
                val tenantList = tenantWithPolicyData.tenantsByPolicyType[policyType]
                if (tenantList == null) {
                    Logger.error("BusinessPolicyManager", "search tenantWithPolicyData error,tenantList with $policyType is empty")
                    PolicyTraceReporter.reportErrorCode(
                        ErrorCode.FAST_PASS_REQUEST_ERROR,
                        "search tenantWithPolicyData error,tenantList with $policyType is empty"
                    )
                    return false
                }
                if (tenantList.contains(tenantID)) {
                    return false
                }
            }
            return true
        }
    }

    //根据PolicyType来查找对应的组合算法
    fun getCombineAlgorithm(policyType: String): String? {
        // An empty map and a missing key both yield null, but are reported with different
        // messages.
        if (businessPolicy.policyType2combineAlgorithm.isEmpty()) {
            Logger.error("BusinessPolicyManager", "search combineAlgorithm error,policyType2combineAlgorithm is empty")
            PolicyTraceReporter.reportErrorCode(
                ErrorCode.NOT_FOUND_COMBINE_ALGORITHM_ERROR,
                "search combineAlgorithm error,policyType2combineAlgorithm is empty"
            )
            return null
        }
        return businessPolicy.policyType2combineAlgorithm[policyType]
            ?: run {
                Logger.error("BusinessPolicyManager", "search combineAlgorithm error,combineAlgorithm with $policyType is null")
                PolicyTraceReporter.reportErrorCode(
                    ErrorCode.NOT_FOUND_COMBINE_ALGORITHM_ERROR,
                    "search combineAlgorithm error,combineAlgorithm with $policyType is null"
                )
                return null
            }
    }

    fun tenantHasDeployPolicy(tenantID: String): Boolean {
        // The number is used only for the range check; the lookup below compares the original
        // string. Example: "abc" becomes 0 and "-5" stays -5, so both fail the check.
        val tenantIdLong = tenantID.toLongOrNull() ?: 0L
        return when {
            // With no tenant data yet or an ID that is not a positive number, the answer is true,
            // so syncPolicies still goes on to fetch policies.
            !hasTenantPolicyData() || tenantIdLong <= 0L -> {
                Logger.error(
                    "BusinessPolicyManager",
                    " tenantHasDeployPolicy error,tenantID= $tenantID, tenantID<=0 or tenantWithPolicyData is empty"
                )
                true
            }

            else -> {
                // True as soon as the tenant appears under any policy type.
                tenantWithPolicyData.tenantsByPolicyType.forEach {
                    if (it.value.contains(tenantID)) {
                        return true
                    }
                }
                return false
            }
        }
    }

    // 从缓存中读取策略数据，只在登陆的时候触发
    fun loadPolicyFromCache() {
        // Each field is replaced only when its cached entry exists; otherwise it keeps its current
        // value.
        val data = SpCache.getUserData("KEY_BUSINESS_POLICY_USER_SP_DATA", BusinessPolicy::class.java)
        if (data != null) {
            Logger.info("BusinessPolicyManager", "read policy from cache success")
            businessPolicy = data
        }

        val globalSpData =
            SpCache.getGlobalData("KEY_TENANT_WITH_POLICY_GLOBAL_SP_DATA", TenantPolicyData::class.java)
        if (globalSpData != null) {
            Logger.info("BusinessPolicyManager", "read globalSpData from cache success")
            tenantWithPolicyData = globalSpData
        }
    }

    fun syncPolicies() {
        val isPolicyEngineEnable = PolicyConfig.isPolicyEngineEnable()
        val isLocalValidateDisable = PolicyConfig.isLocalValidationDisable()
        // Evaluated before either fetch, so it sees cached or earlier tenant data, or falls back
        // to true when none is loaded.
        val tenantHasPolicyDeployed = tenantHasDeployPolicy(DecisionContext.getTenantID())
        // All three conditions must hold to fetch; otherwise the change event is posted right away
        // so listeners still run.
        if (isPolicyEngineEnable && !isLocalValidateDisable && tenantHasPolicyDeployed) {
            fetchPolicyFromNet()
        } else {
            Logger.info(
                "BusinessPolicyManager",
                "getBusinessPolicyFromNet:disable policy fetching,send event [EVENT_STRATEGY_CHANGE],enablePolicyEngine:"
                        + "$isPolicyEngineEnable,disableLocalValidate$isLocalValidateDisable,tenantHasDeployPolicy = $tenantHasPolicyDeployed"
            )
            EventBus2.post(Event.EVENT_STRATEGY_CHANGE)
        }

        // 如果云控关闭了policy engine，那么就不拉取tenant的列表了
        if (isPolicyEngineEnable) {
            fetchTenantPolicyTypes()
        } else {
            Logger.info(
                "BusinessPolicyManager",
                "getBusinessPolicyFromNet:disable tenant list fetching,because policy engine is disabled"
            )
        }
    }

    fun hasTenantPolicyData(): Boolean {
        // Identity check: any parsed or cached object, even one with an empty map, counts as data.
        return tenantWithPolicyData !== emptyGlobalData
    }

    fun clearPolicy() {
        // Resets only the policies to a default-built object; tenant data and lastFetchTime keep
        // their values.
        businessPolicy = BusinessPolicy()
    }
}
