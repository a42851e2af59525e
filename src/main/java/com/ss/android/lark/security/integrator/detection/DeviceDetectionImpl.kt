/*
 * Supplies the device ID and the app-lock state to the device detection component through the
 * DeviceInfoManager and AppLockManager singletons.
 */
package com.ss.android.lark.security.integrator.detection

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Device 检测模块的跨组件依赖实现。
 */
@Singleton
class DeviceDetectionImpl @Inject constructor() : com.ss.android.lark.device.security.detection.dependency.DetectionDependency {

    /**
     * The getInstance() lookup happens on every call, so this injected singleton caches no value.
     */
    override fun getDeviceId(): String {
        return com.ss.android.lark.security.integrator.device.DeviceInfoManager.getInstance().getDeviceId()
    }

    override fun isAppLockEnabled(): Boolean {
        return com.ss.android.lark.security.integrator.applock.AppLockManager.getInstance().isAppLockEnabled()
    }
}
