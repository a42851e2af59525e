/*
 * Runs full re-validation of the cached and sender policy models for the current user, throttled
 * by a delay from ComplianceSettings. State changes run on one single-threaded scheduler:
 * validateFull, network-change tasks, model rebuilding and timer cancellation on reset. Timer
 * callbacks also hop back onto that scheduler before touching state. A request usually arms a
 * java.util.Timer that fires ValidateTimerTask after frequencyMillis. A newer request cancels the
 * pending one, and a fired task runs only if it is still the current validateTask. runValidate
 * checks IP control, batch-validates only when a user is set, and clears timer so later requests
 * are no longer throttled.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.services.apm.api.EnsureManager
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.conditional.access.auth.FileAuthPolicyService
import com.ss.android.lark.conditional.access.auth.FilePolicyService
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.AuthSwitch
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService

class FullPolicyValidateService(private var policyService: FileAuthPolicyService)
    : FilePolicyService {

    private var tenantId: String = ""
    private var userId: String = ""
    /**
     * Non-null while a delayed validation is pending; both entry points treat this as frequency
     * control.
     */
    private var timer: Timer? = null
    /**
     * Read once at construction from a setting in seconds, e.g. 30 becomes 30000 ms.
     */
    private var frequencyMillis = ComplianceSettings.getInstance().fullValidateIntervalSeconds * 1000L
    private var validateTask: ValidateTimerTask? = null
    /**
     * The list from the last buildPolicyModels call; the network-change task filters it, and
     * runValidate checks IP control against it.
     */
    private var policyModels: MutableList<PolicyModel> = mutableListOf()
    private val scheduler: ScheduledExecutorService
            = CoreThreadPool.getDefault().getSingleScheduledThreadPool("security full validate")


    fun onNetworkChange(ipControlManager: IPControlService, ipCallback: ConfigCallback) {
        scheduler.execute(
                NetworkChangeValidateTask(
                        ipControlManager,
                        this,
                        ipCallback))
    }

    fun validateFull(
            validateFrom: FileAuthMonitor.UpdateTrigger,
            ipControlManager: IPControlService,
            ipCallback: ConfigCallback) {
        scheduler.execute {
            // Only a warning: validateFull still cancels the pending task and replaces it.
            if (timer != null) {
                AuthLogger.warn(TAG, "Full validate meet frequency control", consoleOutput = true)
            }
            AuthLogger.info(TAG, "Full validate from: $validateFrom", consoleOutput = true)
            // A new request replaces any pending delayed validation
            timer?.cancel()
            validateTask?.cancel()
            // With the switch on, cold boot and uid change skip the delay and validate at once on
            // the scheduler thread.
            if (AuthSwitch.isEnabled) {
                if (validateFrom == FileAuthMonitor.UpdateTrigger.ColdBoot
                        || validateFrom == FileAuthMonitor.UpdateTrigger.UIdChange) {
                    ScsLogger.info(TAG, "skip timer, do batchValidate immediate！")
                    runValidate(validateFrom, ipControlManager, ipCallback, buildPolicyModels())
                    return@execute
                }
            }
            // The model list is built now, so the delayed run validates this snapshot even if the
            // registry changes before it fires.
            validateTask = ValidateTimerTask(
                    validateFrom,
                    ipControlManager,
                    ipCallback,
                    buildPolicyModels())
            try {
                // A fresh Timer per request, since the old one was cancelled above and a cancelled
                // Timer cannot schedule again.
                val timer = Timer()
                timer.schedule(validateTask, frequencyMillis)
                this.timer = timer
            } catch (e: Exception) {
                EnsureManager.ensureNotReachHere(e, "Full validate timer schedule task failed")
            }
        }
    }

    private fun runValidate(
            trigger: FileAuthMonitor.UpdateTrigger,
            ipControlManager: IPControlService,
            ipCallback: ConfigCallback,
            list: List<PolicyModel>) {
        // IP control uses the policyModels field, not list. For a network-change run these differ:
        // the field holds all models, while list holds only the affected ones.
        ipControlManager.checkIpControl(policyModels, ipCallback)
        // An empty userId, as left by reset or before updateUser, skips the batch, but the IP
        // check above still runs.
        if (userId.isNotEmpty()) {
            policyService.batchValidate(list, trigger)
        }
        timer = null
    }

    /**
     * The ids change at once on the caller's thread, and the model rebuild is queued so the new
     * list carries them.
     */
    override fun updateUser(userId: String, tenantId: String) {
        this.userId = userId
        this.tenantId = tenantId
        scheduler.execute {
            buildPolicyModels()
        }
    }

    /**
     * Order: cached models, then FILE-typed copies of the non-export sender models, then the
     * original sender models. For example, 2 cached and 3 sender models with one CCM_EXPORT give 2
     * + 2 + 3 = 7.
     */
    private fun buildPolicyModels(): MutableList<PolicyModel> {
        val newModelList = mutableListOf<PolicyModel>()
        newModelList.addAll(PolicyRegistry.cachedModels.values)
        // Sender models other than CCM export are also validated as file entities
        PolicyRegistry.senderModels.forEach {
            if (it.value.entity.entityOperate != CCM_EXPORT) {
                // convertToCcm needs each such sender's entity to be a CCMFileEntity.
                val model = convertToCcm(it.value)
                model.entity.entityType = FILE_TYPE
                newModelList.add(model)
            }
        }
        newModelList.addAll(PolicyRegistry.senderModels.values)
        // The cached and sender models are the registry's own objects, so these ids are written
        // onto them as well. An id that does not parse as a Long, such as "", becomes 0.
        newModelList.forEach {
            it.entity.operatorUid = try {
                userId.toLong()
            } catch (e: Exception) {
                0L
            }
            it.entity.operatorTenantId = try {
                tenantId.toLong()
            } catch (e: Exception) {
                0L
            }
        }
        policyModels = newModelList
        return newModelList
    }

    fun getPolicyModels(): List<PolicyModel> {
        return policyModels
    }

    /**
     * The ids clear immediately, but cancellation is queued, so tasks already waiting on the
     * scheduler run first. A timer task queued after this sees validateTask null and does nothing.
     */
    override fun reset() {
        userId = ""
        tenantId = ""
        scheduler.execute {
            timer?.cancel()
            validateTask?.cancel()
            timer = null
            validateTask = null
        }
    }

    /**
     * Inner so run() can call runValidate; run() fires on the Timer's thread and hands the validation
     * to the scheduler.
     */
    inner class ValidateTimerTask(
            private val validateFrom: FileAuthMonitor.UpdateTrigger,
            private val ipControlManager: IPControlService,
            private val ipCallback: ConfigCallback,
            private val validateModels: List<PolicyModel>)
        : TimerTask() {
        override fun run() {
            scheduler.execute {
                // A task replaced or cancelled after it already fired finds a different
                // validateTask and does nothing.
                if (validateTask === this@ValidateTimerTask) {
                    // Ends the Timer's background thread now that its single task has fired.
                    timer?.cancel()
                    runValidate(validateFrom, ipControlManager, ipCallback, validateModels)
                }
            }
        }
    }

    /**
     * A nested class, not inner, so it reaches the service's private state through outer. It runs
     * on the scheduler like the other entry points.
     */
    class NetworkChangeValidateTask(
            private val ipControlManager: IPControlService,
            private val outer: FullPolicyValidateService,
            private val ipCallback: ConfigCallback
    ) : Runnable {
        override fun run() {
            val ipConfigMap = ipControlManager.ipConfigMap
            AuthLogger.info(TAG, "network type change validate")
            val newModelList = outer.getPolicyModels()
            val affectedModels = newModelList.filter {
                // Keeps models whose taskId maps to true; a taskId missing from the map counts as
                // false.
                ipConfigMap[it.taskId] ?: false
            }
            // Unlike validateFull, a pending delayed validation makes the network change be
            // dropped, not replace it.
            if (outer.timer != null) {
                AuthLogger.warn(TAG, "networkTypeChange validate meet frequency control", consoleOutput = true)
                return
            }
            AuthLogger.info(TAG, "Full validate from: ${FileAuthMonitor.UpdateTrigger.NetworkChange}",
                    consoleOutput = true)
            outer.timer?.cancel()
            outer.validateTask?.cancel()
            // Only the affected models are scheduled. If none match, the delayed run still
            // batch-validates an empty list.
            outer.validateTask = outer.ValidateTimerTask(
                    FileAuthMonitor.UpdateTrigger.NetworkChange,
                    ipControlManager,
                    ipCallback,
                    affectedModels)
            try {
                val timer = Timer()
                timer.schedule(outer.validateTask, outer.frequencyMillis)
                outer.timer = timer
            } catch (e: Exception) {
                EnsureManager.ensureNotReachHere(e, "Network change validate timer schedule task failed")
            }
        }
    }

    companion object {
        private const val TAG = "SecurityPolicy_FullValidateService"
        private const val CCM_EXPORT = "CCM_EXPORT"
        private const val FILE_TYPE = "FILE"
    }
}
