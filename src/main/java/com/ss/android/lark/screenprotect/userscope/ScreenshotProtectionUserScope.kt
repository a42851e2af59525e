/*
 * Decides, per signed-in user, whether screenshots are blocked by adding or clearing FLAG_SECURE
 * on activity windows. The decision combines three LiveData switches: one set by
 * ScreenProtectManager, one by the audit SDK's authority check, and one OR-ed from per-business
 * requests. Any change to a switch runs refreshSwitch, which calls banScreenshots or
 * allowScreenshots. Those two swap which lifecycle listener is registered, so later pages keep the
 * chosen state as they resume or pause. The decisive audit result is stored per user and reloaded
 * on login or account change, and it stands in when the audit SDK cannot answer. init must succeed
 * before LiveData changes reach any window, and currentUserId must be set by a passport callback
 * before the stored switch can be read or written.
 */
package com.ss.android.lark.screenprotect.userscope

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ss.android.common.process.ProcessUtil
import com.ss.android.lark.appcontext.applifecycle.ActivityLifecycleListener
import com.ss.android.lark.appcontext.applifecycle.ActivityTracker
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.audit.auth.AuthTokenProvider
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.entity.PassportAccount
import com.ss.android.lark.passportc.entity.PassportCurrentState
import com.ss.android.lark.passportc.entity.PassportLoginState
import com.ss.android.lark.screenprotect.common.ScreenProtectAppSetting
import com.ss.android.lark.screenprotect.common.ScreenProtectBotNotifier
import com.ss.android.lark.screenprotect.userscope.ScreenProtectCallback
import com.ss.android.lark.screenprotect.common.ScreenProtectManager
import com.ss.android.lark.screenprotect.model.FlagState
import com.ss.android.lark.security.compliance.api.params.ScreenshotProtectionUser
import com.ss.android.lark.security.compliance.infra.emm.EmmConfig
import com.ss.android.lark.security.compliance.infra.kv.KvRepoProvider
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import com.ss.android.lark.security.compliance.infra.scope.ScsScope
import com.ss.android.lark.security.compliance.infra.tracker.ComplianceTracker
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as passport listener, state reader and initializer at once; globalKV is the shared store
 * from which a per-user repo is derived on every read and write.
 */
