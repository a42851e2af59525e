package com.ss.android.lark.security.compliance.infra.settings

import com.ss.android.lark.featuregatingapi.service.ChatWindowHost
import com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener

/**
 * A feature gate that a feature follows for the signed-in user: whether it is on, and, while
 * observed (init), onChange told of each change of it.
 */
open class FeatureSwitchSetting(
    private val featureGateService: ChatWindowHost,
    private val key: String,
    private val tag: String,
    private val onChange: (Boolean) -> Unit = {}
) {
    private var userId: String? = null
    private var observing = false
    private var last: Boolean? = null

    private val listener = object : FeatureGatingUpdateListener {
        override fun onKeyUpdate(updated: Boolean) {
            if (!updated) return
            val now = isOn()
            if (now != last) {
                last = now
                onChange(now)
            }
        }
    }

    fun isOn(): Boolean = featureGateService.isEnable(key)

    /** Whether the user is in the feature's experiment (its gate is on). */
    fun acquireAB(): Boolean = isOn().also { last = it }

    /** Follows the gate for this user (null: no user). */
    fun install(userId: String?) {
        this.userId = userId
    }

    fun init() = startObserving()

    fun reset() {
        stopObserving()
        last = null
    }

    fun startObserving() {
        if (observing) return
        observing = true
        last = isOn()
        featureGateService.addFeatureGatingUpdateListener(key, listener, "$tag${userId.orEmpty()}")
    }

    fun stopObserving() {
        if (!observing) return
        observing = false
        featureGateService.removeFeatureGatingUpdateListener(listener, "$tag${userId.orEmpty()}")
    }
}

/** The feature gate of the login restriction (IP limit): onEnabled runs when it turns on. */
class LoginRestrictSwitch(featureGateService: ChatWindowHost, key: String, onEnabled: () -> Unit) :
    FeatureSwitchSetting(featureGateService, key, "LoginRestrictSwitch", { if (it) onEnabled() })
