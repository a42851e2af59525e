package com.ss.android.lark.security.compliance.infra.settings

import com.ss.android.lark.featuregatingapi.service.ChatWindowHost
import com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener

/**
 * A feature gate that a feature follows: whether it is on now, and, while observed, the action
 * run when it turns on.
 */
open class FeatureSwitchSetting(
    private val featureGateService: ChatWindowHost,
    private val key: String,
    private val tag: String,
    private val onEnabled: () -> Unit = {}
) {
    private val listener = object : FeatureGatingUpdateListener {
        override fun onKeyUpdate(updated: Boolean) {
            if (updated && isOn()) onEnabled()
        }
    }

    fun isOn(): Boolean = featureGateService.isEnable(key)

    fun startObserving() = featureGateService.addFeatureGatingUpdateListener(key, listener, tag)

    fun stopObserving() = featureGateService.removeFeatureGatingUpdateListener(listener, tag)
}

/** The feature gate of the login restriction (IP limit). */
class LoginRestrictSwitch(featureGateService: ChatWindowHost, key: String, onEnabled: () -> Unit) :
    FeatureSwitchSetting(featureGateService, key, "LoginRestrictSwitch", onEnabled)
