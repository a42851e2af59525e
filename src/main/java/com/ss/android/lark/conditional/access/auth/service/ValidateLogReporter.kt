/*
 * Turns validation logs into policy engine log entries and passes them to saveEvaluateInfo on the
 * primary path or to reportEvaluateInfo on the secondary path. Both paths drop the policy set keys
 * listed in their own ignore setting and skip logs left with no keys. Neither calls the engine
 * when no entry remains.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.log.PolicyLogEntry
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings

class ValidateLogReporter {
    fun reportPrimaryLogs(logs: List<ValidateLogInfo>) {
        if (logs.isNullOrEmpty()) return

        //过滤掉配置中无需上报的策略
        val logList = logs.map {
            val currentPolicys = it.policySetKeys
            val reportPolicys = currentPolicys.filter {
                // A null ignore setting means no key is filtered out.
                it !in (ComplianceSettings.getInstance().getSaveLogIgnoredPolicySetKeys() ?: emptyList<String>())
            }
            if (reportPolicys.isNotEmpty()) {
                // Each entry is stamped with the current epoch milliseconds, written as a decimal
                // string.
                PolicyLogEntry(it.uk, reportPolicys, System.currentTimeMillis().toString())
            } else {
                null
            }
        }.filterNotNull()

        //上报日志
        if (!logList.isNullOrEmpty()) {
            PolicyEngine.saveEvaluateInfo(logList)
        }
    }

    fun reportSecondaryLogs(logs: List<ValidateLogInfo>) {
        if (logs.isNullOrEmpty()) return

        //过滤掉配置中无需上报的策略
        val logList = logs.map {
            val currentPolicys = it.policySetKeys
            val reportPolicys = currentPolicys.filter {
                // This path checks a separate ignore setting from the primary one, so a key can be
                // saved but not reported, or the reverse.
                it !in (ComplianceSettings.getInstance().getReportLogIgnoredPolicySetKeys() ?: emptyList<String>())
            }
            if (reportPolicys.isNotEmpty()) {
                PolicyLogEntry(it.uk, reportPolicys, System.currentTimeMillis().toString())
            } else {
                null
            }
        }.filterNotNull()

        //上报日志
        if (!logList.isNullOrEmpty()) {
            PolicyEngine.reportEvaluateInfo(logList)
        }
    }
}
