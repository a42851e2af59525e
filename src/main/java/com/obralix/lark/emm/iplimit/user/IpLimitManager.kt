/*
 * Runs IP-restriction checks for one signed-in user. It listens to passport events, and when the
 * user comes online with the login-restrict switch on, it prepares the poller, report and check
 * tasks and asks the pinger to ping. With the switch off it stops polling and observes the switch,
 * whose callback runs the full initialisation later. The tasks and pinger are handed this
 * instance, and its overridden listener methods restart or cancel polling, report dialog state or
 * force a logout for the current tenant. Going offline unregisters the listener and releases every
 * task.
 */
package com.obralix.lark.emm.iplimit.user

import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.passportc.entity.UserStateEvent
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import com.ss.android.lark.security.compliance.infra.settings.LoginRestrictSwitch
import com.obralix.lark.emm.iplimit.event.IpLimitEventListener
import com.obralix.lark.emm.iplimit.task.IpLimitCheckTask
import com.obralix.lark.emm.iplimit.task.IpLimitPoller
import com.obralix.lark.emm.iplimit.task.IpLimitReportTask
import com.obralix.lark.emm.iplimit.task.IpLimitTask
import com.obralix.lark.emm.iplimit.ui.IpLimitDialog
import com.obralix.lark.emm.iplimit.ui.IpLimitTenantConfig
import com.obralix.lark.emm.iplimit.logout.LogoutHelper
import com.obralix.lark.emm.iplimit.ping.TenantRestrictionPinger

import javax.inject.Inject

@UserScope
class IpLimitManager @Inject constructor(
    private val userId: String,
    override val passport: PassportService,
    fgService: ChatWindowHost,
    requestService: UserScopeRequestService
) : PassportServiceListener,
    IpLimitEventListener,
    IpLimitProvider {

    companion object {
        private const val TAG = "UserIPLimit_US"
    }

    /**
     * Built with the interval loaded at construction; initAllTasks and restartPolling reload it
     * later.
     */
    private val poller = IpLimitPoller(getPollingInterval(), this)
    private val ipLimitCheckTask = IpLimitCheckTask(this)
    /**
     * List order sets the order of prepare() and release() calls; the poller is in this list and
     * is also used directly for interval and cancel calls.
     */
    private val tasks: List<IpLimitTask> = listOf(
        poller,
        IpLimitReportTask(this),
        ipLimitCheckTask
    )

    private val executor = TenantRestrictionPinger(this, requestService)

    /**
     * Its callback runs the full initialisation with source "init".
     */
    private val switch =
        LoginRestrictSwitch(fgService, "lark.security.login_restrict_switch") { initAllTasks("init") }

    private val loginRestrictDialog = IpLimitDialog { refreshIpLimit() }

    /**
     * Used only by refreshIpLimit, which clears its retry count before logging out.
     */
    private val ipLimitRepository = LogoutHelper(fgService, userId, 2)

    /**
     * This is the only place the listener is added; onUserOffline removes it, so a released
     * manager gets no further passport events.
     */
    init {
        passport.addListener(this)
    }

    // Polling interval in milliseconds; the setting is given in seconds.
    private fun getPollingInterval(): Long {
        val pollingTime =
            ComplianceSettings.loadConfig()?.run {
                // A setting of 60 gives 60000 ms; a missing config yields null and falls to the
                // 900000 ms (15 minute) default.
                pollingInterval() * 1000L
            }
        return pollingTime ?: 900000L
    }

    private fun startIfEnabled(source: String) {
        if (switch.isOn()) {
            initAllTasks(source)
        } else {
            ScsLogger.info(
                TAG,
                "initAllTask switch off"
            )
            // Polling stops so no scheduled ping fires while the switch is off; observing the
            // switch lets its callback start the tasks later.
            poller.cancelPolling()
            switch.startObserving()
        }
    }

    override fun prepareDialog() {
        loginRestrictDialog.preload()
    }

    override fun onPrepare(source: String) {
    }

    override fun executeTask(source: String) {
        ScsLogger.info(
            TAG,
            "executeTask, from: $source"
        )
        // Checked again here because this is an interface method that can be reached without going
        // through startIfEnabled.
        if (!switch.isOn()) {
            ScsLogger.info(
                TAG,
                "executeTask switch off"
            )
            return
        }
        // Reached only with the switch on; the source tag is passed along to the pinger.
        executor.schedulePing(source)
    }

    override fun isDialogActive(): Boolean {
        return loginRestrictDialog.isActive()
    }

    override fun onUserOnline(state: UserStateEvent) {
        super.onUserOnline(state)
        ScsLogger.info(
            TAG,
            "onUserOnline"
        )
        // FAST_ONLINE is tagged "init" and every other scene "login"; in this code the tag only
        // reaches logs and schedulePing.
        when (state.scene()) {
            Scene.FAST_ONLINE -> startIfEnabled("init")
            else -> startIfEnabled("login")
        }
    }

    override fun restartPolling(source: String) {
        ScsLogger.info(
            TAG,
            "restartPolling, from:$source"
        )
        // The interval is reloaded first so a changed setting takes effect on the restart.
        poller.updateInterval(getPollingInterval())
        poller.startPolling()
    }

    override fun isRestricted(): Boolean {
        return ipLimitCheckTask.isRestricted()
    }

    /**
     * Invoked from the dialog's callback; the retry count is cleared before the logout.
     */
    fun refreshIpLimit() {
        ipLimitRepository.resetRetries()
        ipLimitRepository.logout()
    }

    override fun cancelPolling(source: String) {
        ScsLogger.info(
            TAG,
            "cancelPolling, from: $source"
        )
        poller.cancelPolling()
    }

    override fun forceLogout(tenantId: String) {
        ScsLogger.info(
            TAG,
            "forceLogout, tenantId: $tenantId"
        )
        // Only the tenant reported by IpLimitTenantConfig triggers the dialog; any other tenant id
        // is ignored.
        if (tenantId != IpLimitTenantConfig.currentTenantId()) {
            ScsLogger.info(
                TAG,
                "forceLogout, tenantId not match"
            )
            return
        }
        // Repeated forceLogout calls while the dialog is shown do not open it a second time.
        if (loginRestrictDialog.isShown()) {
            ScsLogger.info(
                TAG,
                "forceLogout, dialog has shown"
            )
            return
        }

        loginRestrictDialog.show()
    }

    /**
     * Order is reload interval, prepare every task, then executeTask, which still returns early if
     * the switch is off.
     */
    fun initAllTasks(source: String) {
        ScsLogger.info(
            TAG,
            "initAllTask, from: $source"
        )
        poller.updateInterval(getPollingInterval())
        tasks.forEach {
            it.prepare()
        }
        executeTask(source)
    }

    override fun onUserOffline(state: UserStateEvent) {
        super.onUserOffline(state)
        ScsLogger.info(
            TAG,
            "onUserOffline"
        )
        // Teardown reverses setup: stop listening to passport, stop observing the switch, then
        // release every task.
        passport.removeListener(this)
        switch.stopObserving()
        tasks.forEach {
            it.release()
        }
    }

}
