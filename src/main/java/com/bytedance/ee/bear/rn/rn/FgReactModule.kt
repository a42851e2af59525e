/*
 * Exposes a React Native method that JavaScript calls synchronously to read one feature gate's
 * Boolean value from AppSettings, logging each key and value it returns. JavaScript finds the
 * module by the name getName returns, RNSyncCallNative, not by the class name.
 */
package com.bytedance.ee.bear.rn.rn

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class FgReactModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val TAG = "FgReactModule"
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(26146)
        }
    }

    /**
     * Because the method is blocking and synchronous, the JavaScript caller gets the Boolean back
     * directly, with no promise or callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun featureGatingValue(key: String): Boolean {
        // When PatchProxy reports the call as supported, its result is returned and the settings
        // lookup is skipped.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 55648)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        val value = AppSettings.getInstance().getFeatureGating(key)
        Logger.info(TAG, "featureGatingValue key:$key, value:$value")
        return value
    }

    override fun getName(): String {
        return "RNSyncCallNative"
    }
}
