package com.ss.android.lark.security.integrator.audit

import com.ss.android.lark.audit.AuditDependency
import com.ss.android.lark.audit.http.AuditHttpClient
import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.security.compliance.infra.storage.ScsRepoFactory
import org.json.JSONObject

/**
 * What the audit SDK needs of the app: the signed-in user, its store (the security compliance
 * storage's "audit" repo), the monitor (monitor events), no skipped permission types, and the API
 * server's HTTP client.
 */
class AuditDependencyImpl : AuditDependency {
    private val storage = AuditDependency.AuditStorageConfig(ScsRepoFactory.getGlobalRepo("audit", false))
    private val httpClient = AuditHttpClient()

    override fun getUserId(): String? = PassportUserStore.getForegroundUser()?.userId

    override fun getStorageConfig(): AuditDependency.AuditStorageConfig = storage

    override fun getMonitor(): AuditDependency.Monitor = AuditDependency.Monitor { event, category, metric, extra ->
        val monitor = OPMonitor(event)
        listOfNotNull(category, metric, extra).forEach { json: JSONObject ->
            json.keys().forEach { key -> monitor.addCategoryValue(key, json.opt(key)) }
        }
        monitor.flush()
    }

    override fun getPermissionSettings(): AuditDependency.PermissionSettings =
        AuditDependency.PermissionSettings { emptyList() }

    override fun getHttpClient(): AuditHttpClient = httpClient
}
