/*
 * Reports whether two file models differ, judging only by their isEnabled values.
 */
package com.bytedance.ee.bear.drive.loader.preview

import androidx.annotation.Keep
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ModelChangeCheckerImpl : ModelChangeChecker {
    companion object {
        @Keep
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(18990)
        }
    }

    override fun isValueChanged(oldModel: DriveFileModel<*>?, newModel: DriveFileModel<*>?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(oldModel, newModel), this, redirect, false, 35386)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        val oldEnable = oldModel?.isEnabled()
        val newEnable = newModel?.isEnabled()

        // If either model is null, its value here is null and the result is false. Example: null
        // against enabled gives false, and enabled against disabled gives true. No other field is
        // compared.
        if (oldEnable != null && newEnable != null) {
            return oldEnable != newEnable
        }
        return false
    }
}
