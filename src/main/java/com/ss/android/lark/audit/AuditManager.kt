/*
 * Holds the app-wide audit state: the signed-in user's permission checks and a queue of audit
 * records. init stores the dependency and starts the controller, then starts it again whenever an
 * account becomes current. When the permission data changes, each registered token provider has
 * its token cleared. Records queue through logEvent and are sent as one JSON body per batch
 * through the dependency's HTTP client; a batch that can't be sent goes back to the head of the
 * queue.
 */
package com.ss.android.lark.audit

import android.content.Context
import com.google.gson.JsonObject
import com.ss.android.lark.audit.auth.AuthTokenProvider
import com.ss.android.lark.audit.http.AuditHttpClient
import com.ss.android.lark.audit.userscope.auth.AuthDataService
import com.ss.android.lark.audit.userscope.auth.AuthorizationController
import com.ss.android.lark.audit.userscope.auth.AuthorizationServiceImpl
import com.ss.android.lark.audit.userscope.auth.AuthzPermissionRepo
import com.ss.android.lark.audit.userscope.auth.DataUpdateListener
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportAccount
import com.ss.android.lark.passportc.entity.PassportCurrentState
import com.ss.android.lark.storage.kv.storage.KvStorage
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audit SDK: the admin's permission checks for the signed-in user (checkAuthority gives 1
 * denied, 2 allowed, 3 no decision, 4 error; 0 before it is set up) and the audit log, which is
 * sent to the server (EVENT_PATH) in batches.
 */
class AuditManager private constructor() {
    private val controller: AuthorizationController =
        AuthorizationServiceImpl(AuthDataService(AuthzPermissionRepo(KvStorage.global())))
    /**
     * Copy-on-write, so the update listener can iterate while providers are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<AuthTokenProvider>()
    /**
     * Pending audit records, oldest first; every access holds this list's own lock.
     */
    private val records = ArrayList<AuditRecord>()
    private var dependency: AuditDependency? = null

    fun init(context: Context, dependency: AuditDependency) {
        this.dependency = dependency
        val update = object : DataUpdateListener {
            override fun onDataUpdate() {
                listeners.forEach { it.clearToken() }
            }
        }
        controller.init(context, dependency, update)
        // The data is the signed-in user's: each user that comes in (signing in, switching) has
        // its own loaded and pulled, told last, after the account's listeners have read what
        // they stored for the user.
        val passport = DependencyLocator.get(context, PassportContext::class.java)
        passport.addListener(object : PassportListener {
            override fun passportContext(): PassportContext = passport

            override fun onAccountStateChanged(oldAccount: PassportAccount?, currentState: PassportCurrentState) {
                // Runs the controller's init again only when the new state has an account; states
                // without one are ignored.
                if (currentState.account != null) controller.init(context, dependency, update)
            }
        })
        // Set last, so checkAuthority keeps answering 0 until the controller and the account
        // listener are in place.
        inited = true
    }

    fun getDependency(): AuditDependency =
        dependency ?: throw IllegalStateException("AuditManager is not initialized")

    fun getController(): AuthorizationController = controller

    fun checkAuthority(permissionType: Int): Int = if (inited) controller.checkPermissionType(permissionType) else 0

    /** The provider is told (clearToken) whenever the permission data changes. */
    fun addAuthorizationUpdateListener(provider: AuthTokenProvider) {
        listeners.addIfAbsent(provider)
    }

    fun removeAuthorizationUpdateListener(provider: AuthTokenProvider) {
        listeners.remove(provider)
    }

    fun logEvent(record: AuditRecord) {
        // With BATCH_SIZE 20, the 20th pending record sets full. After a failed send puts 20
        // records back, the next record makes 21 pending and flushes them all.
        val full = synchronized(records) {
            records.add(record)
            records.size >= BATCH_SIZE
        }
        if (full) flush()
    }

    fun flush() {
        // Takes and empties the queue in one locked step, so records logged during the send go
        // into the next batch.
        val batch = synchronized(records) { ArrayList(records).also { records.clear() } }
        if (batch.isEmpty()) return
        val client = dependency?.getHttpClient()
        if (client == null) {
            // With no client, the batch goes back in front of any records logged meanwhile, which
            // keeps oldest-first order; nothing retries until the next flush.
            synchronized(records) { records.addAll(0, batch) }
            return
        }
        val body = JSONArray().also { array -> batch.forEach { array.put(it.toJson()) } }
        client.post(EVENT_PATH, "{\"events\":$body}", object : AuditHttpClient.Callback {
            override fun onSuccess(response: JsonObject?) {
                Log.i(TAG, "sent ${batch.size} audit events")
            }

            override fun onError(code: Int, message: String?) {
                Log.e(TAG, "send audit events failed: $code $message")
                // Requeued at the head, as in the no-client case; the next logEvent that fills a
                // batch, or the next flush, sends it again.
                synchronized(records) { records.addAll(0, batch) }
            }
        })
    }

    companion object {
        private const val TAG = "AuditManager"
        const val EVENT_PATH = "/lark/scs/audit/events/report"
        private const val BATCH_SIZE = 20
        private val instance = AuditManager()
        @Volatile
        private var inited = false

        @JvmStatic
        fun getInstance(): AuditManager = instance

        @JvmStatic
        fun isInit(): Boolean = inited
    }
}