class ScreenshotProtectionUserScope(
    override val passport: PassportContext,
    private val globalKV: KvStorage,
    private val requestService: UserScopeRequestService
) : PassportListener, ScreenshotProtectionState, ScreenshotProtectionInitializer {

    /**
     * Set only after init passes both early-return checks, so a blocked start leaves it false and
     * a later init call checks again.
     */
    private var initialized = false
    /**
     * Tracks the last banScreenshots/allowScreenshots call, not the LiveData switches;
     * onAccountStateChanged can change it without touching them.
     */
    private var screenshotBanned = false
    /**
     * Null before login and after all accounts are gone; the stored-switch helpers then read false
     * and skip writes.
     */
    private var currentUserId: String? = null

    /**
     * Starts true so that, until the manager reports false, refreshSwitch falls through to the
     * audit and business switches; false forces allow whatever the others say.
     */
    val switchFromVC: MutableLiveData<Boolean> = MutableLiveData(true) // Switch data from video conference
    val switchFromAudit: MutableLiveData<Boolean> = MutableLiveData(false) // Switch data from audit sdk
    private val switchFromBusiness: MutableLiveData<Boolean> = MutableLiveData(false) // Switch data from others
    /**
     * One entry per ScreenshotProtectionUser; repeated setUserSwitch calls for the same user
     * overwrite rather than add, so one user never holds two votes.
     */
    private val switchFromBusinessMap = ConcurrentHashMap<ScreenshotProtectionUser, Boolean>()

    /**
     * Registered only while screenshots are allowed; it keeps pages unprotected on resume, but
     * adds protection on pause in the one case where refreshSwitch allowed despite an admin ban.
     */
    private val pauseListener = object : ActivityLifecycleListener() {
        override fun onActivityPaused(activity: Activity) {
            ScsLogger.info(TAG, "onActivityPaused: current activity is $activity")
            // Example: the manager reports false and audit is true, so refreshSwitch chose allow,
            // yet the flag is added as the page pauses. The == checks mean a null value never
            // matches.
            if (switchFromVC.value == false && switchFromAudit.value == true) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                ScsLogger.info(TAG, "onActivityPaused: vc share screen and admin ban screenshot ,add flag")
            }
            super.onActivityPaused(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            ScsLogger.info(TAG, "onActivityResumed: current activity is $activity")
            // Pages whose FLAG_STATE_KEY extra is Original or Ban keep their own flag; any other
            // value, including the None default when the extra is absent, lets the flag be
            // cleared.
            val value = activity.intent.getIntExtra(FLAG_STATE_KEY, FlagState.None.value)
            if (value == FlagState.Original.value || value == FlagState.Ban.value) {
                ScsLogger.info(TAG, "onActivityResumed: scs is not allowed to clear flag")
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                ScsLogger.info(TAG, "onActivityResumed: clear flag done")
            }

        }
    }

    /**
     * A single instance, so allowScreenshots unregisters the very object that banScreenshots
     * registered.
     */
    private val activityResumeListener = ActivityResumeListener()

    private class ActivityResumeListener : ActivityLifecycleListener() {

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            ScsLogger.info(TAG, "onActivityResumed: current activity is $activity")
            val value = activity.intent.getIntExtra(FLAG_STATE_KEY, FlagState.None.value)
            // Here Original or Allow opt a page out; None and Ban get the flag, so pages without
            // the extra are protected.
            if (value == FlagState.Original.value || value == FlagState.Allow.value) {
                ScsLogger.info(TAG, "onActivityResumed: scs is not allowed to add flag")
            } else {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                ScsLogger.info(TAG, "onActivityResumed: add flag")
            }
        }
    }

    /**
     * The audit SDK calls this provider on authorization updates: getToken names the scope, and
     * clearToken is the signal that the authority result may have changed.
     */
    private val auditListener = object : AuthTokenProvider {
        override fun getToken(): String {
            return AUDIT_SCOPE
        }

        override fun clearToken() {
            ScsLogger.info(TAG, "onAuthorizationUpdate: audit sdk callback starts,update data")
            val checkAuthority = AuditManager.getInstance().checkAuthority(SCREEN_PROTECT_AUDIT_ITEM_ID)
            //report audit result
            val filter: List<Int> = listOf(UNKNOWN, NULL, ERROR)
            if (filter.contains(checkAuthority)) {
                ComplianceTracker.report(
                    SCS_SCREENSHOT_AUDIT_CALLBACK_RESULT,
                    mapOf("result" to checkAuthority)
                )
            }
            // Runs for every result. It assigns switchFromAudit.value directly for DENY, ALLOW and
            // NULL, which LiveData permits only on the main thread.
            resolveSwitchFromAuditOrSp()
        }
    }

    /**
     * Lazy, so ScreenProtectManager is built only when init first reaches manager.start(); its
     * callback is the only writer of switchFromVC.
     */
    private val managerLazy = lazy {
        ScreenProtectManager(object : ScreenProtectCallback {
            override fun onSwitchChanged(enable: Boolean) {
                switchFromVC.value = enable
            }
        })
    }

    private val manager by managerLazy

    private fun addAuditListener() {
        AuditManager.getInstance().addAuthorizationUpdateListener(auditListener)
        ScsLogger.info(TAG, "addAuthorizationUpdateListener:  add audit sdk listener")
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay for the object's lifetime. It
     * also delivers the value already held, so each registration runs refreshSwitch once during
     * init. The initialized guard keeps a second call from doubling every refresh.
     */
    private fun addSwitchChangeListeners() {
        switchFromVC.observeForever(object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                ScsLogger.info(TAG, "addSwitchChangeListener: switchFromVC data changes")
                refreshSwitch()
            }
        })

        switchFromAudit.observeForever(object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                ScsLogger.info(TAG, "addSwitchChangeListener: switchFromAudit data changes")
                refreshSwitch()
            }
        })

        switchFromBusiness.observeForever(object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                ScsLogger.info(TAG, "addSwitchChangeListener: switchFromBusiness data changes")
                refreshSwitch()
            }
        })
    }

    /**
     * Becomes true as soon as one entry is true and false otherwise, including for an empty map.
     * Example: {A=false, B=true} gives true; after setUserSwitch(B, false) it gives false.
     */
    private fun updateOthersBusinessResult() {
        for (switch in switchFromBusinessMap.values) {
            if (switch) {
                switchFromBusiness.value = true
                ScsLogger.info(TAG, "setOthersBusinessResult: done")
                return
            }
        }
        switchFromBusiness.value = false
        ScsLogger.info(TAG, "setOthersBusinessResult: done")
    }

    /**
     * Reads the stored switch for an explicit user on the IO dispatcher, independent of
     * currentUserId; a user with nothing stored reads SWITCH_DEFAULT.
     */
    suspend fun getSwitchInSpById(userId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val repo = KvRepoProvider.forUser(globalKV, userId)
            ScsLogger.info(TAG, "getSwitchInSpById: get switch in sp by user id")
            val switchInSp =
                repo.getBoolean(key = KEY_SWITCH_STATUS_BY_SP, defValue = SWITCH_DEFAULT)
            ScsLogger.info(TAG, "SwitchData.getSwitchInSpById:$switchInSp")
            return@withContext switchInSp
        }
    }

    /**
     * Same read as getSwitchInSpById, but for currentUserId, captured once so the whole read uses
     * one id; with no user it returns false, as if allowed.
     */
    suspend fun getSwitchInSp(): Boolean {
        val id = currentUserId
        if (id != null) {
            return withContext(Dispatchers.IO) {
                val repo = KvRepoProvider.forUser(globalKV, id)
                val switchInSP =
                    repo.getBoolean(key = KEY_SWITCH_STATUS_BY_SP, defValue = SWITCH_DEFAULT)
                ScsLogger.info(TAG, "SwitchData.getSwitchInSP:$switchInSP")
                return@withContext switchInSP
            }
        } else {
            //get null , not continue next steps
            return false
        }
    }

    /**
     * With no current user it returns without storing anything, so a result resolved while logged
     * out is not kept.
     */
    suspend fun putSwitchInSp(switch: Boolean) {
        val id = currentUserId
        if (id != null) {
            withContext(Dispatchers.IO) {
                ScsLogger.info(TAG, "putSwitchInSP: The value put into sp is $switch")
                val repo = KvRepoProvider.forUser(globalKV, id)
                repo.putBoolean(key = KEY_SWITCH_STATUS_BY_SP, switch)
            }
        } else {
            //get null , not continue next steps
            return
        }
    }


    /**
     * Records the user before launching the read, since getSwitchInSp depends on currentUserId;
     * the loaded value flows through refreshSwitch only if init has added the observers.
     */
    override fun onLogin(state: PassportLoginState) {
        super.onLogin(state)
        ScsLogger.info(TAG, "ScreenshotProtectionModule.OnLoginListener: getSwitchInSP")
        currentUserId = state.account.user.userId
        ScsScope.scope().launch {
            switchFromAudit.value = getSwitchInSp()
        }
    }

    /**
     * Applies the new account's stored switch directly through banScreenshots/allowScreenshots
     * rather than via switchFromAudit, so the LiveData switches keep their previous values.
     */
    override fun onAccountStateChanged(oldAccount: PassportAccount?, currentState: PassportCurrentState) {
        super.onAccountStateChanged(oldAccount, currentState)
        val newAccount = currentState.account
        currentUserId = newAccount?.user?.userId
        if (newAccount == null) {
            ScsScope.scope().launch {
                allowScreenshots(true)
                ScsLogger.info(TAG, "init: OnLogoutListener now logout all users,allowScreenshots() done")
            }
        } else {
            val userId = newAccount.user.userId
            ScsScope.scope().launch {
                if (getSwitchInSpById(userId)) {
                    banScreenshots(true)
                } else {
                    // enforce false only swaps listeners; the top page keeps its current flag
                    // until its next resume clears it.
                    allowScreenshots(false)
                }
            }
        }
    }

    /**
     * Stores this caller's vote and then ORs all votes into switchFromBusiness, so it also sets
     * LiveData and needs the main thread.
     */
    override fun setUserSwitch(user: ScreenshotProtectionUser, banned: Boolean) {
        switchFromBusinessMap[user] = banned
        updateOthersBusinessResult()
    }

    /**
     * Observers go in first so that the audit callback and manager.start, which both change
     * switches, find them registered; initialized is set last, so an early return lets later calls
     * retry.
     */
    override fun init() {
        if (initialized) return
        ScsLogger.info(TAG, "init: start")

        // Both checks return before any listener or manager is set up, so switch changes do
        // nothing here, though onAccountStateChanged can still ban or allow directly.
        if (EmmConfig.isIntegrated()) {
            ScsLogger.info(TAG, "init: ZZY is integrated，do not run screenshot protection module")
            return
        }
        if ((ScreenProtectAppSetting.isAppSettingBlocked())) {
            ScsLogger.info(
                TAG,
                "appsetting return result is true，do not run screenshot protection module"
            )
            return
        } else {
            ScsLogger.info(
                TAG,
                "appsetting return result is false，running screenshot protection module"
            )
        }
        addSwitchChangeListeners()
        addAuditListener()
        manager.start()
        com.ss.android.lark.screenprotect.util.ScreenProtectUtils.register(this)
        initialized = true
        ScsLogger.info(TAG, "init: end")
    }

    override fun isScreenshotBanned() = screenshotBanned

    /**
     * enforce protects the page on screen now, and the listener swap protects every page resumed
     * afterwards. Unregistering pauseListener stops it from clearing the flag on the next resume.
     */
    fun banScreenshots(enforce: Boolean = true) {
        if (enforce) {
            val activity = ActivityTracker.get().currentActivity()
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        AppLifecycle.get().unregisterListener(pauseListener)
        AppLifecycle.get().registerListener(activityResumeListener)
        screenshotBanned = true
        ScsLogger.info(TAG, "banScreenshots: done")
    }

    /**
     * With enforce, the top page's flag is cleared unless its FLAG_STATE_KEY is Original or Ban;
     * after the listener swap, every later resume clears it under the same rule.
     */
    fun allowScreenshots(enforce: Boolean = true) {
        if (enforce) {
            AppLifecycle.get().topActivity()?.let {
                val value = it.intent.getIntExtra(FLAG_STATE_KEY, FlagState.None.value)
                if (value == FlagState.Original.value || value == FlagState.Ban.value) {
                    ScsLogger.info(TAG, "MonitorActivity.allowScreenshots: scs is not allowed to clear flag")
                } else {
                    it.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    ScsLogger.info(TAG, "MonitorActivity.allowScreenshots: topActivity clear flags done")
                }
            }
        }

        AppLifecycle.get().unregisterListener(activityResumeListener)
        AppLifecycle.get().registerListener(pauseListener)
        screenshotBanned = false
        ScsLogger.info(TAG, "allowScreenshots: done")
    }

    /**
     * Reports the same field as isScreenshotBanned: the last applied decision, whatever its
     * source.
     */
    override fun isSwitchFromCurrentApp(): Boolean {
        ScsLogger.info(TAG, "SwitchData.getSwitchStatusFromCurrentApp:${screenshotBanned}")
        return screenshotBanned
    }

    override fun isSwitchFromAdmin(): Boolean {
        val b = switchFromAudit.value ?: false
        ScsLogger.info(TAG, "SwitchData.getSwitchStatusFromAdmin:$b")
        return b
    }

    /**
     * Precedence: switchFromVC false always allows; otherwise either the audit or the business
     * switch bans; otherwise it allows. Example: VC true, audit false and business true gives ban.
     * VC false and audit true gives allow. LiveData notifies even when an equal value is set, so a
     * repeated value still re-applies the flag to the current page.
     */
    fun refreshSwitch() {
        if (switchFromVC.value == false) {
            allowScreenshots(true)
        } else if (switchFromAudit.value == true || switchFromBusiness.value == true) {
            banScreenshots(true)
        } else {
            allowScreenshots(true)
        }
    }

    /**
     * Maps the audit result onto switchFromAudit and the stored switch. DENY bans and stores true.
     * ALLOW or NULL allows and stores false. UNKNOWN or ERROR falls back to the stored value. Any
     * other code matches no branch and changes nothing.
     */
    fun resolveSwitchFromAuditOrSp() {
        val result = AuditManager.getInstance().checkAuthority(SCREEN_PROTECT_AUDIT_ITEM_ID)
        ScsLogger.info(TAG, "getSwitchFromAuditOrSP:  audit return is $result")
        when (result) {
            DENY -> {
                ScsLogger.info(
                    TAG,
                    "getSwitchFromAuditOrSP: audit return value is deny 1 ，the switch is ：open，ban screenshot"
                )
                ScsScope.scope().launch {
                    // The bot notice goes out only when the stored value moves from false to true,
                    // and only from the main process; a repeated DENY finds true stored and sends
                    // nothing. The write comes after this check, so the check sees the previous
                    // value.
                    if (!getSwitchInSp()) {
                        if (ProcessUtil.isMainProcess(LarkContext.getApplication())) {
                            ScsLogger.info(
                                TAG,
                                "getSwitchFromAuditOrSP: start send bot notification"
                            )
                            ScreenProtectBotNotifier.notifyBan(requestService)
                        } else {
                            ScsLogger.info(
                                TAG,
                                "getSwitchFromAuditOrSP: current process is not main process do not send bot notification"
                            )
                        }
                    } else {
                        ScsLogger.info(
                            TAG,
                            "getSwitchFromAuditOrSP: getSwitchInSP return is true ,do not need send bot notification"
                        )
                    }
                    putSwitchInSp(true)
                }
                // Set at once on the caller's thread, while the storage check and write run later
                // in the launched coroutine.
                switchFromAudit.value = true
            }
            ALLOW, NULL -> {
                ScsLogger.info(
                    TAG,
                    "getSwitchFromAuditOrSP: screen protection return value is  ALLOW 2 or NULL 3,the switch is：close，allow screenshot"
                )
                switchFromAudit.value = false
                ScsScope.scope().launch {
                    putSwitchInSp(false)
                }
            }
            UNKNOWN, ERROR -> {
                ScsLogger.info(
                    TAG,
                    "getSwitchFromAuditOrSP: screen protection return value is unknown 0  or error 4，now  getSwitchInSP"
                )
                // The stored value for currentUserId, or false with no user, becomes the audit
                // switch once the read finishes.
                ScsScope.scope().launch {
                    switchFromAudit.value = getSwitchInSp()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ScreenshotProtection_US"

        // Intent extra that lets a page keep its own screenshot flag state
        private const val FLAG_STATE_KEY = "SCS_FLAG_STATE"

        /**
         * Key under which each user's repo holds the last decisive audit result.
         */
        private const val KEY_SWITCH_STATUS_BY_SP = "ScreenshotProtectionSwitchData"
        /**
         * Users with nothing stored are treated as allowed.
         */
        private const val SWITCH_DEFAULT = false

        private const val AUDIT_SCOPE = "screen-protect,screenshot_protection"
        /**
         * Item id passed to checkAuthority in both clearToken and resolveSwitchFromAuditOrSp, so
         * both calls read the same authority.
         */
        private const val SCREEN_PROTECT_AUDIT_ITEM_ID = 22
        private const val SCS_SCREENSHOT_AUDIT_CALLBACK_RESULT = "scs_screenshot_audit_callback_result"

        // Audit sdk results
        private const val UNKNOWN = 0
        /**
         * Only DENY bans; ALLOW and NULL clear the ban, while UNKNOWN and ERROR defer to the
         * stored value.
         */
        private const val DENY = 1
        private const val ALLOW = 2
        private const val NULL = 3
        private const val ERROR = 4
    }
}
