/*
 * Retries policy validations whose results were missing, errored or flagged for retry, tracking
 * each model's remaining attempts in a concurrent table. Every validation ends in
 * updateRetryTable. Fresh validations reset counts to the configured retry count, retry-triggered
 * ones decrement them, and successful models leave the table. While the table is non-empty, one
 * Timer fires RetryTask after the configured interval. RetryTask sends all remaining models back
 * to the validation service tagged as a retry.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.utils.PolicyResultUtils
import com.bytedance.services.apm.api.EnsureManager
import com.ss.android.lark.conditional.access.auth.FileAuthPolicyService
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor.UpdateTrigger
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyPointRegistry
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class PolicyRetryService(private val validateService: FileAuthPolicyService) {

    private var timer: Timer? = null
    private var retryTask: RetryTask? = null
    /**
     * Maps each pending model to its attempts left, so models are found again only through
     * PolicyModel's own equals and hashCode.
     */
    val retryTable: ConcurrentHashMap<PolicyModel, Int> = ConcurrentHashMap()
    private var retryCount: Int = ComplianceSettings.getInstance().getPolicyRetryCount()
    private var retryInterval: Long = ComplianceSettings.getInstance().getPolicyRetryInterval()

    private fun decrementRetryCounts(models: List<PolicyModel>, resultMap: Map<String, PolicyResult>) {
        for (model in models) {
            val policyResult = resultMap[model.taskId]
            //结果正常时移出重试表，否则重试次数减一
            if (policyResult == null || policyResult.error != null || PolicyResultUtils.needRetry(policyResult)) {
                // Models not already in the table are never added here. With a retry count of 3, a
                // model failing every retry round goes 3, 2, 1, 0, and then removeExhaustedEntries
                // prunes it.
                val count = retryTable[model]
                if (count != null) {
                    retryTable[model] = count - 1
                }
            } else {
                retryTable.remove(model)
            }
        }
    }

    private fun resetRetryCounts(models: List<PolicyModel>, resultMap: Map<String, PolicyResult>) {
        for (model in models) {
            val policyResult = resultMap[model.taskId]
            if (policyResult != null && policyResult.error == null && !PolicyResultUtils.needRetry(policyResult)) {
                if (retryTable[model] != null) {
                    retryTable.remove(model)
                }
            } else {
                // Any failure from a non-retry validation restarts the model at the full
                // configured count, even partway through its retries.
                retryTable[model] = retryCount
            }
        }
    }

    private fun scheduleRetry() {
        if (timer != null) {
            cancelRetry()
        }
        retryTask = RetryTask()
        timer = Timer()
        timer?.let {
            try {
                // The interval setting is in seconds, so 5 becomes a 5000 ms one-shot delay.
                it.schedule(retryTask as TimerTask, retryInterval * 1000)
            } catch (e: Exception) {
                // Clearing the timer lets the next non-retry update, which checks for a null
                // timer, try scheduling again.
                timer = null
                EnsureManager.ensureNotReachHere(e, "Retry timer schedule task failed")
            }
        }
        AuthLogger.info("SecurityPolicy_PolicyRetryService", "Retry execute, Timer is $timer", true)
    }

    private fun cancelRetry() {
        timer?.cancel()
        val success = retryTask?.cancel()
        AuthLogger.info("SecurityPolicy_PolicyRetryService", "Retry cancel success?: $success", true)
        retryTask = null
        timer = null
    }

    private fun removeExhaustedEntries() {
        retryTable.entries.forEach {
            if (it.value < 1) {
                retryTable.remove(it.key)
            }
        }
        //重试表为空时置空计时器
        if (retryTable.size <= 0) {
            // The timer and any pending task are cancelled together.
            cancelRetry()
        }
    }

    fun updateRetryTable(
        validateModels: List<PolicyModel>,
        resultMap: Map<String, PolicyResult>,
        validateFrom: UpdateTrigger
    ) {
        // If any model's point key is a registered point key or the external-access key, the whole
        // batch skips retry handling.
        val filteredModel = validateModels.firstOrNull {
            it.pointKey in PolicyPointRegistry.getPointKeyMap().values || it.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS"
        }
        //包含这些点位时不执行重试
        if (filteredModel != null) {
            return
        }
        AuthLogger.info("SecurityPolicy_PolicyRetryService", "RetryTable update from: $validateFrom", true)
        if (validateFrom == UpdateTrigger.Retry) {
            decrementRetryCounts(validateModels, resultMap)
        } else {
            resetRetryCounts(validateModels, resultMap)
        }
        removeExhaustedEntries()

        AuthLogger.info("SecurityPolicy_PolicyRetryService", "Retry table updated, size: ${retryTable.size}")
        // Retry-triggered updates always reschedule because their one-shot task has already fired.
        // Other triggers start a timer only when none is pending, so a running countdown is not
        // restarted.
        if (retryTable.size > 0 && (validateFrom == UpdateTrigger.Retry || timer == null)) {
            scheduleRetry()
        } else if (retryTable.size > 0 && validateFrom != UpdateTrigger.Retry) {
            AuthLogger.info(
                "SecurityPolicy_PolicyRetryService",
                "Retry task already exist, retry timer:$timer",
                true
            )
        }
    }

    fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    fun runRetryValidate() {
        AuthLogger.info("SecurityPolicy_PolicyRetryService", "Retry validate execute")
        // A snapshot of all remaining models is revalidated together and tagged Retry, so the next
        // table update decrements their counts instead of resetting them.
        val keys = retryTable.keys()
        validateService.validate(keys.toList(), UpdateTrigger.Retry)
    }

    fun stopRetry() {
        cancelRetry()
    }

    fun clearRetry() {
        stopRetry()
        retryTable.clear()
    }

    companion object {}

    inner class RetryTask : TimerTask() {
        override fun run() {
            // An empty table leaves nothing to retry, and dropping the timer reference lets the
            // next update schedule a fresh one.
            if (retryTable.size < 1) {
                setTimer(null)
                return
            }
            runRetryValidate()
        }
    }
}
