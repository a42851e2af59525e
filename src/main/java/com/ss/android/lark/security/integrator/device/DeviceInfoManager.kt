/*
 * Gives the security modules the device id from the module dependency, through one shared
 * instance.
 */
package com.ss.android.lark.security.integrator.device

import com.ss.android.lark.security.integrator.export.SecurityComplianceModule

/** The device as the security modules know it. */
class DeviceInfoManager private constructor() {
    /**
     * A null id from the dependency comes back as an empty string.
     */
    fun getDeviceId(): String = SecurityComplianceModule.getDependency().deviceId.orEmpty()

    companion object {
        private val instance = DeviceInfoManager()

        @JvmStatic
        fun getInstance(): DeviceInfoManager = instance
    }
}
