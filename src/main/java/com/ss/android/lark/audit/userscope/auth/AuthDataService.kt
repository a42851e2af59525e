/*
 * Keeps permission data for each user, in memory and in the repo, keyed by the SHA-256 of the user
 * id. start loads the stored data and forces an immediate pull. Later pulls come when the network
 * comes back, when the app becomes active, and as 30-second retries after a failure. Every pull
 * goes through schedulePull, which keeps at most one waiting on the main-thread handler. A
 * successful pull stores the data, strict mode and force-clear flags, resets the error and tells
 * the listener.
 */
package com.ss.android.lark.audit.userscope.auth

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ss.android.lark.audit.AuditDependency
import com.ss.android.lark.audit.auth.PermissionDataWrapper
import com.ss.android.lark.audit.http.AuditHttpClient
import com.ss.android.lark.audit.model.ForceClearModel
import com.ss.android.lark.audit.network.EasyNetworkState
import com.ss.android.lark.audit.utils.Trigger
import com.ss.android.lark.audit.utils.monitorAuthRequestBegin
import com.ss.android.lark.audit.utils.monitorAuthRequestError
import com.ss.android.lark.audit.utils.monitorAuthRequestSuccess
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.authorization.AllPermissionData
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Keeps each user's permission data (answers are the signed-in user's): loads what was stored,
 * pulls it from the server (PULL_PATH) when asked and when the network or the app comes back,
 * stores it, and tells the listener. The server answers {"version", "permission_data",
 * "strict_mode", "force_clear"}.
 */
class AuthDataService @Inject constructor(private val repo: AuthzPermissionRepo) {
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var dependency: AuditDependency? = null
    private var listener: DataUpdateListener? = null
    /**
     * In-memory copy for each user key; readers look up the current user's key.
     */
    private val data = ConcurrentHashMap<String, PermissionDataWrapper>()
    /**
     * 0 none, 1 last pull failed, 3 no data; a failure sets 1 even while older data is still held.
     */
    @Volatile
    private var errorType = ERROR_NONE
    /**
     * While false, only forced pulls are scheduled.
     */
    @Volatile
    private var active = true
    /**
     * The one pull waiting on the handler, guarded by this object's lock.
     */
    private var pending: Runnable? = null

    fun setAuditDependency(dependency: AuditDependency) {
        this.dependency = dependency
    }

    fun setDataUpdateListener(listener: DataUpdateListener) {
        this.listener = listener
    }

    fun start() {
        val userKey = userKey()
        // Stored data replaces the memory copy only when isValid accepts it; otherwise a memory
        // copy from before stays.
        repo.getPermissionData(userKey)?.takeIf { PermissionDataWrapper.isValid(it) }?.let { data[userKey] = it }
        if (data[userKey] == null) errorType = ERROR_NO_DATA
        schedulePull(0, true, Trigger.INIT)
    }

    fun getPermissionData(): AllPermissionData? = data[userKey()]?.mAllPermissionData

    fun getErrorType(): Int = errorType

    fun isStrictMode(): Boolean = repo.isStrictMode(userKey())

    fun getForceClearMap(): Map<Int, Boolean> = repo.getForceClear(userKey())?.forceClearMap ?: emptyMap()

    fun schedulePull(delayMillis: Long, force: Boolean, trigger: Trigger) {
        // Non-forced requests are dropped while inactive or while a pull is already waiting; a
        // forced one cancels the waiting pull and takes its place. For example, a retry due in 30
        // s is replaced by a forced network pull that runs at once.
        if (!active && !force) return
        synchronized(this) {
            if (pending != null && !force) return
            pending?.let { handler.removeCallbacks(it) }
            val task = Runnable {
                // Cleared before pulling, so a failure in this pull can schedule its retry.
                synchronized(this) { pending = null }
                pull(trigger)
            }
            pending = task
            handler.postDelayed(task, delayMillis)
        }
    }

    fun onNetworkStateChanged(state: EasyNetworkState) {
        // Only a held error (1 or 3) triggers it; coming online with good data doesn't pull.
        if (state == EasyNetworkState.AVAILABLE && errorType != ERROR_NONE) {
            schedulePull(0, true, Trigger.NETWORK)
        }
    }

    fun setActive(isActive: Boolean) {
        active = isActive
        if (isActive) schedulePull(0, false, Trigger.ACTIVE)
    }

    fun clearData() {
        val userKey = userKey()
        repo.removePermissionData(userKey)
        data.remove(userKey)
        // The listener isn't told, and the next pull has no version to send.
        errorType = ERROR_NO_DATA
    }

    fun onPullFailed(code: String, message: String, logId: String, retry: Boolean) {
        Log.e(TAG, "pull permission data failed: $code $message $logId")
        monitorAuthRequestError(code, message)
        errorType = ERROR_PULL_FAILED
        // Not forced: there is no retry while inactive or while another pull is waiting.
        if (retry) schedulePull(RETRY_DELAY, false, Trigger.RETRY)
    }

    private fun pull(trigger: Trigger) {
        val client: AuditHttpClient = dependency?.getHttpClient() ?: return
        // no user, no data to pull: each user's is pulled when the user signs in or is switched to
        val userId = dependency?.getUserId() ?: return
        // The key comes from the id read now, so the answer is stored for the user who asked, even
        // if the user changes meanwhile.
        val userKey = userKey(userId)
        // For example, with nothing held and trigger INIT the body is
        // {"version":"","trigger":"INIT"}.
        val body = gson.toJson(mapOf("version" to (data[userKey]?.mVersion ?: ""), "trigger" to trigger.name))
        monitorAuthRequestBegin()
        client.post(PULL_PATH, body, object : AuditHttpClient.Callback {
            override fun onSuccess(response: JsonObject?) {
                val permission = response?.getAsJsonObject("permission_data")
                if (permission == null) {
                    // A response without permission_data counts as a failure with code -2 and is
                    // retried.
                    onPullFailed("-2", "no permission_data", "", true)
                    return
                }
                val version = response.get("version")?.asString ?: ""
                val wrapper = PermissionDataWrapper(userId, version, gson.fromJson(permission, AllPermissionData::class.java))
                repo.savePermissionData(userKey, wrapper)
                response.get("strict_mode")?.let { repo.saveStrictMode(userKey, it.asBoolean) }
                response.getAsJsonObject("force_clear")?.let { clear ->
                    repo.saveForceClear(userKey, ForceClearModel(clear.entrySet().associate { it.key.toInt() to it.value.asBoolean }))
                }
                data[userKey] = wrapper
                errorType = ERROR_NONE
                monitorAuthRequestSuccess()
                Log.i(TAG, "permission data updated, version $version")
                // listeners are told on the main thread (screenshot protection sets LiveData)
                handler.post { listener?.onDataUpdate() }
            }

            override fun onError(code: Int, message: String?) {
                onPullFailed(code.toString(), message ?: "", "", true)
            }
        })
    }

    /**
     * Lowercase hex of the SHA-256 digest of the id's UTF-8 bytes, 64 characters; with no
     * dependency or user, an empty id is hashed.
     */
    private fun userKey(userId: String = dependency?.getUserId().orEmpty()): String {
        return MessageDigest.getInstance("SHA-256").digest(userId.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val TAG = "AuditPerm_Manager"
        const val PULL_PATH = "/lark/scs/authorization/permission/pull"
        private const val RETRY_DELAY = 30_000L
        const val ERROR_NONE = 0
        const val ERROR_PULL_FAILED = 1
        const val ERROR_NO_DATA = 3
    }
}
