/*
 * Adapts the passport container and the security compliance storage to the watermark module's
 * dependency interface. Both inner objects are built once per instance, so the two getters hand
 * back the same objects on every call. The state provider reads the user state again on each call
 * rather than caching it, and the storage getters open their repos on each call too.
 */
package com.ss.android.lark.security.integrator.watermark

import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.security.compliance.infra.storage.ScsRepoFactory
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.watermark.IWatermarkModuleDependency

/**
 * What the watermark module needs of the app: whether a user is online (the passport container's
 * state; listeners are told on each account change), the security compliance storage ("watermark"
 * repos) and the monitor.
 */
class WatermarkDependencyImpl(private val passport: PassportContext) : IWatermarkModuleDependency {
    private val stateProvider = object : IWatermarkModuleDependency.StateProvider {
        // Read fresh on each call, so it follows account changes; every user state other than
        // ONLINE gives false.
        override fun isReady(): Boolean = passport.state.user.userState == UserState.ONLINE

        override fun registerListener(listener: IWatermarkModuleDependency.DependencyListener) {
            // Each call adds a new passport listener and none is removed here, so registering one
            // listener twice makes it fire twice per transition.
            passport.addListener(object : PassportListener {
                override fun passportContext(): PassportContext = passport

                // The user and scope state are dropped; the module is only told that something
                // changed and has to call isReady again.
                override fun onUserTransition(user: PassportUser?, currentState: ScopeState) {
                    listener.onStateChanged()
                }
            })
        }
    }

    private val securityComponent = object : IWatermarkModuleDependency.SecurityComponentDependency {
        // The global and user repos share the "watermark" name but come from the app-wide and the
        // per-user store respectively.
        override fun getScsGlobalKVRepo(): KvRepo = ScsRepoFactory.getGlobalRepo("watermark", false)

        override fun getScsUserKVRepo(): KvRepo = ScsRepoFactory.getUserRepo("watermark", false)

        override fun monitorService(
            serviceName: String,
            dataMap: Map<String, Any>?,
            extraMap: Map<String, Any>?,
            tagMap: Map<String, Any>?,
            code: Int
        ) {
            val monitor = OPMonitor(serviceName).addCategoryValue("code", code)
            // Maps are added in the order data, extra, tag, and null maps are skipped; e.g.
            // dataMap {a=1}, extraMap null, tagMap {b=2} adds code, a, b.
            listOfNotNull(dataMap, extraMap, tagMap).forEach { map -> map.forEach { (k, v) -> monitor.addCategoryValue(k, v) } }
            // Nothing is sent until flush, after every category has been added.
            monitor.flush()
        }
    }

    override fun getStateProvider(): IWatermarkModuleDependency.StateProvider = stateProvider

    override fun getSecurityComponentDependency(): IWatermarkModuleDependency.SecurityComponentDependency =
        securityComponent
}
