/*
 * Runs a per-user pre-check for an encrypted database upgrade, driven by login state and a feature
 * switch. When a user comes online, the switch is bound to that user. If its A/B check passes,
 * checkAndUpgrade asks the Rust service whether an upgrade is needed. On yes, it marks the checker
 * upgraded and stores the known user ids as JSON. Going offline clears the current user, resets
 * the switch and cancels the running job, so currentUserId and upgradeJob follow the login state.
 */
package com.ss.android.encryption.upgrade.userscope

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.DatabaseUpgradeRequest
import com.bytedance.lark.pb.basic.v1.DatabaseUpgradeResponse
import com.bytedance.lark.rustclient.api.GlobalRustService
import com.bytedance.lark.rustclient.api.RustFailure
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.encryption.upgrade.util.ErrorMessageProvider
import com.ss.android.encryption.upgrade.util.UpgradeListenerHub
import com.ss.android.lark.featuregating.service.FeatureGatingService
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportOnlineState
import com.ss.android.lark.passportc.entity.SecretPermissionDetail
import com.ss.android.lark.security.compliance.infra.coroutine.ScsScope
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.report.ScsReporter
import com.ss.android.lark.security.compliance.infra.settings.FeatureSwitchSetting
import com.ss.android.lark.security.compliance.infra.storage.ScsStorage
import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import com.ss.android.lark.utils.LarkContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val TAG = "EncryptionUpgrade_US"
/**
 * Key under which storeUserIds writes the JSON array of collected user ids.
 */
private const val SETTING_USER_IDS = "lark.security.encryption_upgrade.userId"
/**
 * Key under which needUpdateFromRust saves the eta when an upgrade is needed.
 */
private const val SETTING_TIME = "lark.security.encryption_upgrade.time"

