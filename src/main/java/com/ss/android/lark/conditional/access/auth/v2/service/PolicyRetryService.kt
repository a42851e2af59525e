/*
 * Keeps a table of policy models whose access checks came back undetermined or failed, each with a
 * count of retries left, and runs a timer that asks for them again. Access request events go
 * through onEvent into updateRetryTable. A non-retry update resets counts to maxRetryCount, a
 * retry update only lowers them, and both drop models that got a definite allow or deny. After
 * counts at zero are pruned, a non-empty table arms a one-shot Timer whose RetryTask sends an
 * update with the Retry trigger for every remaining model. retryTable is a ConcurrentHashMap
 * shared by the event path and the timer thread; scheduleRetry sets retryTimer and retryTask
 * together, and stopRetryTimer clears them together.
 */
package com.ss.android.lark.conditional.access.auth.v2.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.utils.PolicyResultUtils
import com.bytedance.services.apm.api.EnsureManager
import com.ss.android.lark.conditional.access.auth.v2.core.AccessRequestEvent
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BaseAccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.PolicyUpdate
import com.ss.android.lark.conditional.access.auth.v2.core.UpdateEvent
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyPointRegistry
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class PolicyRetryService(mManager: AuthManager) : BaseAccessInterceptor(mManager) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var retryTaskChangeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83885)
        }
    }

    /**
     * Maps each model to the retry rounds it has left; pruneRetryTable removes an entry once its
     * count drops below 1.
     */
    private val retryTable: ConcurrentHashMap<PolicyModel, Int> = ConcurrentHashMap()
    private var retryTimer: Timer? = null
    /**
     * Both settings are read once, when the service is built, so later changes to them do not
     * reach an existing instance.
     */
    private val maxRetryCount = ComplianceSettings.getInstance().maxRetryCount()
    private val retryIntervalSeconds = ComplianceSettings.getInstance().retryIntervalSeconds()

    override fun onEvent(event: PolicyEvent) {
        // When the patch proxy reports the call as supported, the body is skipped; most methods
        // here begin with this guard.
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 171422).isSupported) {
            return
        }
        // Other event types are ignored; only an access request carries the models, their results
        // keyed by taskId, and the trigger.
        if (event is AccessRequestEvent) {
            val data = event.data()
            updateRetryTable(data.policyModels(), data.policyResults(), data.updateInfo().trigger())
        }
    }

    private fun updateRetryTable(policyList: List<PolicyModel>, policyResultMap: Map<String, PolicyResult>, trigger: FileAuthMonitor.UpdateTrigger) {
        if (PatchProxy.proxy(arrayOf(policyList, policyResultMap, trigger), this, changeQuickRedirect, false, 171425).isSupported) {
            return
        }
        // If any one model in the batch has a registered point key or the external-access key, the
        // whole batch leaves the table and timer untouched, even for its other models.
        if (policyList.any { it.pointKey in PolicyPointRegistry.pointKeyMap().values || it.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS" }) {
            return
        }

        AuthLogger.info("SecurityPolicy_PolicyRetryService",
                "RetryTable update from: $trigger", true)

        // A Retry trigger may only lower counts that already exist; any other trigger may add
        // models or reset their counts to maxRetryCount.
        if (trigger == FileAuthMonitor.UpdateTrigger.Retry) {
            decrementRetryCounts(policyList, policyResultMap)
        } else {
            refreshRetryTable(policyList, policyResultMap)
        }
        pruneRetryTable()

        AuthLogger.info("SecurityPolicy_PolicyRetryService",
                "Retry table updated, size: ${retryTable.size}")
        // A Retry update always schedules a fresh task and replaces any timer. Other updates arm a
        // timer only when none exists, so a pending delay is not restarted. Example with
        // maxRetryCount 3: a refresh sets a model to 3, and three undetermined Retry rounds take
        // it to 2, 1 and 0. Pruning then removes it and stops the timer.
        if (retryTable.size > 0 && (trigger == FileAuthMonitor.UpdateTrigger.Retry || retryTimer == null)) {
            scheduleRetry()
        } else if (retryTable.size > 0 && trigger != FileAuthMonitor.UpdateTrigger.Retry) {
            AuthLogger.info("SecurityPolicy_PolicyRetryService",
                    "Retry task already exist, retry timer:${retryTimer}", true)
        }
    }

    // 清除重试次数已为0的 model
    private fun pruneRetryTable() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 171429).isSupported) {
            return
        }
        // Removing entries while iterating is allowed because ConcurrentHashMap iterators are
        // weakly consistent and do not throw ConcurrentModificationException.
        for (retryItem in retryTable) {
            if (retryItem.value < 1) {
                retryTable.remove(retryItem.key)
            }
        }

        // An empty table needs no timer, so one left from an earlier round is cancelled here.
        if (retryTable.size <= 0) {
            stopRetryTimer()
        }
    }

    // search model in the retry table, decrement their retry count
    private fun decrementRetryCounts(policyList: List<PolicyModel>, policyResultMap: Map<String, PolicyResult>) {
        if (PatchProxy.proxy(arrayOf(policyList, policyResultMap), this, changeQuickRedirect, false, 171419).isSupported) {
            return
        }
        for (model in policyList) {
            // Results are looked up by the model's taskId; a missing result, or one with an error,
            // counts as undetermined and costs a retry.
            val policyResult = policyResultMap[model.taskId]
            // 如果重试返回结果是 allow/deny 直接删除重试
            if (policyResult != null && policyResult.error() == null && !PolicyResultUtils.isUndetermined(policyResult)) {
                retryTable.remove(model)
                continue
            }
            // Models not already in the table are not added, so a Retry update never starts
            // tracking new models.
            val retryCount = retryTable.get(model)
            if (retryCount != null) {
                retryTable[model] = retryCount - 1
            }
        }
    }

    // 刷新（更新）重试表
    private fun refreshRetryTable(policyList: List<PolicyModel>, policyResultMap: Map<String, PolicyResult>) {
        if (PatchProxy.proxy(arrayOf(policyList, policyResultMap), this, changeQuickRedirect, false, 171427).isSupported) {
            return
        }
        for (model in policyList) {
            val policyResult = policyResultMap[model.taskId]
            // A definite result with no error clears any pending retry for the model.
            if (policyResult != null && policyResult.error() == null && !PolicyResultUtils.isUndetermined(policyResult)) {
                if (retryTable.get(model) != null) {
                    retryTable.remove(model)
                }
            } else {
                // An undetermined, failed or missing result resets the count to maxRetryCount,
                // even for a model already being retried, so a fresh request restores its full
                // budget.
                retryTable[model] = maxRetryCount
            }
        }
    }

    // 周期性重试，每隔 retryIntervalSeconds 的时间进行重试
    private fun scheduleRetry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 171428).isSupported) {
            return
        }
        // The previous timer and task are cancelled before new ones replace them.
        if (retryTimer != null) {
            stopRetryTimer()
        }
        // The task is stored so that stopRetryTimer can cancel it along with the timer.
        val task = RetryTask()
        retryTask = task

        retryTimer = Timer()
        if (retryTimer != null) {
            try {
                // The task runs once after the delay, not repeatedly; with retryIntervalSeconds 30
                // the delay is 30000 ms. Only a later update through updateRetryTable arms the
                // next round.
                retryTimer?.schedule(task, retryIntervalSeconds * 1000)
            } catch (e: Exception) {
                // On failure the timer reference is dropped, so the next non-Retry update with a
                // non-empty table sees no timer and schedules again.
                retryTimer = null
                EnsureManager.ensureNotReachHere(e, "Retry timer schedule task failed")
            }
        }
        AuthLogger.info("SecurityPolicy_PolicyRetryService",
                "Retry execute, Timer is ${retryTimer.toString()}", true)
    }

    private var retryTask: RetryTask? = null

    /**
     * Runs on the Timer's own thread, so it shares retryTable and retryTimer with the event path.
     */
    inner class RetryTask : TimerTask() {

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, retryTaskChangeQuickRedirect, false, 171418).isSupported) {
                return
            }
            // If the table emptied before the delay ran out, nothing is sent, and the timer
            // reference is cleared so that a later update can arm a new one.
            if (retryTable.size < 1) {
                retryTimer = null
                return
            }
            revalidateRetryTable()
        }

    }

    private fun stopRetryTimer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 171426).isSupported) {
            return
        }
        // Timer.cancel discards any scheduled task and ends the timer thread; cancelling the task
        // as well lets the log show whether its run was prevented.
        retryTimer?.cancel()
        val cancelSuccess = retryTask?.cancel()
        AuthLogger.info("SecurityPolicy_PolicyRetryService",
                "Retry cancel success?: ${cancelSuccess}", true)
        retryTask = null
        retryTimer = null
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 171423).isSupported) {
            return
        }
        // After reset there is neither a timer nor any table entry.
        cancelRetry()
        retryTable.clear()
    }

    override fun onUserChanged(userId: String, tenantId: String) {
        if (PatchProxy.proxy(arrayOf(userId, tenantId), this, changeQuickRedirect, false, 171421).isSupported) {
            return
        }
        // 重试表保持不变
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the same entries the timer
     * uses.
     */
    fun getRetryTable(): ConcurrentHashMap<PolicyModel, Int> {
        return retryTable
    }

    /**
     * Replaces the reference without cancelling the previous timer, and leaves retryTask as it is.
     */
    fun setRetryTimer(retryTimer: Timer?) {
        this.retryTimer = retryTimer
    }

    fun revalidateRetryTable() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 171424).isSupported) {
            return
        }
        AuthLogger.info("SecurityPolicy_PolicyRetryService", "Retry validate execute")
        // The keys are copied into a list, so later table changes do not alter this request. The
        // Retry trigger makes updateRetryTable lower counts instead of resetting them.
        val updeteEvent = UpdateEvent(
            PolicyUpdate(
                FileAuthMonitor.UpdateInfo(FileAuthMonitor.UpdateTrigger.Retry),
                retryTable.keys.toList()
            )
        )
        sendEvent(updeteEvent)
    }

    fun cancelRetry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 171420).isSupported) {
            return
        }
        // Stops the timer but keeps retryTable entries, unlike reset.
        stopRetryTimer()
    }
}
