/*
 * Sends a network probe and reports the outcome to the given callback.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.security.compliance.infra.log.ScsLogger

fun sendNetworkProbe(callback: CompleteCallback) {
    ScsLogger.info("NoPermissionModuleManager", "sendNetworkProbe")
    // The probe must be prepared before it is sent.
    NoPermissionModuleManager.prepareProbe()
    NoPermissionModuleManager.netDependency.also {
        // The wrapper relays the network result to the caller's callback.
        it.sendProbe(SendNetworkProbeCallback(callback))
    }
}