@Singleton
class EncryptionUpgradePreFlowManager @Inject constructor(
    override val passport: PassportContext,
    val featureGateService: FeatureGatingService,
    private val rustService: GlobalRustService,
    val upgradeChecker: EncryptionUpgradeChecker
) : EncryptionUpgradeStarter, PassportListener {

    companion object {

        /**
         * Resolves the registered EncryptionUpgradeStarter through DependencyLocator and starts
         * it, so callers need no instance of this class.
         */
        fun initPassportScope() {
            val context = LarkContext.getApplication()
            val starter =
                DependencyLocator.get(context, EncryptionUpgradeStarter::class.java)
            starter.start()
        }

    }

    /**
     * Ids accumulate across calls and sessions, because nothing here clears the set, so earlier
     * users' ids are stored again on later runs.
     */
    private val userIdSet: HashSet<String> by lazy { HashSet() }

    /**
     * The callback handles later switch changes: turning it on re-runs checkAndUpgrade, and
     * turning it off makes the checker skip the upgrade.
     */
    private val settings: FeatureSwitchSetting by lazy {
        FeatureSwitchSetting(featureGateService, "lark.security.encryption_upgrade", TAG) {
            if (it) {
                checkAndUpgrade()
            } else {
                upgradeChecker.skipUpgrade()
            }
        }
    }

    private var currentUserId: String? = null
    private var upgradeJob: Job? = null

    /**
     * Registered during construction so that the online and offline callbacks below reach this
     * singleton.
     */
    init {
        getPassportContext().registerListener(this)
    }

    override fun getPassportContext(): PassportContext {
        return passport
    }

    override fun start() {
        ScsLogger.i(TAG, "EncryptionUpgradePreFlowManager start")

        upgradeChecker.startCheck()
    }

    override fun onUserOffline(state: SecretPermissionDetail) {
        super.onUserOffline(state)
        ScsLogger.i(TAG, "onUserOffline")
        // The user is cleared before the job is cancelled, so a run that finishes afterwards has
        // no current id to record.
        currentUserId = null
        settings.reset()
        settings.install(null)
        upgradeJob?.cancel()
        upgradeJob = null
    }

    override fun onUserOnline(state: PassportOnlineState) {
        super.onUserOnline(state)
        val currentUid = state.session.user.userId
        ScsLogger.i(TAG, "onUserOnline currentUid: $currentUid")
        // The switch is bound to this user before init and acquireAB, so the A/B result belongs to
        // this user.
        settings.install(currentUid)
        settings.init()
        currentUserId = currentUid
        // When the A/B check fails, the checker skips and no Rust call is made.
        if (!settings.acquireAB()) {
            upgradeChecker.skipUpgrade()
            return
        }

        checkAndUpgrade()
    }

    fun checkAndUpgrade() {
        // An earlier run is cancelled before a new one is launched, so repeated calls replace the
        // job instead of stacking.
        upgradeJob?.cancel()
        upgradeJob = ScsScope.get().launch(Dispatchers.IO) {
            if (upgradeChecker.hasUpgraded()) {
                ScsLogger.i(TAG, "pre-flow: has upgraded success")
                return@launch
            }

            // An exception from the Rust call is reported with code -1111, using its message or
            // the formatter's text for that code. The run then ends without marking anything.
            val needUpgrade = try {
                needUpdateFromRust()
            } catch (e: Exception) {
                ScsLogger.i(TAG, "pre-flow: needUpdateFromRust error: $e")
                ScsReporter.report(
                    "scs_encryption_upgrade_precheck",
                    mapOf(
                        "error_code" to -1111,
                        "error_msg" to (e.message
                            ?: ErrorMessageProvider.getMessageFormatter()(-1111))
                    ),
                    level = 1
                )
                return@launch
            }

            // isActive is checked after the call, so a job cancelled meanwhile, for example by
            // going offline, neither marks nor stores.
            if (!needUpgrade || !isActive) return@launch

            upgradeChecker.markUpgraded()

            // save user id
            startRecordUserIds()
        }
    }

    fun startRecordUserIds() {
        ScsLogger.i(TAG, "pre-flow: startRecordUserId")
        collectUserIds()
    }

    private fun collectUserIds() {
        // The current id joins the set even if the hub is empty, but then nothing is stored.
        currentUserId?.let(userIdSet::add)

        val pasUsers = UpgradeListenerHub.getInstance().users
        if (CollectionUtils.isEmpty(pasUsers)) return
        // Empty ids are dropped and the set removes duplicates: current user a plus hub users a
        // and b stores a and b once each, in HashSet order.
        userIdSet += pasUsers.filter { !TextUtils.isEmpty(it.userId) }.map { it.userId }

        storeUserIds()
    }

    private fun storeUserIds() {
        val json = GsonUtils.toJson(this.userIdSet)
        ScsLogger.i(TAG, "pre-flow: record userIds: $json")
        ScsStorage.getKv().put(SETTING_USER_IDS, json)
    }

    // return true if need update
    fun needUpdateFromRust(): Boolean {
        val users = UpgradeListenerHub.getInstance().users
        val userIds = users.filter { !TextUtils.isEmpty(it.userId) }.map { it.userId }
        // The request carries every non-empty user id from the hub, with pre_check and
        // client_real_time set.
        val builder = DatabaseUpgradeRequest.Builder()
            .client_real_time(true)
            .user_ids(userIds)
            .pre_check(true)
        val response = rustService.newCall(RustRequest(builder, DatabaseUpgradeResponse.RAW_TYPE_ADAPTER, Command.DATABASE_UPGRADE))
            .execute()

        when (response) {
            is RustFailure -> {
                ScsLogger.i(TAG, "pre-flow: needUpdateFromRust error: ${response.error}")

                // A failure is reported like the exception path, but with the service's code and
                // debug message, and counts as no upgrade needed.
                ScsReporter.report(
                    "scs_encryption_upgrade_precheck",
                    mapOf(
                        "error_code" to response.error.code,
                        "error_msg" to (response.error.debugMsg
                            ?: ErrorMessageProvider.getMessageFormatter()(response.error.code))
                    ),
                    level = 1
                )
                return false
            }
            is RustResponse<*, *> -> {
                val databaseResponse = response.result as DatabaseUpgradeResponse
                // A missing need_upgrade field counts as false.
                val needUpgrade: Boolean = databaseResponse.need_upgrade ?: false
                ScsLogger.i(TAG, "pre-flow: needUpdateFromRust needUpgrade: $needUpgrade")

                if (needUpgrade) {
                    ScsLogger.i(TAG, "pre-flow: needUpdateFromRust time: ${databaseResponse.eta}")
                    // The eta is saved here, before checkAndUpgrade marks the upgrade.
                    ScsStorage.getKv().put(SETTING_TIME, databaseResponse.eta)
                }
                return needUpgrade
            }
            else -> return false
        }

    }

}
