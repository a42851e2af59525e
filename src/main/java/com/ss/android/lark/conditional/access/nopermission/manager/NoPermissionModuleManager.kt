package com.ss.android.lark.conditional.access.nopermission.manager

import com.google.gson.JsonObject
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.security.compliance.api.interceptor.SecurityActionInterceptor
import com.ss.android.lark.security.compliance.api.listener.NoPermissionViewListener
import com.ss.android.lark.security.compliance.api.model.filepolicy.SecurityAction
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import java.util.concurrent.CopyOnWriteArrayList

/** Told when a security action has been taken over and the probe has been answered. */
interface CompleteCallback {
    fun onSuccess()

    fun onFail()
}

/**
 * The no-permission state of the device: the server's last no-permission action, the business
 * that shows its view for it (its interceptor), and the probe that asks the server whether the
 * device has permission again.
 */
object NoPermissionModuleManager {
    @JvmStatic
    var activityCount = 0

    @JvmStatic
    val interceptors = LinkedHashMap<String, SecurityActionInterceptor>()

    /** The business whose view shows the action now ("" when none). */
    @JvmStatic
    var cachedInterceptor: String = ""

    @JvmStatic
    var lastNoPermissionAction: String? = null

    /** What the probe sends the server: the content of the last action. */
    @JvmStatic
    var probeContent: String = JsonObject().toString()

    @JvmStatic
    val netDependency = createNetDependency()

    private val listeners = CopyOnWriteArrayList<NoPermissionViewListener>()
    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        initialized = true
        AppLifecycle.register(ActivityListener())
    }

    @JvmStatic
    fun reset() {
        releaseAfterDelay()
        cachedInterceptor = ""
        listeners.forEach { it.onDismiss() }
    }

    @JvmStatic
    fun getNoPermissionModule(): String? = lastNoPermissionAction

    @JvmStatic
    fun registerListener(listener: NoPermissionViewListener?) {
        listener?.let { listeners.addIfAbsent(it) }
    }

    @JvmStatic
    fun unregisterListener(listener: NoPermissionViewListener?) {
        listeners.remove(listener)
    }

    /** The server took the device's permission: its view is shown and the probe sent. */
    @JvmStatic
    fun onSecurityAction(action: SecurityAction) {
        lastNoPermissionAction = action.type
        probeContent = action.content ?: JsonObject().toString()
        handleNoPermissionAction()
    }

    /** Has the latest registered business that takes the action show its view; its name, or "". */
    @JvmStatic
    fun perform(): String {
        val action = lastNoPermissionAction ?: return ""
        val biz = interceptors.values.reversed().firstOrNull { it.intercept(action) }?.getBiz().orEmpty()
        ScsLogger.info("NoPermissionModuleManager", "perform $action by '$biz'")
        listeners.forEach { it.onShow(action) }
        return biz
    }

    @JvmStatic
    fun prepareProbe() {
        if (probeContent.isEmpty()) probeContent = JsonObject().toString()
    }

    @JvmStatic
    fun performProbe() = sendNetworkProbe(InterceptCompleteListener())
}
